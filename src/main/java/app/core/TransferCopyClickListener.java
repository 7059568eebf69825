/*
 * Handles a long press by passing the activity's account number to copyText and then showing a
 * confirmation toast.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.lending.activity.TransferDetailActivity;
import com.zl.fqbao.R;

public class TransferCopyClickListener implements View.OnLongClickListener {

    final TransferDetailActivity activity;

    public TransferCopyClickListener(TransferDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v)
    {
        if (activity.getAccountNo() != null)
        {
            activity.copyText(activity.getAccountNo());
            activity.showToast(activity.getString(R.string.transfer_clip_ok));
        }
        // Always returns true, so the long press is consumed even when there is no account number
        // and nothing is copied.
        return true;
    }
}
