/*
 * Reacts to account events for the my-center fragment. Login reloads the avatar, the unread
 * message count and the user info, and a selected image reloads the avatar. Logout resets the
 * avatar and hides the overflow views. A refresh-apply event reloads user info only if
 * requireLogin returns true, and other event types, refresh-home included, change nothing.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.MyCenterFragment;

public class MyCenterEventListener implements DataListener {
    final MyCenterFragment fragment;

    public MyCenterEventListener(MyCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int eventType, Object data) {
        if (eventType == AccountEvents.eventRefreshHome) {

        } else if (eventType == AccountEvents.eventLoginSuccess) {
            fragment.loadAvatar();

            MsgApi.fetchUnreadCount((BaseActivity) fragment.getHostActivity(),
                    new UserInfoCallback(this));
            fragment.refreshUserInfo();
        } else if (eventType == AccountEvents.eventImageSelected) {
            fragment.loadAvatar();
        } else if (eventType == AccountEvents.eventLogout) {
            // On logout, data must be a String or null, because it is cast before use.
            fragment.setUserAvatar((String) data);
            fragment.showDefaultAvatar();
            fragment.mOverFlowLine.setVisibility(View.GONE);
            fragment.mOverFlowLayout.setVisibility(View.GONE);
        } else if (eventType == AccountEvents.eventRefreshApply) {
            if (MuApplication.getInstance().requireLogin(fragment.getHostActivity())) {
                fragment.refreshUserInfo();
            }
        }
    }

}
