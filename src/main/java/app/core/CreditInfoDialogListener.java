/*
 * Handles the two-option dialog on the credit info screen. Option 0 opens the agreement page with
 * the session user's details as query parameters, and any other option opens the account page.
 * Both branches pass the address to H5PlusActivity under the "url" key and then dismiss the
 * dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;

public class CreditInfoDialogListener implements DialogInterface.OnClickListener {
    final MyCenterCreditInfoActivity activity;

    public CreditInfoDialogListener(MyCenterCreditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            // Open the page with the current user's details appended as query parameters
            String mobile = null;
            String userId = null;
            String nickname = null;
            // With no session user, all three values stay null and are turned into empty strings
            // below.
            if (null != AppSession.getInstance().getUserInfo()) {
                nickname = AppSession.getInstance().getUserInfo().getNickname();
                userId = AppSession.getInstance().getUserInfo().getUserId();
                mobile = AppSession.getInstance().getUserInfo().getMobile();
            }
            // Normalising null or empty values to "" keeps concatenation from writing the literal
            // text null into the query.
            if (StringUtils.isEmpty(nickname)) {
                nickname = "";
            }
            if (StringUtils.isEmpty(userId)) {
                userId = "";
            }
            if (StringUtils.isEmpty(mobile)) {
                mobile = "";
            }
            // The query starts with '&' and is appended to agreementPage9Url unchanged. userEmail
            // and availTime are always sent with no value. Uri.encode escapes spaces and non-ASCII
            // characters, so a nickname such as "a b" becomes "a%20b".
            String query = "&userName=" + Uri.encode(nickname) + "&userId=" + Uri.encode(userId) + "&userMobile=" + Uri.encode(mobile) + "&userEmail=&availTime=";
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.agreementPage9Url + query);
            this.activity.openActivityWithBundle(H5PlusActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.acct003PageUrl);
            this.activity.openActivityWithBundle(H5PlusActivity.class, bundle);
        }
        // The dialog is dismissed on both branches, after the page has been opened.
        dialogInterface.dismiss();
    }
}
