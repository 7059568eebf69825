/*
 * Binds MyCenterFragment's fields to views in its inflated layout and releases them again.
 * bindFields looks up each view by its R.id in the given source with findRequiredView, and
 * castView fits the result to the field's type. unbindFields sets the same fields back to null.
 * The fragment calls BindingUtils.bind after inflating its layout and BindingUtils.unbind in
 * onDestroyView. Both methods must name the same fields, so a field added to the fragment needs a
 * line in each.
 */
package com.obverix.muapp.ui.mycenter;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils.ViewBinder;
import app.core.BindingUtils.ViewFinder;

/**
 * The bound T extends MyCenterFragment lets the binder write the fragment's package-private and
 * public fields directly. That works because this class is in the same package as the fragment.
 */
public class MyCenterFragment$$ViewBinder<T extends MyCenterFragment> implements ViewBinder<T> {
    /**
     * All 24 lookups are required ones, so the inflated layout must hold every id. A view removed
     * from the layout needs its line removed here and in unbindFields, and the quoted text repeats
     * the field name, so it should change along with the field.
     */
    @Override public void bindFields(ViewFinder finder, final T target, Object source) {
        // castView takes the same id and text again, and its result is assigned to the field's
        // declared type, which here is TextView.
        target.mLogin = finder.castView((View) finder.findRequiredView(source, R.id.my_center_login_text, "field 'mLogin'"), R.id.my_center_login_text, "field 'mLogin'");
        target.mUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.my_center_user_info_layout, "field 'mUserInfo'"), R.id.my_center_user_info_layout, "field 'mUserInfo'");
        target.mImgUser = finder.castView((View) finder.findRequiredView(source, R.id.my_center_user_image, "field 'mImgUser'"), R.id.my_center_user_image, "field 'mImgUser'");
        target.mUserMobile = finder.castView((View) finder.findRequiredView(source, R.id.my_center_user_mobile_text, "field 'mUserMobile'"), R.id.my_center_user_mobile_text, "field 'mUserMobile'");
        target.mUserName = finder.castView((View) finder.findRequiredView(source, R.id.my_center_user_name_text, "field 'mUserName'"), R.id.my_center_user_name_text, "field 'mUserName'");
        target.mImgUserMessage = finder.castView((View) finder.findRequiredView(source, R.id.my_center_message_image, "field 'mImgUserMessage'"), R.id.my_center_message_image, "field 'mImgUserMessage'");
        target.mImgCouponHint = finder.castView((View) finder.findRequiredView(source, R.id.my_center_coupon_hint_image, "field 'mImgCouponHint'"), R.id.my_center_coupon_hint_image, "field 'mImgCouponHint'");
        target.mImgRedPacketHint = finder.castView((View) finder.findRequiredView(source, R.id.my_center_red_packet_hint_image, "field 'mImgRedPacketHint'"), R.id.my_center_red_packet_hint_image, "field 'mImgRedPacketHint'");
        // mOverFlowLayout and mOverFlowLine are public in the fragment, and the fragment's
        // overflow logic shows or hides them together.
        target.mOverFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_over_flow_layout, "field 'mOverFlowLayout'"), R.id.my_center_over_flow_layout, "field 'mOverFlowLayout'");
        target.mOverFlowNumber = finder.castView((View) finder.findRequiredView(source, R.id.my_center_over_flow_number, "field 'mOverFlowNumber'"), R.id.my_center_over_flow_number, "field 'mOverFlowNumber'");
        // mOverFlowLine is declared as a plain View, so the found view is assigned directly with
        // no castView step.
        target.mOverFlowLine = finder.findRequiredView(source, R.id.my_center_over_flow_line, "field 'mOverFlowLine'");
        target.mMyCenterBillText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_bill_text, "field 'mMyCenterBillText'"), R.id.my_center_bill_text, "field 'mMyCenterBillText'");
        target.mMyCenterCouponLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_coupon_layout, "field 'mMyCenterCouponLayout'"), R.id.my_center_coupon_layout, "field 'mMyCenterCouponLayout'");
        target.mMyCenterRepayRecordText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_repay_record_text, "field 'mMyCenterRepayRecordText'"), R.id.my_center_repay_record_text, "field 'mMyCenterRepayRecordText'");
        target.mMyCenterMonthRepayText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_month_repay_text, "field 'mMyCenterMonthRepayText'"), R.id.my_center_month_repay_text, "field 'mMyCenterMonthRepayText'");
        target.mMyCenterAllRepayText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_all_repay_text, "field 'mMyCenterAllRepayText'"), R.id.my_center_all_repay_text, "field 'mMyCenterAllRepayText'");
        target.mMyCenterAmountText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_amount_text, "field 'mMyCenterAmountText'"), R.id.my_center_amount_text, "field 'mMyCenterAmountText'");
        target.mMyCenterOrderLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_order_layout, "field 'mMyCenterOrderLayout'"), R.id.my_center_order_layout, "field 'mMyCenterOrderLayout'");
        target.mMyCenterMessageLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_message_layout, "field 'mMyCenterMessageLayout'"), R.id.my_center_message_layout, "field 'mMyCenterMessageLayout'");
        // my_center_userinfo_layout is a different id from my_center_user_info_layout, which is
        // bound to mUserInfo. This one is the clickable user-info entry. The other is the header
        // block that onResume shows only when the user is logged in.
        target.mMyCenterUserInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_userinfo_layout, "field 'mMyCenterUserInfoLayout'"), R.id.my_center_userinfo_layout, "field 'mMyCenterUserInfoLayout'");
        target.mMyCenterRedPacketLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_red_packet_layout, "field 'mMyCenterRedPacketLayout'"), R.id.my_center_red_packet_layout, "field 'mMyCenterRedPacketLayout'");
        target.mMyCenterApplicationRecordText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_application_record_text, "field 'mMyCenterApplicationRecordText'"), R.id.my_center_application_record_text, "field 'mMyCenterApplicationRecordText'");
        target.mMyCenterHelpText = finder.castView((View) finder.findRequiredView(source, R.id.my_center_help_text, "field 'mMyCenterHelpText'"), R.id.my_center_help_text, "field 'mMyCenterHelpText'");
        target.mMyCenterSettingLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_center_setting_layout, "field 'mMyCenterSettingLayout'"), R.id.my_center_setting_layout, "field 'mMyCenterSettingLayout'");
    }

    /**
     * Nulls the same 24 fields so the fragment keeps no references into a released view hierarchy.
     * After this call, any code that reads these fields, such as a late event callback, gets null.
     */
    @Override public void unbindFields(T target) {
        target.mLogin = null;
        target.mUserInfo = null;
        target.mImgUser = null;
        target.mUserMobile = null;
        target.mUserName = null;
        target.mImgUserMessage = null;
        target.mImgCouponHint = null;
        target.mImgRedPacketHint = null;
        target.mOverFlowLayout = null;
        target.mOverFlowNumber = null;
        target.mOverFlowLine = null;
        target.mMyCenterBillText = null;
        target.mMyCenterCouponLayout = null;
        target.mMyCenterRepayRecordText = null;
        target.mMyCenterMonthRepayText = null;
        target.mMyCenterAllRepayText = null;
        target.mMyCenterAmountText = null;
        target.mMyCenterOrderLayout = null;
        target.mMyCenterMessageLayout = null;
        target.mMyCenterUserInfoLayout = null;
        target.mMyCenterRedPacketLayout = null;
        target.mMyCenterApplicationRecordText = null;
        target.mMyCenterHelpText = null;
        target.mMyCenterSettingLayout = null;
    }
}
