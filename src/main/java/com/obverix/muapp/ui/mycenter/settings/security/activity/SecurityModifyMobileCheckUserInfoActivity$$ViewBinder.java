/*
 * Binds the views of the identity-check screen used before a mobile-number change to the
 * activity's fields. bind looks up the name, ID-number and pay-password inputs by resource id,
 * stores them in the activity, and attaches a click listener to the submit button. unbind clears
 * those three fields.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.PasswordEditView;
import o.SubmitUserInfoClickListener;
import o.ViewInjector;

public class SecurityModifyMobileCheckUserInfoActivity$$ViewBinder<T extends SecurityModifyMobileCheckUserInfoActivity> implements ViewInjector.ViewBinder {

    @Override
    public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
        // The target is cast without a check, so this binder only works on a
        // SecurityModifyMobileCheckUserInfoActivity.
        SecurityModifyMobileCheckUserInfoActivity activity = (SecurityModifyMobileCheckUserInfoActivity) target;
        View view;
        view = (View) finder.find(source, R.id.modify_mobile_user_name_edit, "field 'mUserName'");
        activity.mUserName = (EditText) ViewInjector.ViewFinder.castView(view);

        view = (View) finder.find(source, R.id.modify_mobile_user_id_edit, "field 'mUserId'");
        activity.mUserId = (EditText) ViewInjector.ViewFinder.castView(view);

        view = (View) finder.find(source, R.id.modify_mobile_pay_password_edit, "field 'mPayPwd'");
        // The password view is cast through the finder instance, while the plain EditText fields
        // use the static ViewFinder.castView.
        activity.mPayPwd = (PasswordEditView) finder.castView(view);

        view = (View) finder.find(source, R.id.modify_mobile_check_userinfo_submit_button, "method 'onClickView'");
        // The submit button is not kept as a field. Its listener is built from both this binder
        // and the activity, and the lookup description names onClickView.
        view.setOnClickListener(new SubmitUserInfoClickListener(this, activity));
    }

    @Override
    public final void unbind(BindingTarget target) {
        SecurityModifyMobileCheckUserInfoActivity activity = (SecurityModifyMobileCheckUserInfoActivity) (Object) target;
        // Clears the same three references that bind set. The submit listener attached in bind
        // stays on its view.
        activity.mUserName = null;
        activity.mUserId = null;
        activity.mPayPwd = null;
    }

}
