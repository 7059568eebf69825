/*
 * A titleless Dialog with a popup background drawable. Every content view set through either
 * setContentView overload gets the dialog_width dimension as its width and match-parent height.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zl.fqbao.R;

public class BaseDialog2 extends Dialog {
    private Context mContext;
    public BaseDialog2(Context context) {
        super(context);
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;

        getWindow().setBackgroundDrawableResource(R.drawable.my_popup_bg);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with a null parent, so only the layout params given here size the view. The
        // float dimension is truncated to whole pixels.
        super.setContentView(View.inflate(mContext, layoutResID, null),
                new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.dialog_width),
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view,
                new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.dialog_width),
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Callback that receives the dialog itself, used by MessageDialog2's button handlers.
     */
    public interface DismissListener {
        void onAction(BaseDialog2 dialog);
    }
}
