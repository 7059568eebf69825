/*
 * Connects the red packet withdraw screen's views to RedPacketWithdrawActivity. bind looks up the
 * amount text and the card-number text by id and stores them in the activity's fields. It also
 * attaches click listeners to the card-number text and the withdraw button. unbind clears only the
 * two fields.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.RedPacketWithdrawClickA;
import app.core.RedPacketWithdrawClickB;

public class RedPacketWithdrawActivity$$ViewBinder<T extends RedPacketWithdrawActivity> implements BindingUtils.ViewBinder {
  @Override
  public void unbind(Object paramT)
  {
    // The casts assume the bound object is a RedPacketWithdrawActivity; any other object fails
    // with a ClassCastException.
    unbindViews((T) (RedPacketWithdrawActivity) paramT);
  }
  
  @Override
  public void bind(BindingUtils.ViewFinder paramViewFinder, Object paramT, Object paramObject)
  {
    bindViews(paramViewFinder, (T) (RedPacketWithdrawActivity) paramT, paramObject);
  }
  
  public void bindViews(BindingUtils.ViewFinder paramViewFinder, T paramT, Object paramObject)
  {
    // Each field is found twice: the outer find locates the view in the source by id, then the
    // inner find runs on that view with the same id, and the result is cast to TextView.
    paramT.mWidthdrawMoney = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.red_packet_withdraw_money_text, "field 'mWidthdrawMoney'"), R.id.red_packet_withdraw_money_text, "field 'mWidthdrawMoney'"));
    // The card-number view is looked up once and reused, both for the field and as the target of
    // the click listener.
    View view = (View)paramViewFinder.find(paramObject, R.id.red_packet_withdraw_bank_number_text, "field 'mWithdrawBankNum' and method 'onClickView'");
    paramT.mWithdrawBankNum = ((TextView)paramViewFinder.find(view, R.id.red_packet_withdraw_bank_number_text, "field 'mWithdrawBankNum'"));
    view.setOnClickListener(new RedPacketWithdrawClickA(this, paramT));
    ((View)paramViewFinder.find(paramObject, R.id.red_packet_withdraw_button, "method 'onClickView'")).setOnClickListener(new RedPacketWithdrawClickB(this, paramT));
  }
  
  /**
   * Nulls only the fields; the listeners set in bindViews stay on their views.
   */
  public void unbindViews(T paramT)
  {
    paramT.mWidthdrawMoney = null;
    paramT.mWithdrawBankNum = null;
  }
}
