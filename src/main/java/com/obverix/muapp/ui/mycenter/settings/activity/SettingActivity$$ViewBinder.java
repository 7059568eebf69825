/*
 * Binds and releases the eight view fields of SettingActivity. bind looks up each view by resource
 * id in the given source, casts it to the field's type and stores it on the activity; unbind sets
 * the same fields back to null. The activity's onCreate dereferences these fields, so bind must
 * run before it, and any use after unbind would hit null.
 */
package com.obverix.muapp.ui.mycenter.settings.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.ViewInjector;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewInjector.ViewBinder {

    @Override
    public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source) {
        SettingActivity activity = (SettingActivity) target;
        // The logout entry is bound as a LinearLayout, while the other seven entries are
        // TextViews.
        activity.mLogout = (LinearLayout) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_logout_text, "field 'mLogout'"));
        activity.mServiceAgreement = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_service_agreement_text, "field 'mServiceAgreement'"));
        activity.mSettingBankCardManagerText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_bankcard_manager_text, "field 'mSettingBankCardManagerText'"));
        activity.mSettingAddressManagerText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_address_manager_text, "field 'mSettingAddressManagerText'"));
        activity.mSettingAccountSecurityText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_account_security_text, "field 'mSettingAccountSecurityText'"));
        activity.mSettingWechatText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_wechat_text, "field 'mSettingWechatText'"));
        activity.mSettingAboutText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_about_text, "field 'mSettingAboutText'"));
        activity.mSettingShareSocialText = (TextView) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.setting_share_social_text, "field 'mSettingShareSocialText'"));
    }

    @Override
    public final void unbind(BindingTarget target) {
        // Going through Object lets this cast compile whatever the declared relation between
        // BindingTarget and SettingActivity.
        SettingActivity activity = (SettingActivity) (Object) target;
        activity.mLogout = null;
        activity.mServiceAgreement = null;
        activity.mSettingBankCardManagerText = null;
        activity.mSettingAddressManagerText = null;
        activity.mSettingAccountSecurityText = null;
        activity.mSettingWechatText = null;
        activity.mSettingAboutText = null;
        activity.mSettingShareSocialText = null;
    }
}
