/*
 * Fills CouponSelectActivity's list and message views from its inflated layout and clears them on
 * unbind. bind and unbind cast the untyped target to the activity type before delegating. Each
 * field takes the view found under its layout id in source, cast to the field's declared type.
 */
package com.obverix.muapp.ui.mycenter.coupon.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.BindingUtils;

import com.zl.fqbao.R;

public class CouponSelectActivity$$ViewBinder<T extends CouponSelectActivity>
		implements BindingUtils.ViewBinder {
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
		target.mCouponListView = (ListView) finder.castView((View) finder.findRequiredView(
				source, R.id.coupon_select_list, "field 'mCouponListView'"),
				R.id.coupon_select_list, "field 'mCouponListView'");
		target.mCouponMsg = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.coupon_select_message_text, "field 'mCouponMsg'"),
				R.id.coupon_select_message_text, "field 'mCouponMsg'");
	}

	public void unbindViews(T target) {
		target.mCouponListView = null;
		target.mCouponMsg = null;
	}
}
