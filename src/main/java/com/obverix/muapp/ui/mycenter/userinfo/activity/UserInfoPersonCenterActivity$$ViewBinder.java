/*
 * Wires the person-center activity's views. bindViews looks up the avatar in source, stores it as
 * the activity's mHeadPortrait field, and gives the avatar and the three profile rows their click
 * listeners, each built from this binder and the target. unbindViews clears only the avatar
 * reference, because the rows are not kept in fields.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PersonCenterClickListener1;
import app.core.PersonCenterClickListener2;
import app.core.PersonCenterClickListener3;
import app.core.PersonCenterClickListener4;

public class UserInfoPersonCenterActivity$$ViewBinder<T extends UserInfoPersonCenterActivity> implements BindingUtils.ViewBinder{
    @Override
    public void unbind(Object target) {
        unbindViews((T)target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object target, Object source) {
        bindViews(finder,(T)target,source);
    }

    public void bindViews(BindingUtils.ViewFinder finder, T target ,Object source){
            View  headView=finder.findView(source,R.id.user_info_user_img,"field 'mHeadPortrait' and method 'onClickView'");
            // The avatar is looked up a second time, using the found view as the source and the
            // same id, before it is cast to SimpleDraweeView.
            target.mHeadPortrait=(SimpleDraweeView)finder.findView(headView, R.id.user_info_user_img,"field 'mHeadPortrait'");
            // Each view gets its own listener class, and the numbers do not follow row order:
            // avatar 1, id row 4, base row 3, more row 2.
            headView.setOnClickListener(new PersonCenterClickListener1(this,target));
            View  idInfoView=finder.findView(source,R.id.user_info_profile_id_info,"method 'onClickView'");
            idInfoView.setOnClickListener(new PersonCenterClickListener4(this, target));
            View  baseInfoView=finder.findView(source,R.id.user_info_profile_base_info,"method 'onClickView'");
            baseInfoView.setOnClickListener(new PersonCenterClickListener3(this,target));
            View  moreInfoView=finder.findView(source,R.id.user_info_profile_more_info,"method 'onClickView'");
            moreInfoView.setOnClickListener(new PersonCenterClickListener2(this,target));

    }

    public void unbindViews(T target){
        target.mHeadPortrait=null;

    }
}
