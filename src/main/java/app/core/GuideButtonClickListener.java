/*
 * Click handler for a guide page button that acts only on the last page. In show-welcome mode, the
 * last page just closes the activity. Otherwise it saves the version code, marks the guide as
 * shown and continues to the permission check, like the agree button.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

public class GuideButtonClickListener implements View.OnClickListener {
    final WelcomeActivity.GuidePagerAdapter guideHolder;
    /**
     * Page index compared with the guide image count minus one; for 4 images, only position 3
     * acts.
     */
    final int position;

    public GuideButtonClickListener(WelcomeActivity.GuidePagerAdapter adapter, int position) {
        this.guideHolder = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (WelcomeActivity.isShowWelcome(guideHolder.activity)) {
            if (position == WelcomeActivity.getGuideImageIds(guideHolder.activity).length - 1) {
                guideHolder.activity.finish();
            }
        } else if (position == WelcomeActivity.getGuideImageIds(guideHolder.activity).length - 1) {
            GuideHelper.saveVersionCode();
            GuideHelper.markGuideShown();
            WelcomeActivity.handlePermissionCheck(guideHolder.activity);
        }
    }
}
