/*
 * Wires the four views of one authorization list row into a UserAuthAdapter.ViewHolder. bind looks
 * up each required view by id in the source and casts it into the matching holder field, and
 * unbind nulls those same fields again.
 */
package com.obverix.muapp.ui.mycenter.userinfo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class UserAuthAdapter$ViewHolder$$ViewBinder<T extends UserAuthAdapter.ViewHolder>
        implements BindingUtils.ViewBinder {

    @Override
    public void unbind(Object target) {
        clearFields((T) target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, final Object target, Object source) {
        bindFields(finder, (T) target, source);
    }


    /**
     * Each view is looked up before it is cast, and the string passed with each lookup names the
     * holder field it is meant for.
     */
    public void bindFields(BindingUtils.ViewFinder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auth_item_img, "field 'mAuthImg'");
        target.mAuthImg = (ImageView) finder.castView(view, R.id.auth_item_img, "field 'mAuthImg'");
        view = finder.findRequiredView(source, R.id.auth_item_title, "field 'mAuthTitle'");
        target.mAuthTitle = (TextView) finder.castView(view, R.id.auth_item_title, "field 'mAuthTitle'");
        view = finder.findRequiredView(source, R.id.auth_item_content, "field 'mAuthContent'");
        target.mAuthContent = (TextView) finder.castView(view, R.id.auth_item_content, "field 'mAuthContent'");
        view = finder.findRequiredView(source, R.id.auth_item_status, "field 'mAuthStatus'");
        target.mAuthStatus = (TextView) finder.castView(view, R.id.auth_item_status, "field 'mAuthStatus'");

    }

    /**
     * Nulls exactly the four fields that bindFields set, so the holder no longer references the
     * row's views after unbinding.
     */
    public void clearFields(T target) {
        target.mAuthImg = null;
        target.mAuthTitle = null;
        target.mAuthContent = null;
        target.mAuthStatus = null;
    }
}
