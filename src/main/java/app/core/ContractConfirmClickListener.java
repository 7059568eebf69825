/*
 * Click handler for the contract screen that, when the shared session holds apply info, has the
 * session check the application and navigate onward from that screen.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractConfirmClickListener implements View.OnClickListener {

    final ContractActivity activity;

    public ContractConfirmClickListener(ContractActivity a){
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // Without apply info in the session the click does nothing.
        if (AppSession.getInstance().getApplyInfo() != null) {
            AppSession.getInstance().checkApplyAndNavigate(activity);
        }
    }
}
