/*
 * Binds QrcodeActivity's text view and image view from its layout. bind casts the untyped source
 * to the activity and forwards it to bindFields, which looks up each required view by id, casts it
 * and stores it in the matching public field. unbind sets both fields back to null.
 */
package com.obverix.muapp.ui.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class QrcodeActivity$$ViewBinder<T extends QrcodeActivity> implements BindingUtils.ViewBinder {

    @Override
    public void unbind(Object target) {
        unbind((T) target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object source, Object root) {
        bindFields(finder, (T) source, root);
    }

    public void bindFields(BindingUtils.ViewFinder finder, T target, Object source) {
        View view;
        // Each view goes through a lookup step and then a cast step, and both steps are given the
        // field name as a label.
        view = finder.findRequiredView(source, R.id.qrcode_textview, "field 'mTextView'");
        view = finder.castView(view, R.id.qrcode_textview, "field 'mTextView'");
        target.mTextView = (TextView) view;

        view = finder.findRequiredView(source, R.id.qrcode_imageview, "field 'mImageView'");
        view = finder.castView(view, R.id.qrcode_imageview, "field 'mImageView'");
        target.mImageView = (ImageView) view;

    }

    /**
     * Clearing the fields drops this activity's references to the views.
     */
    public void unbind(T target) {
        target.mTextView = null;
        target.mImageView = null;
    }
}
