/*
 * Fills and clears the five view fields of an address list row holder. bind finds each required
 * view by its row resource id through the finder, casts it to a TextView or ImageView, and stores
 * it on the holder. unbind sets the same five fields to null. AddressListAdapter's ViewHolder
 * constructor calls ViewInjector.bindView, and getView then reads these fields to fill each row.
 */
package com.obverix.muapp.ui.mycenter.addressManage.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.ViewInjector;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder>
    implements ViewInjector.Binder {
  @Override
  public final void unbind(BindingTarget bindingTarget) {
    // The binding target is cast to the holder so that its package-visible fields can be cleared.
    AddressListAdapter.ViewHolder target = (AddressListAdapter.ViewHolder) (Object) bindingTarget;
    target.mConsignee = null;
    target.mPhone = null;
    target.mAddressDefault = null;
    target.mAddressDetail = null;
    target.mAddressEditButton = null;
  }

  @Override
  public final void bind(ViewInjector.ViewFinder finder, Object object, KeyEvent.Callback source) {
    AddressListAdapter.ViewHolder target = (AddressListAdapter.ViewHolder) object;
    // The label passed with each lookup names the holder field that receives the view.
    target.mConsignee = (TextView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.address_item_consignee, "field 'mConsignee'"));
    target.mPhone = (TextView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.address_item_phone, "field 'mPhone'"));
    target.mAddressDefault = (TextView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.address_item_default, "field 'mAddressDefault'"));
    target.mAddressDetail = (TextView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.address_item_detail, "field 'mAddressDetail'"));
    // The edit button is an ImageView; the adapter later gives it a click listener and the row's
    // entry as its tag.
    target.mAddressEditButton = (ImageView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.address_item_edit_address_btn, "field 'mAddressEditButton'"));
  }
}
