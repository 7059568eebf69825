/*
 * Click handler that sets the contract screen's keep-cache flag to true and then starts the login
 * activity from that screen, using it as the intent's context.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractNextClickListener implements View.OnClickListener {
    final ContractActivity activity;

    public ContractNextClickListener(ContractActivity a){
        activity = a;
    }

    @Override
    public void onClick(View view) {
        ContractActivity.setKeepCache(activity, true);
        Intent action = new Intent(activity, LoginActivity.class);
        activity.startActivity(action);
    }
}
