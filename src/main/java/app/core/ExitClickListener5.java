/*
 * Click handler for a PickerActivity control. With no source URI it finishes the activity with a
 * canceled result and an empty Intent; otherwise it reloads that URI and stays open.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ExitClickListener5 implements View.OnClickListener {
    final PickerActivity activity;

    ExitClickListener5(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mSourceUri == null) {
            activity.setResult(Activity.RESULT_CANCELED, new Intent());
            activity.done();
        } else {
            activity.loadSourceUri();
        }
    }
}
