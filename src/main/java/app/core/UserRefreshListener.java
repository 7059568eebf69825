/*
 * On every event, whatever its code or data, sets the push alias to the current session user's id.
 */
package app.core;

class UserRefreshListener implements DataListener {

    final MuApplication host;

    UserRefreshListener(MuApplication host) {
        this.host = host;
    }

    @Override
    public void onEvent(int event, Object data) {
        PushManager2.getInstance().setAlias(AppSession.getInstance().getUserInfo().getUserId());
    }
}
