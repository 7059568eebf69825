/*
 * Shows the identity_phone_drawable_hint string as a toast through the identity activity;
 * bindPhoneRow attaches it to the phone row's image.
 */
package app.core;

import android.view.View;

import com.zl.fqbao.R;

class PhoneHintClickListener implements View.OnClickListener {
    final UserInfoIdentityActivity identityActivity;

    PhoneHintClickListener(UserInfoIdentityActivity identityActivity) {
        this.identityActivity = identityActivity;
    }

    @Override
    public void onClick(View v) {
        // The text is read through the activity's getString, so it follows that activity's
        // resources.
        identityActivity.showToast(identityActivity.getString(R.string.identity_phone_drawable_hint));
    }
}
