/*
 * Copies the four views of the address management screen out of a layout source into the
 * activity's fields, and nulls them again on unbind. bind and unbind receive plain Objects and
 * cast them to T before delegating, so callers must pass an instance of the activity type as
 * target.
 */
package com.obverix.muapp.ui.mycenter.address.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.SwipeMenuListView;

public class MyCenterAddressManageActivity$$ViewBinder<T extends MyCenterAddressManageActivity> implements BindingUtils.ViewBinder {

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
        target.mAddressListView = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.my_center_address_list, "field 'mAddressListView'"), R.id.my_center_address_list, "field 'mAddressListView'");
        target.mAddAddressCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_card, "field 'mAddAddressCard'"), R.id.add_card, "field 'mAddAddressCard'");
        target.mCardTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_title, "field 'mCardTitle'"), R.id.card_title, "field 'mCardTitle'");
        target.mCardDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_detail, "field 'mCardDetail'"), R.id.card_detail, "field 'mCardDetail'");
    }

    public void clearFields(T target) {
        // Unbinding resets every field that injectViews set, so the activity keeps no view
        // references afterwards.
        target.mAddressListView = null;
        target.mAddAddressCard = null;
        target.mCardTitle = null;
        target.mCardDetail = null;
    }

}
