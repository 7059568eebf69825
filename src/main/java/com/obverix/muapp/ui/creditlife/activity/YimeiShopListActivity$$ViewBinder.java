/*
 * Looks up the two required views of a YimeiShopListActivity through the finder, casts each to its
 * field's type and assigns it; unbind clears the same two fields so the activity no longer holds
 * those views.
 */
package com.obverix.muapp.ui.creditlife.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class YimeiShopListActivity$$ViewBinder<T extends YimeiShopListActivity>  implements BindingUtils.ViewBinder<T>{

    /**
     * Each view takes two finder calls that use the same id and field label, so renaming a field
     * or id means changing both calls and the unbind line together.
     */
    public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.containerView, "field \'containerView\'");
        target.containerView = (FrameLayout) finder.castView(view, R.id.containerView, "field \'containerView\'");

        view = (View) finder.findRequiredView(source, R.id.city_close, "field \'mCityClose\'");
        target.mCityClose = (ImageView) finder.castView(view, R.id.city_close, "field \'mCityClose\'");
    }

    public void unbind(T target) {

        target.containerView = null;

        target.mCityClose = null;

    }
}
