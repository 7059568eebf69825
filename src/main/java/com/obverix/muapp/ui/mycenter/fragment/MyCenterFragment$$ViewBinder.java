/*
 * Connects MyCenterFragment's view fields to the views of its inflated layout and releases them
 * again. bind looks up each view by resource id in source through finder.findRequiredView and
 * assigns the result, cast to the field's type, onto the target. unbind sets the same 24 fields
 * back to null. The fragment calls ViewInjector.inject(this, view) after inflating
 * fragment_mycenter and ViewInjector.reset(this) in onDestroy, so its fields are usable only
 * between those two calls.
 */
package com.obverix.muapp.ui.mycenter.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import o.TabFragment;
import o.UserImageView;
import o.ViewInjector;

/**
 * The type parameter T is not used by either method. Both methods cast their target to
 * MyCenterFragment, so a target of any other class fails with a ClassCastException.
 */
public class MyCenterFragment$$ViewBinder<T extends MyCenterFragment> implements ViewInjector.Binder {
  /**
   * Each lookup passes the field's name as a description string along with the resource id. Every
   * view the fragment touches in onActivityCreated must be assigned here first, because it calls
   * setOnClickListener and setTag on these fields without null checks. Adding a view field to the
   * fragment therefore needs a matching line here and a null line in unbind.
   */
  @Override public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
    MyCenterFragment fragment = (MyCenterFragment) target;
    // castView is applied to the raw View, and the outer Java cast then narrows it to the field's
    // type. If the layout declares a different widget class for this id, that outer cast throws a
    // ClassCastException.
    fragment.mLogin = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_login_text, "field 'mLogin'"));
    fragment.mUserInfo = (LinearLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_user_info_layout, "field 'mUserInfo'"));
    // The avatar id must resolve to a UserImageView in the layout, because the fragment both loads
    // images into it and uses it as a clickable entry.
    fragment.mImgUser = (UserImageView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_user_image, "field 'mImgUser'"));
    fragment.mUserMobile = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_user_mobile_text, "field 'mUserMobile'"));
    fragment.mUserName = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_user_name_text, "field 'mUserName'"));
    fragment.mImgUserMessage = (ImageView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_message_image, "field 'mImgUserMessage'"));
    fragment.mImgCouponHint = (ImageView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_coupon_hint_image, "field 'mImgCouponHint'"));
    fragment.mImgRedPacketHint = (ImageView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_red_packet_hint_image, "field 'mImgRedPacketHint'"));
    fragment.mOverFlowLayout = (LinearLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_over_flow_layout, "field 'mOverFlowLayout'"));
    fragment.mOverFlowNumber = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_over_flow_number, "field 'mOverFlowNumber'"));
    // mOverFlowLine is declared as a plain View, so it is assigned straight from findRequiredView
    // without castView or a narrowing cast.
    fragment.mOverFlowLine = (View) finder.findRequiredView(source, R.id.my_center_over_flow_line, "field 'mOverFlowLine'");
    fragment.mMyCenterBillText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_bill_text, "field 'mMyCenterBillText'"));
    fragment.mMyCenterCouponLayout = (RelativeLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_coupon_layout, "field 'mMyCenterCouponLayout'"));
    fragment.mMyCenterRepayRecordText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_repay_record_text, "field 'mMyCenterRepayRecordText'"));
    fragment.mMyCenterMonthRepayText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_month_repay_text, "field 'mMyCenterMonthRepayText'"));
    fragment.mMyCenterAllRepayText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_all_repay_text, "field 'mMyCenterAllRepayText'"));
    fragment.mMyCenterAmountText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_amount_text, "field 'mMyCenterAmountText'"));
    fragment.mMyCenterOrderLayout = (LinearLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_order_layout, "field 'mMyCenterOrderLayout'"));
    fragment.mMyCenterMessageLayout = (RelativeLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_message_layout, "field 'mMyCenterMessageLayout'"));
    fragment.mMyCenterUserInfoLayout = (LinearLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_userinfo_layout, "field 'mMyCenterUserInfoLayout'"));
    fragment.mMyCenterRedPacketLayout = (RelativeLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_red_packet_layout, "field 'mMyCenterRedPacketLayout'"));
    fragment.mMyCenterApplicationRecordText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_application_record_text, "field 'mMyCenterApplicationRecordText'"));
    fragment.mMyCenterHelpText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_help_text, "field 'mMyCenterHelpText'"));
    fragment.mMyCenterSettingLayout = (LinearLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.my_center_setting_layout, "field 'mMyCenterSettingLayout'"));
  }

  /**
   * The parameter is typed TabFragment rather than T, and it is narrowed with the same cast as in
   * bind.
   */
  @Override public final void unbind(TabFragment target) {
    MyCenterFragment fragment = (MyCenterFragment) target;
    // Each field set in bind is cleared here in the same order. After this, any static helper in
    // MyCenterFragment that touches these views would hit a NullPointerException.
    fragment.mLogin = null;
    fragment.mUserInfo = null;
    fragment.mImgUser = null;
    fragment.mUserMobile = null;
    fragment.mUserName = null;
    fragment.mImgUserMessage = null;
    fragment.mImgCouponHint = null;
    fragment.mImgRedPacketHint = null;
    fragment.mOverFlowLayout = null;
    fragment.mOverFlowNumber = null;
    fragment.mOverFlowLine = null;
    fragment.mMyCenterBillText = null;
    fragment.mMyCenterCouponLayout = null;
    fragment.mMyCenterRepayRecordText = null;
    fragment.mMyCenterMonthRepayText = null;
    fragment.mMyCenterAllRepayText = null;
    fragment.mMyCenterAmountText = null;
    fragment.mMyCenterOrderLayout = null;
    fragment.mMyCenterMessageLayout = null;
    fragment.mMyCenterUserInfoLayout = null;
    fragment.mMyCenterRedPacketLayout = null;
    fragment.mMyCenterApplicationRecordText = null;
    fragment.mMyCenterHelpText = null;
    fragment.mMyCenterSettingLayout = null;
  }
}
