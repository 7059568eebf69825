/*
 * Routes a click to the message center when the session is logged in and to the login screen
 * otherwise; both are started from the home fragment with the host activity as context.
 */
package app.core;

import android.content.Intent;
import android.view.View;

class LoginRouteClickListener implements View.OnClickListener {

    final HomeFragment owner;

    LoginRouteClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (AppSession.getInstance().isLoggedIn()) {
            intent.setClass(owner.hostActivity, MsgCenterActivity.class);
            owner.startActivity(intent);
        } else {
            intent.setClass(owner.hostActivity, LoginActivity.class);
            owner.startActivity(intent);
        }
    }

}
