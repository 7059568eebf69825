package app.core;

import android.view.View;

class ServiceLinkClickListener implements TitleBar.AreaClickListener {

    final HomeFragment owner;

    ServiceLinkClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View area) {
        // Opens the theme's target URL through the router from the host activity.
        JumpRouter.getInstance().jumpSimple(owner.getActivity(), ThemeManager.getTargetUrl(), true);
    }

}
