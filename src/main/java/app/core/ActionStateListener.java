/*
 * Reacts to data events for the home fragment by mapping each known event code to a set of
 * fragment refreshes; any other code is ignored.
 */
package app.core;

class ActionStateListener implements DataListener {

    final HomeFragment owner;

    ActionStateListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int what, Object object) {
        if (what == AccountEvents.eventRefreshHome) {

            // A home refresh updates the badge, user data and notice, then recomputes the apply
            // state.
            owner.updateMessageBadge();
            owner.refreshUserData();
            owner.loadNotice();
            owner.updateApplyState(false, true);
        } else if (what == AccountEvents.eventLogout) {
            owner.updateApplyState(false, true);
            owner.refreshUserData();
        } else if (what == AccountEvents.eventReserved) {
            owner.updateApplyState(false, true);
        } else if (what == CreditApi.eventCreditUpdate) {
            // The payload is cast, so a null object gets through the cast and is then skipped; a
            // dialog appears only for non-empty content.
            UpdateInfo2 notice = (UpdateInfo2) object;
            if (notice != null && !StringUtils.isEmpty(notice.getContent())) {
                owner.showMessageDialog(notice.getContent());
            }
        }
    }
}
