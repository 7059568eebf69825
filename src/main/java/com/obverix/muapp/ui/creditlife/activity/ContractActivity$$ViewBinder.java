/*
 * Connects each view field of a ContractActivity target to the view with the matching resource id,
 * and clears the same fields again. bind looks up each view through the finder's findRequiredView,
 * then passes it to castView, which turns it into the field's type. The quoted field name goes
 * with both calls as the finder's description of the field. unbind nulls exactly the sixteen
 * fields that bind sets, so the target stops holding references to the views.
 */
package com.obverix.muapp.ui.creditlife.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class ContractActivity$$ViewBinder<T extends ContractActivity> implements BindingUtils.ViewBinder<T> {

  /**
   * Sets every field to null, in the same set bind fills. Any method of the target that touches
   * these views after this would hit a null field.
   */
  @Override
  public void unbind(T target) {
    target.mTextCredit = null;
    target.mCreditLayout = null;
    target.mContractMarket = null;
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
  }

  @Override
  public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds the view, then casts and
    // stores it before the next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.text_credit, "field 'mTextCredit'");
    target.mTextCredit = finder.castView(view, R.id.text_credit, "field 'mTextCredit'"
    );
    view = finder.findRequiredView(source, R.id.credit_layout, "field 'mCreditLayout'");
    target.mCreditLayout = finder.castView(view, R.id.credit_layout, "field 'mCreditLayout'");
    view = finder.findRequiredView(source, R.id.contract_market, "field 'mContractMarket'");
    target.mContractMarket = finder.castView(view, R.id.contract_market, "field 'mContractMarket'"
    );
    // The resource id here is text_moreurl, while the field is named mTextMore, so renaming either
    // one must keep this pairing in sync.
    view = finder.findRequiredView(source, R.id.text_moreurl, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.text_moreurl, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.layout_order, "field 'mLayoutOrder'");
    target.mLayoutOrder = finder.castView(view, R.id.layout_order, "field 'mLayoutOrder'");
    view = finder.findRequiredView(source, R.id.text_no_pay, "field 'mTextNoPay'");
    target.mTextNoPay = finder.castView(view, R.id.text_no_pay, "field 'mTextNoPay'");
    view = finder.findRequiredView(source, R.id.text_had_pay, "field 'mTextHadPay'");
    target.mTextHadPay = finder.castView(view, R.id.text_had_pay, "field 'mTextHadPay'");
    // mListOrder receives the cast view as an AdapterLinearLayout, so the view with id list_order
    // must be of that type.
    view = finder.findRequiredView(source, R.id.list_order, "field 'mListOrder'");
    target.mListOrder = finder.castView(view, R.id.list_order, "field 'mListOrder'");
    view = finder.findRequiredView(source, R.id.text_no_pay_line, "field 'mTextNoPayLine'");
    target.mTextNoPayLine = finder.castView(view, R.id.text_no_pay_line, "field 'mTextNoPayLine'"
    );
    view = finder.findRequiredView(source, R.id.text_had_pay_line, "field 'mTextHadPayLine'");
    target.mTextHadPayLine = finder.castView(view, R.id.text_had_pay_line, "field 'mTextHadPayLine'"
    );
    view = finder.findRequiredView(source, R.id.apply_layout, "field 'mApplyLayout'");
    target.mApplyLayout = finder.castView(view, R.id.apply_layout, "field 'mApplyLayout'");
    view = finder.findRequiredView(source, R.id.apply_tips_layout, "field 'mApplyTipsLayout'");
    target.mApplyTipsLayout = finder.castView(view, R.id.apply_tips_layout, "field 'mApplyTipsLayout'"
    );
    view = finder.findRequiredView(source, R.id.text_start_apply, "field 'mTextStartApply'");
    target.mTextStartApply = finder.castView(view, R.id.text_start_apply, "field 'mTextStartApply'"
    );
    view = finder.findRequiredView(source, R.id.layout_no_order, "field 'mLayoutNoOrder'");
    target.mLayoutNoOrder = finder.castView(view, R.id.layout_no_order, "field 'mLayoutNoOrder'"
    );
    view = finder.findRequiredView(source, R.id.layout_tab_paystate, "field 'mLayoutTabPaystate'");
    target.mLayoutTabPaystate = finder.castView(view, R.id.layout_tab_paystate, "field 'mLayoutTabPaystate'"
    );
    // Last binding; the set of ids here must match the fields cleared in unbind.
    view = finder.findRequiredView(source, R.id.no_order_tips, "field 'mNoOrderTips'");
    target.mNoOrderTips = finder.castView(view, R.id.no_order_tips, "field 'mNoOrderTips'"
    );
  }
}
