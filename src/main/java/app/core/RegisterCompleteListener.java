/*
 * Listener on MainActivity for account events. After a login success it reruns the service task
 * and fetches the unread message count. After account verification it only reruns the service
 * task.
 */
package app.core;

class RegisterCompleteListener implements DataListener {
	final MainActivity owner;
	
	RegisterCompleteListener(MainActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onEvent(int eventId, Object arg1) {
		if (eventId == AccountEvents.eventLoginSuccess) {
			ServiceTasks.runTask(this.owner, false);
			// UserInfoCallback2 receives the count and stores it in the app session.
			MsgApi.fetchUnreadCount(this.owner, new UserInfoCallback2(this), false);
		}
		else if (eventId == AccountEvents.eventAccountVerified) {
			ServiceTasks.runTask(this.owner, false);
		}
	}
}
