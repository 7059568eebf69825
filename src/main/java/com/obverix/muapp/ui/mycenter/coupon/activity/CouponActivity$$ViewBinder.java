/*
 * Fills CouponActivity's five view fields from its inflated layout and clears them again. bind and
 * unbind take an untyped target and cast it to the activity type before delegating to bindViews
 * and unbindViews, so the target must be a CouponActivity.
 */
package com.obverix.muapp.ui.mycenter.coupon.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.BannerView;
import app.core.BindingUtils;
import app.core.TabBar;

import com.zl.fqbao.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements
		BindingUtils.ViewBinder {
	@Override
	public void unbind(Object target) {
		unbindViews((T) target);
	}

	@Override
	public void bind(BindingUtils.ViewFinder finder, Object target,
			Object source) {
		bindViews(finder, (T) target, source);
	}

	public void bindViews(BindingUtils.ViewFinder finder, T target,
			Object source) {
		// Each field gets the view found under its layout id in source, cast to the field's
		// declared type. The quoted field name goes with each lookup and cast to identify the
		// field.
		target.mCustomTab = (TabBar) finder.castView((View) finder.findRequiredView(
				source, R.id.coupon_tab_layout, "field 'mCustomTab'"),
				R.id.coupon_tab_layout, "field 'mCustomTab'");
		target.mCouponListView = (ListView) finder.castView((View) finder.findRequiredView(
				source, R.id.coupon_list, "field 'mCouponListView'"),
				R.id.coupon_list, "field 'mCouponListView'");
		target.mCouponMsgView = (RelativeLayout) finder.castView((View) finder.findRequiredView(
				source, R.id.coupon_message_layout, "field 'mCouponMsgView'"),
				R.id.coupon_message_layout, "field 'mCouponMsgView'");
		target.mCouponMsg = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.coupon_message_text, "field 'mCouponMsg'"),
				R.id.coupon_message_text, "field 'mCouponMsg'");
		target.mNoCouponBanner = (BannerView) finder.castView((View) finder.findRequiredView(
				source, R.id.no_coupon_banner, "field 'mNoCouponBanner'"),
				R.id.no_coupon_banner, "field 'mNoCouponBanner'");
	}

	/**
	 * Drops every view reference set in bindViews, so the activity no longer holds its views after
	 * unbinding.
	 */
	public void unbindViews(T target) {
		target.mCustomTab = null;
		target.mCouponListView = null;
		target.mCouponMsgView = null;
		target.mCouponMsg = null;
		target.mNoCouponBanner = null;
	}
}
