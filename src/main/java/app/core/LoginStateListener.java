/*
 * Relays the home-refresh event from the EventBus to ConsumingFragment, which then re-evaluates
 * its new-message dot; every other message id is ignored.
 */
package app.core;

class LoginStateListener implements DataListener {

    final ConsumingFragment owner;

    LoginStateListener(ConsumingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int msgId, Object msgContent) {
        if (msgId == AccountEvents.eventRefreshHome) {
            // 更新消息图标
            owner.updateNewMessageIcon();
        }
    }

}
