/*
 * Click handler on the contract screen that, when the shared session holds apply info, has the
 * session check the application and navigate from there.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractPayClickListener implements View.OnClickListener {

    final ContractActivity activity;

    public ContractPayClickListener(ContractActivity a){
        activity = a;
    }
    @Override
    public void onClick(View view) {
        // With no apply info the click is ignored.
        if (AppSession.getInstance().getApplyInfo() != null) {
            AppSession.getInstance().checkApplyAndNavigate(activity);
        }
    }
}
