package app.core;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;

/**
 * Choice 0 opens agreementPage9Url with user details appended. Any other choice opens
 * acct003PageUrl. The dialog is dismissed either way.
 */
public class CreditInfoDialogListener implements DialogInterface.OnClickListener {
    final MyCenterCreditInfoActivity activity;

    public CreditInfoDialogListener(MyCenterCreditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            // Open the page with the current user's details appended as query parameters
            String str = null;
            String str2 = null;
            String str3 = null;
            if (null != AppSession.getInstance().getUserInfo()) {
                str3 = AppSession.getInstance().getUserInfo().getNickname();
                str2 = AppSession.getInstance().getUserInfo().getUserId();
                str = AppSession.getInstance().getUserInfo().getMobile();
            }
            // Missing user info or empty fields become empty strings, so the query never contains
            // "null". For example, the result may be "&userName=&userId=&userMobile=...".
            if (StringUtils.isEmpty(str3)) {
                str3 = "";
            }
            String str4 = str3;
            if (StringUtils.isEmpty(str2)) {
                str2 = "";
            }
            if (StringUtils.isEmpty(str)) {
                str = "";
            }
            // The suffix starts with "&" and goes straight onto the base URL. userEmail and
            // availTime are always sent empty.
            String str5 = "&userName=" + Uri.encode(str4) + "&userId=" + Uri.encode(str2) + "&userMobile=" + Uri.encode(str) + "&userEmail=&availTime=";
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.agreementPage9Url + str5);
            this.activity.openActivityWithBundle(H5PlusActivity.class, bundle);
        } else {
            Bundle bundle2 = new Bundle();
            bundle2.putString("url", ApiUrls.acct003PageUrl);
            this.activity.openActivityWithBundle(H5PlusActivity.class, bundle2);
        }
        dialogInterface.dismiss();
    }
}
