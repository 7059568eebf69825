package app.core;

class UserRefreshListener implements EventListener {

    final MainApplication host;

    UserRefreshListener(MainApplication host) {
        this.host = host;
    }

    /**
     * Ignores both the event and its data; the session must have user info when this runs.
     */
    @Override
    public void onEvent(int event, Object data) {
        MessageManager.getInstance().setAlias(AppSession.getInstance().getUserInfo().getUserId());
    }
}
