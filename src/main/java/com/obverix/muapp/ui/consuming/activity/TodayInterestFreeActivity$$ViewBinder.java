/*
 * Binds TodayInterestFreeActivity's pager and tab strip. bind forwards the untyped source to
 * bindFields, which finds each required view by id, casts it and assigns it to the activity's
 * field. unbind nulls both fields.
 */
package com.obverix.muapp.ui.consuming.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PagerTabLayout;

public class TodayInterestFreeActivity$$ViewBinder<T extends TodayInterestFreeActivity> implements BindingUtils.ViewBinder {

    @Override
    public void unbind(Object target) {
        unbind((T) target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object source, Object root) {
        bindFields(finder, (T) source, root);
    }

    public void bindFields(BindingUtils.ViewFinder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        view = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;

        // The tab view must be a PagerTabLayout, because the activity attaches it to the pager and
        // reads its tab views.
        view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'mTabLayout'");
        view = finder.castView(view, R.id.viewpager_tab, "field 'mTabLayout'");
        target.mTabLayout = (PagerTabLayout) view;

    }

    public void unbind(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
