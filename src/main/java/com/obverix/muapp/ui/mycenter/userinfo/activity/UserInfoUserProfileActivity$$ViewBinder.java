/*
 * Binds the profile activity's three rows. Each row is looked up in source, cast to its field type
 * (two TextViews and a LinearLayout), stored on the target, and given a click listener built from
 * this binder and the target. unbindViews nulls all three fields, so the activity no longer holds
 * the views after unbinding.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.UserProfileClickListener1;
import app.core.UserProfileClickListener2;
import app.core.UserProfileClickListener3;

public class UserInfoUserProfileActivity$$ViewBinder<T extends UserInfoUserProfileActivity> implements BindingUtils.ViewBinder{
    @Override
    public void unbind(Object target) {
       unbindViews((T)target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object target, Object source) {
         bindViews(finder, (T)target, source);
    }


    public void bindViews(BindingUtils.ViewFinder finder, T target ,Object source){
        View  idInfoView=finder.findView(source,R.id.user_info_profile_id_info,"field 'mIdInfo' and method 'onClickView'");
        target.mIdInfo=(TextView)finder.findView(idInfoView,R.id.user_info_profile_id_info,"field 'mIdInfo'");
        idInfoView.setOnClickListener(new UserProfileClickListener1(this,target));

        View  baseInfoView=finder.findView(source,R.id.user_info_profile_base_info,"field 'mBaseInfo' and method 'onClickView'");
        target.mBaseInfo=(TextView)finder.findView(baseInfoView,R.id.user_info_profile_base_info,"field 'mBaseInfo'");
        // The listener numbers do not follow row order: the id row uses listener 1, the base row
        // 3, and the more row 2.
        baseInfoView.setOnClickListener(new UserProfileClickListener3(this,target));

        View  moreInfoView=finder.findView(source,R.id.user_info_profile_more_info,"field 'mMoreInfo' and method 'onClickView'");
        // The more-info row is cast to LinearLayout, so the layout must declare this id on a
        // LinearLayout or the cast fails at bind time.
        target.mMoreInfo=(LinearLayout)finder.findView(moreInfoView,R.id.user_info_profile_more_info,"field 'mMoreInfo'");
        moreInfoView.setOnClickListener(new UserProfileClickListener2(this,target));

    }

    public void unbindViews(T target){
        target.mIdInfo=null;
        target.mBaseInfo=null;
        target.mMoreInfo=null;
    }
}
