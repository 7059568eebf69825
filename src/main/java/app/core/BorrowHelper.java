/*
 * Starts a server-side loan check, and through LoanCheckCallback opens LoanActivity with a fade
 * transition. An optional parcelable is forwarded as the "messageToLoan" extra.
 */
package app.core;

import android.content.Intent;
import android.os.Parcelable;

import com.zl.fqbao.R;

public class BorrowHelper {
    public static void checkLoan(BaseActivity activity, Parcelable parcelable, ButtonBinder buttonBinder) {
        ConfigApi.checkLoan(activity, new LoanCheckCallback(buttonBinder, activity, parcelable));
    }

    /**
     * Overload with no payload and no button binder.
     */
    public static void checkLoan(BaseActivity activity) {
        checkLoan(activity, null, null);
    }

    static void openLoanPage(BaseActivity activity, Parcelable parcelable) {
        Intent intent = new Intent(activity, LoanActivity.class);
        // The extra is only added when present, so LoanActivity must cope with it being absent.
        if (null != parcelable) {
            intent.putExtra("messageToLoan", parcelable);
        }

        activity.startActivity(intent);
        // Called right after startActivity so the alpha animations apply to this transition.
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
