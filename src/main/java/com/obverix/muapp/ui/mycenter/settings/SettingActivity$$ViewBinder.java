/*
 * Binds eleven views of the settings layout into SettingActivity's fields, and unbind nulls the
 * same eleven. No click listeners are attached here; SettingActivity registers itself on these
 * views after binding.
 */
package com.obverix.muapp.ui.mycenter.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements BindingUtils.ViewBinder {
  @Override
  public void unbind(Object paramT)
  {
    // The casts assume a SettingActivity; any other object fails with a ClassCastException.
    unbindViews((T) (SettingActivity) paramT);
  }
  
  @Override
  public void bind(BindingUtils.ViewFinder paramViewFinder, Object paramT, Object paramObject)
  {
    bindViews(paramViewFinder, (T) (SettingActivity) paramT, paramObject);
  }
  
  /**
   * Each field is located twice: the outer find locates the view in the source by id, then the
   * inner find runs on that view with the same id. The result is then cast to the field's type. A
   * layout whose view at that id has a different widget type fails the cast here, at bind time.
   */
  public void bindViews(BindingUtils.ViewFinder paramViewFinder, T paramT, Object paramObject)
  {
    // mLogout is cast to LinearLayout even though its id ends in "_text", so the layout must use a
    // LinearLayout at setting_logout_text.
    paramT.mLogout = ((LinearLayout)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_logout_text, "field 'mLogout'"), R.id.setting_logout_text, "field 'mLogout'"));
    paramT.mServiceAgreement = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_service_agreement_text, "field 'mServiceAgreement'"), R.id.setting_service_agreement_text, "field 'mServiceAgreement'"));
    paramT.mSettingBankCardManagerText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_bankcard_manager_text, "field 'mSettingBankCardManagerText'"), R.id.setting_bankcard_manager_text, "field 'mSettingBankCardManagerText'"));
    paramT.mSettingAddressManagerText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_address_manager_text, "field 'mSettingAddressManagerText'"), R.id.setting_address_manager_text, "field 'mSettingAddressManagerText'"));
    paramT.mSettingAccountSecurityText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_account_security_text, "field 'mSettingAccountSecurityText'"), R.id.setting_account_security_text, "field 'mSettingAccountSecurityText'"));
    paramT.mSettingWechatText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_wechat_text, "field 'mSettingWechatText'"), R.id.setting_wechat_text, "field 'mSettingWechatText'"));
    paramT.mSettingAboutText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_about_text, "field 'mSettingAboutText'"), R.id.setting_about_text, "field 'mSettingAboutText'"));
    paramT.mSettingShareSocialText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_share_social_text, "field 'mSettingShareSocialText'"), R.id.setting_share_social_text, "field 'mSettingShareSocialText'"));
    // This text shows the cache size; SettingActivity compares it with the cache_zero string to
    // decide whether clearing is needed.
    paramT.mSettingCacheSizeText = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_cache_size_text, "field 'mSettingCacheSizeText'"), R.id.setting_cache_size_text, "field 'mSettingCacheSizeText'"));
    // The cache row is a LinearLayout; the whole row, not just its size text, is what
    // SettingActivity makes clickable.
    paramT.mSettingCacheLayout = ((LinearLayout)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_cache_layout, "field 'mSettingCacheLayout'"), R.id.setting_cache_layout, "field 'mSettingCacheLayout'"));
    paramT.mMyContractTextView = ((TextView)paramViewFinder.find((View)paramViewFinder.find(paramObject, R.id.setting_my_contract_text, "field 'mMyContractTextView'"), R.id.setting_my_contract_text, "field 'mMyContractTextView'"));
  }
  
  /**
   * Nulls only the fields; listeners SettingActivity set on the views stay in place, and any later
   * use of these fields in the activity sees null.
   */
  public void unbindViews(T paramT)
  {
    paramT.mLogout = null;
    paramT.mServiceAgreement = null;
    paramT.mSettingBankCardManagerText = null;
    paramT.mSettingAddressManagerText = null;
    paramT.mSettingAccountSecurityText = null;
    paramT.mSettingWechatText = null;
    paramT.mSettingAboutText = null;
    paramT.mSettingShareSocialText = null;
    paramT.mSettingCacheSizeText = null;
    paramT.mSettingCacheLayout = null;
    paramT.mMyContractTextView = null;
  }
}
