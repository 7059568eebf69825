/*
 * Applies the bank found for the card number to AddBankCardInfoActivity: the bank label is made
 * visible, and bankCode and bankName are set from the result.
 */
package app.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankOrg;

class BankOrgSelectedCallback extends TaskUiCallback {

	final AddBankCardInfoActivity activity;

	BankOrgSelectedCallback(AddBankCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseActivity activity, Object result) {
		showBankOrg(activity, (BankOrg)result);
	}

	/**
	 * A null result, or a null code or name, resets both values to empty strings. The label text
	 * is set only when the name is non-empty, so an unknown bank leaves the label as it was.
	 */
	public void showBankOrg(BaseActivity activity, BankOrg _bankOrg) {
		this.activity.mBankNameTextView.setVisibility(View.VISIBLE);
		if (null != _bankOrg && _bankOrg.getBankCode() != null
				&& _bankOrg.getBankName() != null) {
			this.activity.bankCode = _bankOrg.getBankCode();
			this.activity.bankName = _bankOrg.getBankName();
		} else {
			this.activity.bankCode = "";
			this.activity.bankName = "";
		}

		String text = this.activity.bankName;
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new RelativeSizeSpan(0.75f), this.activity.bankName.length(),
				text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		if (!"".equals(this.activity.bankName)) {
			this.activity.mBankNameTextView.setText(builder);
		}
	}
}
