/*
 * Fills the six view fields of a WelcomeActivity from a layout source and clears them again.
 * bindViews looks up each required view by its R.id through the finder, casts it to the field's
 * type and assigns it to the target. unbind sets the same six fields back to null, so the views
 * must be bound again before they are used.
 */
package com.obverix.muapp.ui.welcome.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PageControlView;

/**
 * 界面视图绑定过程
 *
 * @param <T>
 *        界面类型 {@link com.obverix.muapp.ui.welcome.activity.WelcomeActivity}
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements BindingUtils.ViewBinder<T> {

    @Override
    public void bindViews(BindingUtils.ViewFinder finder, T target, Object source) {
        // Each field follows the same two steps: findRequiredView fetches the view by id from
        // source, then castView turns it into the field's type. The quoted text names the field
        // being filled and is passed to the finder with both calls.
        View welcomeLayout = (View) finder.findRequiredView(source,  R.id.welcome_layout, "field 'mWelcomeLayout'");
        target.mWelcomeLayout = (RelativeLayout) finder.castView(welcomeLayout, R.id.welcome_layout, "field 'mWelcomeLayout'");

        View welcomeImageView = (View) finder.findRequiredView(source,  R.id.welcome, "field 'mWelcomeImageView'");
        target.mWelcomeImageView = (ImageView) finder.castView(welcomeImageView, R.id.welcome, "field 'mWelcomeImageView'");

        View guideViewPages = (View) finder.findRequiredView(source,  R.id.welcome_viewpager, "field 'mGuideViewPages'");
        target.mGuideViewPages = (ViewPager) finder.castView(guideViewPages, R.id.welcome_viewpager, "field 'mGuideViewPages'");

        View pageControlView = (View) finder.findRequiredView(source,  R.id.welcome_pagecontrol, "field 'mPageControlView'");
        target.mPageControlView = (PageControlView) finder.castView(pageControlView, R.id.welcome_pagecontrol, "field 'mPageControlView'");

        View confirmButton = (View) finder.findRequiredView(source,  R.id.welcome_confirm_btn, "field 'mConfirmButton'");
        target.mConfirmButton = (Button) finder.castView(confirmButton, R.id.welcome_confirm_btn, "field 'mConfirmButton'");

        // The skip text is bound here like the others, so it is already set when
        // WelcomeActivity.initLayout attaches its click listener right after binding.
        View skipAdText = (View) finder.findRequiredView(source,  R.id.skip_ad_text, "field 'mSkipAdText'");
        target.mSkipAdText = (TextView) finder.castView(skipAdText, R.id.skip_ad_text, "field 'mSkipAdText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references means the activity holds no views after unbinding, and any
        // later use of these fields before another bindViews call finds null.
        target.mWelcomeLayout = null;
        target.mWelcomeImageView = null;
        target.mGuideViewPages = null;
        target.mPageControlView = null;
        target.mConfirmButton = null;
        target.mSkipAdText = null;
    }

}
