/*
 * Forwards a title bar area click to MyCenterCreditInfoActivity.accessShowAgreementDialog for the
 * activity captured at construction.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;

public class CreditClickListener implements TitleBar.AreaClickListener {

    final MyCenterCreditInfoActivity activity;

    public CreditClickListener(MyCenterCreditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyCenterCreditInfoActivity.accessShowAgreementDialog(activity);
    }
}
