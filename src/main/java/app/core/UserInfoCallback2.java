/*
 * Receives the unread-count reply that RegisterCompleteListener requested. It stores the count in
 * the shared AppSession instance.
 */
package app.core;

class UserInfoCallback2 extends TaskUiCallback {
	final RegisterCompleteListener owner;
	
	UserInfoCallback2(RegisterCompleteListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseActivity activity, Object result) {
		onUserInfo(activity, (UnreadCountResult) result);
	}
	
	public void onUserInfo (BaseActivity activity, UnreadCountResult info) {
		AppSession session = AppSession.getInstance();
		// The unread count is passed to setLoadState; no other session field is changed here.
		session.setLoadState(info.getUnreadCount());
	}
}
