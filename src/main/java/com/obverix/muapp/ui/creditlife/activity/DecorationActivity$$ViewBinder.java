/*
 * Binds the view fields of a DecorationActivity to views in its layout, and clears them again.
 * bind handles the fields one at a time: it asks the finder for the view with a given resource id,
 * casts it to the field's declared type through the same finder, and stores it on the target.
 * unbind sets the same fields back to null. bind must run before the activity touches any of these
 * fields, because each field stays null until then.
 */
package com.obverix.muapp.ui.creditlife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.AdapterLinearLayout;
import app.core.BindingUtils;

/**
 * Generic over T, so one binder also serves subclasses of DecorationActivity. It writes the
 * activity's package-private fields directly, so it has to live in the same package as the
 * activity.
 */
public class DecorationActivity$$ViewBinder<T extends DecorationActivity> implements BindingUtils.ViewBinder<T> {
  @Override
  public void bind(BindingUtils.ViewFinder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. In each pair of statements the first
    // fetches the view by id and the second casts it to the field type, so the id must be the same
    // in both statements of a pair.
    View view;
    // The quoted text names the target field and is passed to the finder together with the id.
    // Keep it in step with the field name when a field is renamed.
    view = (View) finder.findRequiredView(source, R.id.text_credit, "field 'mTextCredit'");
    target.mTextCredit = (TextView) finder.castView(view, R.id.text_credit, "field 'mTextCredit'");
    view = (View) finder.findRequiredView(source, R.id.credit_layout, "field 'mCreditLayout'");
    target.mCreditLayout = (LinearLayout) finder.castView(view, R.id.credit_layout, "field 'mCreditLayout'");
    // mTextMore is filled from the view whose id is text_moreurl. Because the field name and the
    // id differ, searching for either name alone finds only one of them.
    view = (View) finder.findRequiredView(source, R.id.text_moreurl, "field 'mTextMore'");
    target.mTextMore = (TextView) finder.castView(view, R.id.text_moreurl, "field 'mTextMore'");
    view = (View) finder.findRequiredView(source, R.id.layout_order, "field 'mLayoutOrder'");
    target.mLayoutOrder = (LinearLayout) finder.castView(view, R.id.layout_order, "field 'mLayoutOrder'");
    view = (View) finder.findRequiredView(source, R.id.text_no_pay, "field 'mTextNoPay'");
    target.mTextNoPay = (TextView) finder.castView(view, R.id.text_no_pay, "field 'mTextNoPay'");
    view = (View) finder.findRequiredView(source, R.id.text_had_pay, "field 'mTextHadPay'");
    target.mTextHadPay = (TextView) finder.castView(view, R.id.text_had_pay, "field 'mTextHadPay'");
    // The cast is to the custom AdapterLinearLayout type, so the list_order element in the layout
    // must be of that class or a subclass.
    view = (View) finder.findRequiredView(source, R.id.list_order, "field 'mListOrder'");
    target.mListOrder = (AdapterLinearLayout) finder.castView(view, R.id.list_order, "field 'mListOrder'");
    view = (View) finder.findRequiredView(source, R.id.text_no_pay_line, "field 'mTextNoPayLine'");
    target.mTextNoPayLine = (TextView) finder.castView(view, R.id.text_no_pay_line, "field 'mTextNoPayLine'");
    view = (View) finder.findRequiredView(source, R.id.text_had_pay_line, "field 'mTextHadPayLine'");
    target.mTextHadPayLine = (TextView) finder.castView(view, R.id.text_had_pay_line, "field 'mTextHadPayLine'");
    view = (View) finder.findRequiredView(source, R.id.apply_layout, "field 'mApplyLayout'");
    target.mApplyLayout = (LinearLayout) finder.castView(view, R.id.apply_layout, "field 'mApplyLayout'");
    view = (View) finder.findRequiredView(source, R.id.apply_tips_layout, "field 'mApplyTipsLayout'");
    target.mApplyTipsLayout = (LinearLayout) finder.castView(view, R.id.apply_tips_layout, "field 'mApplyTipsLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_start_apply, "field 'mTextStartApply'");
    target.mTextStartApply = (TextView) finder.castView(view, R.id.text_start_apply, "field 'mTextStartApply'");
    view = (View) finder.findRequiredView(source, R.id.layout_no_order, "field 'mLayoutNoOrder'");
    target.mLayoutNoOrder = (LinearLayout) finder.castView(view, R.id.layout_no_order, "field 'mLayoutNoOrder'");
    view = (View) finder.findRequiredView(source, R.id.layout_tab_paystate, "field 'mLayoutTabPaystate'");
    target.mLayoutTabPaystate = (LinearLayout) finder.castView(view, R.id.layout_tab_paystate, "field 'mLayoutTabPaystate'");
    view = (View) finder.findRequiredView(source, R.id.no_order_tips, "field 'mNoOrderTips'");
    target.mNoOrderTips = (TextView) finder.castView(view, R.id.no_order_tips, "field 'mNoOrderTips'");
    view = (View) finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitle'");
    target.mSubTitle = (TextView) finder.castView(view, R.id.sub_title, "field 'mSubTitle'");
    view = (View) finder.findRequiredView(source, R.id.merchant_desc, "field 'mMerchantDesc'");
    target.mMerchantDesc = (TextView) finder.castView(view, R.id.merchant_desc, "field 'mMerchantDesc'");
    view = (View) finder.findRequiredView(source, R.id.create_order_tips, "field 'mCreateOrderTips'");
    target.mCreateOrderTips = (TextView) finder.castView(view, R.id.create_order_tips, "field 'mCreateOrderTips'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eighteen fields that bind sets, so the activity no longer holds references to
    // the views. Any field added to bind needs a matching line here.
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
    target.mCreateOrderTips = null;
  }
}
