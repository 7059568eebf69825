/*
 * Binds the add-bank-card screen's views to its activity fields and wires its click handlers.
 * `bind` looks up each required view by layout ID in `source`, stores seven of them in the
 * activity's fields, and attaches a listener to five clickable views. Each listener is given both
 * this binder and the activity. `unbind` clears the same seven fields; it does not detach the
 * listeners.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

import common.BankBranchClickListener;
import common.VerifyCodeClickListener;
import common.ProtocolClickListener;
import common.QuestionClickListener;
import common.SubmitClickListener;
import common.ViewInjector;
import common.BindingTarget;
import common.FormInput;

/**
 * 安全中心  绑定新卡
 */
public class SecurityAddBankCardActivity$$ViewBinder<T extends SecurityAddBankCardActivity> implements ViewInjector.ViewBinder {

    @Override
    public final void bind(ViewInjector.Finder finder, Object target, KeyEvent.Callback source) {
        // The cast is unchecked, so a target that is not this activity type throws
        // `ClassCastException` before any view is touched.
        SecurityAddBankCardActivity activity = (SecurityAddBankCardActivity) target;
        // `view` is reused for the entries that need both a field and a listener, so each of those
        // views is looked up only once.
        View view;
        // `findRequiredView` is given a description string naming the field (and, where relevant,
        // the click method) for the finder to use about that view; the result is then cast to the
        // field's widget type.
        activity.mUserName = (TextView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.security_bankcard_user_name_text, "field 'mUserName'"));
        activity.mBankCardNum = (FormInput) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.security_bankcard_number_edit, "field 'mBankCardNum'"));
        view = (View) finder.findRequiredView(source, R.id.security_bank_branch_text, "field 'mBankBranch' and method 'onClickView'");
        activity.mBankBranch = (TextView) ViewInjector.Finder.castView(view);
        // The listener is built from this binder and the activity. What it calls on click is
        // decided inside the listener class.
        view.setOnClickListener(new BankBranchClickListener(this, activity));
        activity.mPhoneNum = (FormInput) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.security_bankcard_phone_number_edit, "field 'mPhoneNum'"));
        view = (View) finder.findRequiredView(source, R.id.security_get_verify_code_button, "field 'mGetVerifyCode' and method 'onClickView'");
        activity.mGetVerifyCode = (TextView) ViewInjector.Finder.castView(view);
        view.setOnClickListener(new VerifyCodeClickListener(this, activity));
        activity.mVerifyCode = (EditText) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.security_verify_code_edit, "field 'mVerifyCode'"));
        // The three views bound after this line get only a click listener and are not stored in
        // any field.
        activity.mAgreeProtocol = (CheckBox) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.security_add_bankcard_agree_protocol_checkbox, "field 'mAgreeProtocol'"));
        ((View) finder.findRequiredView(source, R.id.security_add_bankcard_protocol_text, "method 'onClickView'")).setOnClickListener(new ProtocolClickListener(this, activity));
        ((View) finder.findRequiredView(source, R.id.security_bankcard_user_name_question_image, "method 'onClickView'")).setOnClickListener(new QuestionClickListener(this, activity));
        ((View) finder.findRequiredView(source, R.id.security_add_bankcard_submit_button, "method 'onClickView'")).setOnClickListener(new SubmitClickListener(this, activity));
    }

    @Override
    public final void unbind(BindingTarget target) {
        // `unbind` nulls exactly the seven fields that `bind` assigned, and the listeners stay
        // attached to their views.
        SecurityAddBankCardActivity activity = (SecurityAddBankCardActivity) (Object) target;
        activity.mUserName = null;
        activity.mBankCardNum = null;
        activity.mBankBranch = null;
        activity.mPhoneNum = null;
        activity.mGetVerifyCode = null;
        activity.mVerifyCode = null;
        activity.mAgreeProtocol = null;
    }
}
