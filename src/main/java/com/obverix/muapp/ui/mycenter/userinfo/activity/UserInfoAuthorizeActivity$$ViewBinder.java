/*
 * Binds and releases the activity's auth list view: bind finds the required view with the
 * user_info_auth_list id, casts it and stores it in mAuthListView, and unbind clears that field.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.view.View;

import app.core.BindingUtils;

import com.zl.fqbao.R;

public class UserInfoAuthorizeActivity$$ViewBinder<T extends UserInfoAuthorizeActivity> implements BindingUtils.ViewBinder<T> {
    @Override public void bind(BindingUtils.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_info_auth_list, "field 'mAuthListView'");
        target.mAuthListView = finder.castView(view, R.id.user_info_auth_list, "field 'mAuthListView'");
    }

    @Override public void unbind(T target) {
        target.mAuthListView = null;
    }
}
