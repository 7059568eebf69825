/*
 * Binds RedPacketPayPwdActivity's password panel, result panel, password input and three result
 * texts by resource id, casting each required view to its field type. It then finds three more
 * views and sets a click listener on each. unbind clears the six fields but does not remove those
 * listeners.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PasswordEditLayout;
import app.core.PayPwdActivityClickListener;
import app.core.PayPwdBinderClickListener;
import app.core.PayPwdSubmitClickListener;

public class RedPacketPayPwdActivity$$ViewBinder<T extends RedPacketPayPwdActivity> implements BindingUtils.ViewBinder<T> {
	@Override
	public void bind(BindingUtils.ViewFinder finder, T target, Object source) {
		target.mPayPasswordLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_withdraw_pay_password_layout, "field 'mPayPasswordLayout'"), R.id.red_packet_withdraw_pay_password_layout, "field 'mPayPasswordLayout'");
		target.mResultLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_withdraw_result_layout, "field 'mResultLayout'"), R.id.red_packet_withdraw_result_layout, "field 'mResultLayout'");
		target.mWithdrawPayPwd = (PasswordEditLayout) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_withdraw_pay_password_edit, "field 'mWithdrawPayPwd'"), R.id.red_packet_withdraw_pay_password_edit, "field 'mWithdrawPayPwd'");
		target.mResultMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_withdraw_result_money_text, "field 'mResultMoney'"), R.id.red_packet_withdraw_result_money_text, "field 'mResultMoney'");
		target.mResultBankNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_withdraw_result_bank_number_text, "field 'mResultBankNum'"), R.id.red_packet_withdraw_result_bank_number_text, "field 'mResultBankNum'");
		target.mResultTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_withdraw_result_time_text, "field 'mResultTime'"), R.id.red_packet_withdraw_result_time_text, "field 'mResultTime'");
		((View) finder.findRequiredView(source, R.id.red_packet_withdraw_pay_password_submit_button, "method 'onClickView'")).setOnClickListener(new PayPwdActivityClickListener(this, target));
		((View) finder.findRequiredView(source, R.id.red_packet_withdraw_forget_pay_password_text, "method 'onClickView'")).setOnClickListener(new PayPwdSubmitClickListener(this, target));
		((View) finder.findRequiredView(source, R.id.red_packet_withdraw_result_submit_button, "method 'onClickView'")).setOnClickListener(new PayPwdBinderClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
		target.mPayPasswordLayout = null;
		target.mResultLayout = null;
		target.mWithdrawPayPwd = null;
		target.mResultMoney = null;
		target.mResultBankNum = null;
		target.mResultTime = null;
	}
}
