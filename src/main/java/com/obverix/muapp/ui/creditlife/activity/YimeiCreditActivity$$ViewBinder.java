/*
 * Copies the activity's views into its view fields and clears them again. bindFields runs one
 * required lookup per field through the supplied ViewFinder, casts the result and assigns it
 * straight into the target's package-visible fields; bindView is the entry that forwards to it.
 * unbindFields sets the same fields back to null. Each lookup pairs a layout id from R.id with a
 * quoted field name, so bindFields and unbindFields must list the same fields or a reference set
 * in one is left behind by the other.
 */
package com.obverix.muapp.ui.creditlife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.AdapterLinearLayout;
import app.core.BindingUtils;

/**
 * The bound T is YimeiCreditActivity, so the unchecked (T) casts in the entry methods become casts
 * to that class: passing any other object throws ClassCastException before a field is touched.
 */
public class YimeiCreditActivity$$ViewBinder<T extends YimeiCreditActivity> implements BindingUtils.ViewBinder {
    @Override
    public void bind(Object target) {
        this.unbindFields((T) target);
    }

    @Override
    public void bindView(BindingUtils.ViewFinder finder, Object target, Object source) {
        // Forwards unchanged to bindFields; source is the object the finder searches for each id.
        this.bindFields(finder, (T) target, source);
    }

    /**
     * Each statement makes two finder calls: findRequiredView locates the view with the id inside
     * source, then castView converts it to the field's type, and both receive the same quoted
     * field name alongside the id. The fields are assigned in declaration order, one per view,
     * eighteen in all.
     */
    public void bindFields(BindingUtils.ViewFinder finder, final T target, Object source) {
        target.mTextCredit = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_credit, "field 'mTextCredit'"), R.id.text_credit, "field 'mTextCredit'");
        target.mCreditLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.credit_layout, "field 'mCreditLayout'"), R.id.credit_layout, "field 'mCreditLayout'");
        target.mTextMore = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_moreurl, "field 'mTextMore'"), R.id.text_moreurl, "field 'mTextMore'");
        target.mLayoutOrder = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_order, "field 'mLayoutOrder'"), R.id.layout_order, "field 'mLayoutOrder'");
        target.mTextNoPay = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_no_pay, "field 'mTextNoPay'"), R.id.text_no_pay, "field 'mTextNoPay'");
        target.mTextHadPay = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_had_pay, "field 'mTextHadPay'"), R.id.text_had_pay, "field 'mTextHadPay'");
        target.mListOrder = (AdapterLinearLayout) finder.castView(finder.findRequiredView(source, R.id.list_order, "field 'mListOrder'"), R.id.list_order, "field 'mListOrder'");
        target.mTextNoPayLine = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_no_pay_line, "field 'mTextNoPayLine'"), R.id.text_no_pay_line, "field 'mTextNoPayLine'");
        target.mTextHadPayLine = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_had_pay_line, "field 'mTextHadPayLine'"), R.id.text_had_pay_line, "field 'mTextHadPayLine'");
        target.mApplyLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.apply_layout, "field 'mApplyLayout'"), R.id.apply_layout, "field 'mApplyLayout'");
        target.mApplyTipsLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.apply_tips_layout, "field 'mApplyTipsLayout'"), R.id.apply_tips_layout, "field 'mApplyTipsLayout'");
        // The only assignment without an explicit cast, so it compiles only because castView's
        // return type already fits the TextView field.
        target.mTextStartApply = finder.castView(finder.findRequiredView(source, R.id.text_start_apply, "field 'mTextStartApply'"), R.id.text_start_apply, "field 'mTextStartApply'");
        target.mLayoutNoOrder = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_no_order, "field 'mLayoutNoOrder'"), R.id.layout_no_order, "field 'mLayoutNoOrder'");
        target.mLayoutTabPaystate = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_tab_paystate, "field 'mLayoutTabPaystate'"), R.id.layout_tab_paystate, "field 'mLayoutTabPaystate'");
        target.mNoOrderTips = (TextView) finder.castView(finder.findRequiredView(source, R.id.no_order_tips, "field 'mNoOrderTips'"), R.id.no_order_tips, "field 'mNoOrderTips'");
        target.mSubTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitle'"), R.id.sub_title, "field 'mSubTitle'");
        target.mMerchantDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.merchant_desc, "field 'mMerchantDesc'"), R.id.merchant_desc, "field 'mMerchantDesc'");
        target.mYimeiMarket = (TextView) finder.castView(finder.findRequiredView(source, R.id.yimei_market, "field 'mYimeiMarket'"), R.id.yimei_market, "field 'mYimeiMarket'");
    }

    /**
     * Nulls the same eighteen fields that bindFields assigns, leaving the activity with no view
     * references; a field added to bindFields needs its own line here to be released too.
     */
    public void unbindFields(T target) {
        target.mTextCredit = null;
        target.mCreditLayout = null;
        target.mTextMore = null;
        target.mLayoutOrder = null;
        target.mTextNoPay = null;
        target.mTextHadPay = null;
        target.mListOrder = null;
        target.mTextNoPayLine = null;
        target.mTextHadPayLine = null;
        target.mApplyLayout = null;
        target.mApplyTipsLayout = null;
        target.mTextStartApply = null;
        target.mLayoutNoOrder = null;
        target.mLayoutTabPaystate = null;
        target.mNoOrderTips = null;
        target.mSubTitle = null;
        target.mMerchantDesc = null;
        target.mYimeiMarket = null;
    }
}
