/*
 * Binds the views of the pay-password change screen to the activity. bind looks up the three step
 * panels, the old-password, verify-code and two new-password inputs, the phone text and the
 * get-code button by resource id, and stores each in its activity field. Each of the four buttons
 * gets its own listener class, built from this binder and the activity. unbind sets the nine
 * stored fields back to null. The binder must be used with a SecurityModifyPayPasswordActivity,
 * because bind casts the target to that type without a check.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.GetCodeClickListener;
import o.CheckOldPwdClickListener;
import o.CheckPhoneClickListener;
import o.PasswordEditView;
import o.SubmitClickListener;
import o.ViewInjector;

public class SecurityModifyPayPasswordActivity$$ViewBinder<T extends SecurityModifyPayPasswordActivity> implements ViewInjector.ViewBinder {

    @Override
    public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
        SecurityModifyPayPasswordActivity activity = (SecurityModifyPayPasswordActivity) target;
        View view;
        view = (View) finder.find(source, R.id.modify_pay_password_step_1, "field 'mStepOneView'");
        // These three panels are the containers that the activity shows one at a time.
        activity.mStepOneView = (LinearLayout) ViewInjector.ViewFinder.castView(view);

        view = (View) finder.find(source, R.id.modify_pay_password_step_2, "field 'mStepTwoView'");
        activity.mStepTwoView = (LinearLayout) ViewInjector.ViewFinder.castView(view);

        view = (View) finder.find(source, R.id.modify_pay_password_step_3, "field 'mStepThreeView'");
        activity.mStepThreeView = (LinearLayout) ViewInjector.ViewFinder.castView(view);

        view = (View) finder.find(source, R.id.modify_pay_password_old_password_edit, "field 'mOldPwd'");
        // PasswordEditView fields are cast with the finder's instance castView, while plain
        // widgets use the static ViewFinder.castView.
        activity.mOldPwd = (PasswordEditView) finder.castView(view);

        view = (View) finder.find(source, R.id.modify_pay_password_phone_number_text, "field 'mPhoneNum'");
        activity.mPhoneNum = (TextView) ViewInjector.ViewFinder.castView(view);

        // This view is both stored as a field and given a click listener, so the activity can
        // change its text and also handle taps on it.
        view = (View) finder.find(source, R.id.modify_pay_password_get_verify_code_button, "field 'mGetVerifyCode' and method 'onClickView'");
        activity.mGetVerifyCode = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new GetCodeClickListener(this, activity));

        view = (View) finder.find(source, R.id.modify_pay_password_verify_code_edit, "field 'mVerifyCode'");
        activity.mVerifyCode = (EditText) ViewInjector.ViewFinder.castView(view);

        view = (View) finder.find(source, R.id.modify_pay_password_set_new_password_edit, "field 'mNewPwd'");
        activity.mNewPwd = (PasswordEditView) finder.castView(view);

        view = (View) finder.find(source, R.id.modify_pay_password_set_new_password_again_edit, "field 'mNewPwdAgain'");
        activity.mNewPwdAgain = (PasswordEditView) finder.castView(view);

        // The check-old-password, check-phone and submit buttons are not stored as fields. Only
        // their listeners hold references to the activity.
        view = (View) finder.find(source, R.id.modify_pay_password_check_old_pay_password_button, "method 'onClickView'");
        view.setOnClickListener(new CheckOldPwdClickListener(this, activity));

        view = (View) finder.find(source, R.id.modify_pay_password_check_phone_number_button, "method 'onClickView'");
        view.setOnClickListener(new CheckPhoneClickListener(this, activity));

        view = (View) finder.find(source, R.id.modify_pay_password_submit_button, "method 'onClickView'");
        view.setOnClickListener(new SubmitClickListener(this, activity));
    }

    @Override
    public final void unbind(BindingTarget target) {
        // Clears the nine references set in bind. The four click listeners attached there remain
        // on their views.
        SecurityModifyPayPasswordActivity activity = (SecurityModifyPayPasswordActivity) (Object) target;
        activity.mStepOneView = null;
        activity.mStepTwoView = null;
        activity.mStepThreeView = null;
        activity.mOldPwd = null;
        activity.mPhoneNum = null;
        activity.mGetVerifyCode = null;
        activity.mVerifyCode = null;
        activity.mNewPwd = null;
        activity.mNewPwdAgain = null;
    }

}
