/*
 * Attaches the login-password activity's fields to views in its inflated layout, and detaches them
 * again. bind looks up each view by resource id through the finder, casts it to the field's type
 * and stores it. It then attaches click listeners to the get-code, verify, verify-phone and submit
 * buttons, and each listener is built with both this binder and the activity. unbind clears the
 * same nine fields that bind fills, so the two methods must change together when a field is added
 * or removed.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.KeyEvent;
import android.view.View;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.GetCodeClickListener;
import o.SubmitClickListener;
import o.VerifyButtonClickListener;
import o.VerifyPhoneClickListener;
import o.ViewInjector;

public class SecurityModifyLoginPasswordActivity$$ViewBinder<T extends SecurityModifyLoginPasswordActivity> implements ViewInjector.ViewBinder {
    @Override
    public final void unbind(BindingTarget target) {
        // Any target that is not this activity type fails here with a ClassCastException.
        SecurityModifyLoginPasswordActivity activity = (SecurityModifyLoginPasswordActivity) (Object) target;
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

    @Override
    public final void bind(final ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
        SecurityModifyLoginPasswordActivity activity = (SecurityModifyLoginPasswordActivity) target;
        View view;
        // The description string given to findRequiredView names the field the view is meant for,
        // and castView returns the view typed as the field it is assigned to, such as LinearLayout
        // for the three step containers.
        activity.mStepOneView = ViewInjector.ViewFinder.castView((View)finder.findRequiredView(source, R.id.modify_login_password_step_1, "field 'mStepOneView'"));
        activity.mStepTwoView = ViewInjector.ViewFinder.castView((View)finder.findRequiredView(source, R.id.modify_login_password_step_2, "field 'mStepTwoView'"));
        activity.mStepThreeView = ViewInjector.ViewFinder.castView((View)finder.findRequiredView(source, R.id.modify_login_password_step_3, "field 'mStepThreeView'"));
        activity.mOldPwd = ViewInjector.ViewFinder.castView((View)finder.findRequiredView(source, R.id.modify_login_password_old_edit, "field 'mOldPwd'"));
        activity.mPhoneNum = ViewInjector.ViewFinder.castView((View)finder.findRequiredView(source, R.id.modify_login_password_phone_num_text, "field 'mPhoneNum'"));
        // The get-code button is both a field and a click target, so the view found once is reused
        // for the field and for the listener.
        view = (View)finder.findRequiredView(source, R.id.modify_login_password_get_verify_code_button, "field 'mGetVerifyCode' and method 'onClickView'");
        activity.mGetVerifyCode = ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new GetCodeClickListener(this, activity));
        activity.mVerifyCode = ViewInjector.ViewFinder.castView((View)
                finder.findRequiredView(source, R.id.modify_login_password_verify_code_edit, "field 'mVerifyCode'"));
        activity.mNewPwd = ViewInjector.ViewFinder.castView((View)
                finder.findRequiredView(source, R.id.modify_login_password_set_new_password_edit, "field 'mNewPwd'"));
        activity.mNewPwdAgain = ViewInjector.ViewFinder.castView((View)
                finder.findRequiredView(source, R.id.modify_login_password_set_new_password_again_edit, "field 'mNewPwdAgain'"));
        // The verify, verify-phone and submit buttons get listeners but no fields; the activity's
        // onClickView tells these ids apart.
        view = (View)finder.findRequiredView(source, R.id.modify_login_password_verify_button, "method 'onClickView'");
        view.setOnClickListener(new VerifyButtonClickListener(this, activity));
        view = (View)finder.findRequiredView(source, R.id.modify_login_password_verify_phone_number_button, "method 'onClickView'");
        view.setOnClickListener(new VerifyPhoneClickListener(this, activity));
        view = (View)finder.findRequiredView(source, R.id.modify_login_password_submit_button, "method 'onClickView'");
        view.setOnClickListener(new SubmitClickListener(this, activity));
    }
}
