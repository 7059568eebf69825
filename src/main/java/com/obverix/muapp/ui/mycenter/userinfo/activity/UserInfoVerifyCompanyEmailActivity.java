/*
 * Company email verification form: the user enters a company name and email, requests a code, then
 * enters the code and saves. Both send and save rerun the company checks, and save also checks the
 * code; the first rule that fails shows a toast and nothing is sent. Requests go through
 * VerificationRequests with callbacks that receive this activity. Text watchers on the name and
 * email fields show each field's clear icon only while the field has text and focus.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.SendCodeCallback3;
import app.core.StringUtils;
import app.core.VerificationRequests;
import app.core.VerifyCodeCallback3;

public class UserInfoVerifyCompanyEmailActivity extends BaseActivity{
	@Bind
	EditText mCompanyNameEdit,mCompanyEmailEdit,mCompanyEmailVerifyingEdit;
	@Bind
	ImageView mCompanyNameDel,mCompanyEmailDel;
	@Bind
	public TextView mCompanyEmailVerifyingButton;
	
	@Override
	@OnClick
	public void onClick(View v) {
		// Clearing a field also fires its watcher, which then hides the icon because the text is
		// now empty.
		switch (v.getId()) {
			case R.id.company_name_del:
				mCompanyNameEdit.setText("");
				break;
			case R.id.company_email_del:
				mCompanyEmailEdit.setText("");
				break;
			case R.id.company_email_verifying_button:
				if (validateCompanyInfo()) {
					sendVerifyCode();
				}
				break;
			case R.id.company_email_validation_save_button:
				if (validateCompanyInfo() && validateVerifyCode()) {
					submitVerification();
				}
				break;
		}
	}
	
	private void submitVerification(){
		String companyEmailText = mCompanyEmailEdit.getText().toString();
		String companyEmailVerifyingText = mCompanyEmailVerifyingEdit.getText().toString();
		VerificationRequests.verifyEmailCode(companyEmailText,companyEmailVerifyingText,this,new VerifyCodeCallback3(this));
	}
	
	/**
	 * The code must be non-empty and exactly six characters long, and only the length is checked:
	 * "12345" fails and any six-character string passes.
	 */
	private boolean validateVerifyCode(){
		if (TextUtils.isEmpty(mCompanyEmailVerifyingEdit.getText().toString())) {
			showToast("验证码不能为空");
			return false;
		} else if (mCompanyEmailVerifyingEdit.getText().toString().length() != 6) {
			showToast("验证码必须为6位数字");
			return false;
		} else {
	     return true;
	    }
	}
	
	/**
	 * Rules run in order and stop at the first failure: name non-empty, name at least three
	 * characters ("ab" fails, "abc" passes), email non-empty, then StringUtils.isValidEmail.
	 */
	private boolean validateCompanyInfo(){
		if (TextUtils.isEmpty(mCompanyNameEdit.getText())) {
			showToast("请输入公司名称");
			return false;
		} else if (mCompanyNameEdit.getText().toString().length() < 3) {
			showToast("公司名称必须大于6个字符");
			return false;
		} else if (TextUtils.isEmpty(mCompanyEmailEdit.getText())) {
			showToast("请输入公司邮箱");
			return false;
		} else if (!StringUtils.isValidEmail(mCompanyEmailEdit.getText().toString())) {
			showToast("请输入正确的邮箱地址");
			return false;
		} else {
		  return true;
		}
	}
	
	private void sendVerifyCode(){
		String companyNameText = mCompanyNameEdit.getText().toString();
		String companyEmailText = mCompanyEmailEdit.getText().toString();
		VerificationRequests.submitCompanyEmail(companyNameText, companyEmailText, this, new SendCodeCallback3(this));
	}

	@Override
	public String getPageName() {
		return "UserInfoVerifyCompanyEmailActivity";
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_email_verity);
		// Binding is done here because initLayout is empty, and it must come before
		// setupTextWatchers, which uses the bound fields.
		BindingUtils.bind(this);
		getTitleBar().setTitle("公司邮箱验证");
		setupTextWatchers();
	}

	private void setupTextWatchers() {
	    mCompanyNameEdit.addTextChangedListener(new FieldTextWatcher(1));
		mCompanyEmailEdit.addTextChangedListener(new FieldTextWatcher(2));
	}
	
	@Override
	protected void initLayout() {
	}

	private void updateClearButton(EditText editText, ImageView imageView, Editable s) {
		// An empty or unfocused field hides its icon with INVISIBLE rather than GONE, so the icon
		// keeps its layout space.
		if (s.length() > 0 && editText.isFocused()) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}
	}

	private class FieldTextWatcher implements TextWatcher {

		private int index;
		public FieldTextWatcher(int fieldIndex) {
			index=fieldIndex;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			// do nothing
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// do nothing
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// index picks the field and icon pair to update: 1 for the name and 2 for the email;
			// any other value does nothing.
			switch(index) {
				case 1:
					updateClearButton(mCompanyNameEdit, mCompanyNameDel, editable);
					break;
				case 2:
					updateClearButton(mCompanyEmailEdit, mCompanyEmailDel, editable);
					break;
			}
		}
	}
}
