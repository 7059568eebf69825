/*
 * Task callback that shows the cash overpay amount on the my-center fragment when the request
 * succeeds and ignores error responses and failures. The ButtonBinder is passed on to the
 * TaskUiCallback constructor.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.MyCenterFragment;

public class PopupMessageCallback extends TaskUiCallback<CashOverPayBean>{
    final MyCenterFragment fragment;
    public PopupMessageCallback(MyCenterFragment fragment,ButtonBinder creditRequest){
        super(creditRequest);
        this.fragment= fragment;
    }

    @Override
    public void onSuccess(BaseActivity activity, CashOverPayBean result) {
        fragment.showOverflow(result.getCashOverPayAmount());
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {

    }

    @Override
    public void onError(BaseActivity activity, Throwable throwable) {

    }
}
