/*
 * Copies the five views of one address row out of a layout source into a view holder's fields, and
 * nulls them again on unbind. bind and unbind receive plain Objects and cast them to T, so the
 * caller must pass a holder as target. The adapter binds a holder once per newly inflated row and
 * then reuses it for every later position shown in that row.
 */
package com.obverix.muapp.ui.mycenter.address.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

/**
 * Typed on the holder so one binder serves any holder type that extends it.
 */
public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements BindingUtils.ViewBinder {

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object target, Object source) {
        injectViews(finder, (T) target, source);
    }

    @Override
    public void unbind(Object target) {
        clearFields((T) target);
    }

    public void injectViews(BindingUtils.ViewFinder finder, T target, Object source) {
        // Each view is found by its id in source and then cast to the field's type; the quoted
        // text names the field in both calls.
        target.mConsignee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_item_consignee, "field 'mConsignee'"), R.id.address_item_consignee, "field 'mConsignee'");
        target.mPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_item_phone, "field 'mPhone'"), R.id.address_item_phone, "field 'mPhone'");
        target.mAddressDefault = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_item_default, "field 'mAddressDefault'"), R.id.address_item_default, "field 'mAddressDefault'");
        target.mAddressDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_item_detail, "field 'mAddressDetail'"), R.id.address_item_detail, "field 'mAddressDetail'");
        target.mAddressEditButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.address_item_edit_address_btn, "field 'mAddressEditButton'"), R.id.address_item_edit_address_btn, "field 'mAddressEditButton'");
    }

    public void clearFields(T target) {
        // Unbinding resets all five fields that injectViews set, so the holder drops its view
        // references.
        target.mConsignee = null;
        target.mPhone = null;
        target.mAddressDefault = null;
        target.mAddressDetail = null;
        target.mAddressEditButton = null;
    }

}
