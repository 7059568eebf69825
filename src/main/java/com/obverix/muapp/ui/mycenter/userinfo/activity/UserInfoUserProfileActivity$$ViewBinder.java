package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.UserProfileClickListener1;
import app.core.UserProfileClickListener2;
import app.core.UserProfileClickListener3;

/**
 * Binds the three profile rows of UserInfoUserProfileActivity to fields and click listeners.
 */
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
        // Each row is found once, stored in its field and then given a listener. The field type
        // must match the view in the layout, or the cast throws ClassCastException.
        View  view1=(View)finder.findView(source,R.id.user_info_profile_id_info,"field 'mIdInfo' and method 'onClickView'");
        target.mIdInfo=(TextView)finder.findView(view1,R.id.user_info_profile_id_info,"field 'mIdInfo'");
        view1.setOnClickListener(new UserProfileClickListener1(this,target));

        View  view2=(View)finder.findView(source,R.id.user_info_profile_base_info,"field 'mBaseInfo' and method 'onClickView'");
        target.mBaseInfo=(TextView)finder.findView(view2,R.id.user_info_profile_base_info,"field 'mBaseInfo'");
        view2.setOnClickListener(new UserProfileClickListener3(this,target));

        View  view3=(View)finder.findView(source,R.id.user_info_profile_more_info,"field 'mMoreInfo' and method 'onClickView'");
        target.mMoreInfo=(LinearLayout)finder.findView(view3,R.id.user_info_profile_more_info,"field 'mMoreInfo'");
        view3.setOnClickListener(new UserProfileClickListener2(this,target));

    }

    /**
     * Clears the three fields bound above. The click listeners stay on the views.
     */
    public void unbindViews(T target){
        target.mIdInfo=null;
        target.mBaseInfo=null;
        target.mMoreInfo=null;
    }
}
