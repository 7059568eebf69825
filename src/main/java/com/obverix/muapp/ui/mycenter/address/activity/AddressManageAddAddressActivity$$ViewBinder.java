/*
 * Binds the views of the add-address screen onto fields of its activity and attaches click
 * listeners. bindViews looks up each view by resource id in the given source and casts it to the
 * field's declared type. For the eight controls whose description names onClickView, it also sets
 * a listener built from this binder and the target. unbind later clears the same twelve fields,
 * and bind and the Object overload of unbind only cast and delegate.
 */
package com.obverix.muapp.ui.mycenter.address.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.AddressAddClickHandler;
import app.core.AddressClickListener1;
import app.core.AddressClickListener5;
import app.core.BindingUtils;
import app.core.AddressClickListener2;
import app.core.AddressClickListener3;
import app.core.AddressClickListener6;
import app.core.FocusHolder;
import app.core.AddressClickListener7;
import app.core.AddressClickListener4;

/**
 * View injection
 * 
 */
public class AddressManageAddAddressActivity$$ViewBinder<T extends AddressManageAddAddressActivity> implements BindingUtils.ViewBinder {
  /**
   * target is cast unchecked to T. A target of another type fails with ClassCastException where a
   * field is accessed.
   */
  @Override 
  public void unbind(Object target) {
    unbind((T)target);
  }

  /**
   * Uses the same unchecked cast as unbind, and hands source unchanged to every findView call.
   */
  @Override 
  public void bind(BindingUtils.ViewFinder finder, Object target, Object source) {
    bindViews(finder, (T) target, source);
  }
  
  /**
   * One local view variable is reused for every lookup. Each result is cast for its field and,
   * when it is clickable, gets its own listener instance before the next lookup overwrites the
   * variable.
   */
  public void bindViews(BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    view = finder.findView(source, R.id.add_address_address_type_select, "field 'mAddressType' and method 'onClickView'");
    target.mAddressType = (TextView) finder.castView(view, R.id.add_address_address_type_select, "field 'mAddressType'");
    view.setOnClickListener(new AddressAddClickHandler(this, target));
    view = finder.findView(source, R.id.add_address_address_city, "field 'mAddressSelected' and method 'onClickView'");
    target.mAddressSelected = (TextView) finder.castView(view, R.id.add_address_address_city, "field 'mAddressSelected'");
    view.setOnClickListener(new AddressClickListener1(this, target));
    view = finder.findView(source, R.id.add_address_address_consignee_name_del, "field 'mDelConsigneeName' and method 'onClickView'");
    target.mDelConsigneeName = (ImageView) finder.castView(view, R.id.add_address_address_consignee_name_del, "field 'mDelConsigneeName'");
    view.setOnClickListener(new AddressClickListener2(this, target));
    view = finder.findView(source, R.id.add_address_address_consignee_phone_del, "field 'mDelConsigneePhone' and method 'onClickView'");
    target.mDelConsigneePhone = (ImageView) finder.castView(view, R.id.add_address_address_consignee_phone_del, "field 'mDelConsigneePhone'");
    view.setOnClickListener(new AddressClickListener3(this, target));
    view = finder.findView(source, R.id.add_address_address_school, "field 'mSchoolName' and method 'onClickView'");
    target.mSchoolName = (TextView) finder.castView(view, R.id.add_address_address_school, "field 'mSchoolName'");
    view.setOnClickListener(new AddressClickListener4(this, target));
    // mSchoolLine is declared as a plain View, so it is stored straight from findView with no cast
    // and no listener.
    target.mSchoolLine = finder.findView(source, R.id.add_address_address_school_line, "field 'mSchoolLine'");
    view = finder.findView(source, R.id.add_address_address_detail_del, "field 'mDelAddressDetail' and method 'onClickView'");
    target.mDelAddressDetail = (ImageView) finder.castView(view, R.id.add_address_address_detail_del, "field 'mDelAddressDetail'");
    view.setOnClickListener(new AddressClickListener5(this, target));
    view = finder.findView(source, R.id.add_address_address_set_default, "field 'mSettingDefaultAddress' and method 'onClickView'");
    target.mSettingDefaultAddress = (CheckBox) finder.castView(view, R.id.add_address_address_set_default, "field 'mSettingDefaultAddress'");
    view.setOnClickListener(new AddressClickListener6(this, target));
    view = finder.findView(source, R.id.add_address_address_save, "field 'mSaveAddress' and method 'onClickView'");
    target.mSaveAddress = (Button) finder.castView(view, R.id.add_address_address_save, "field 'mSaveAddress'");
    view.setOnClickListener(new AddressClickListener7(this, target));
    // The three text inputs get no click listener here; the activity reacts to them through its
    // own TextWatchers instead.
    view = finder.findView(source, R.id.add_address_address_consignee_name, "field 'mConsigneeName'");
    target.mConsigneeName = (EditText) finder.castView(view, R.id.add_address_address_consignee_name, "field 'mConsigneeName'");
    view = finder.findView(source, R.id.add_address_address_consignee_phone, "field 'mConsigneePhone'");
    // The view with this id has to be a FocusHolder for this cast to succeed, because the activity
    // declares the phone field with that type.
    target.mConsigneePhone = (FocusHolder) finder.castView(view, R.id.add_address_address_consignee_phone, "field 'mConsigneePhone'");
    view = finder.findView(source, R.id.add_address_address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = (EditText) finder.castView(view, R.id.add_address_address_detail, "field 'mAddressDetail'");
  }

  /**
   * Nulls every bound field so the target no longer references its views. Calling bindViews again
   * sets the fields back.
   */
  public void unbind(T target) {
    target.mAddressType = null;
    target.mAddressSelected = null;
    target.mDelConsigneeName = null;
    target.mDelConsigneePhone = null;
    target.mSchoolName = null;
    target.mSchoolLine = null;
    target.mDelAddressDetail = null;
    target.mSettingDefaultAddress = null;
    target.mSaveAddress = null;
    target.mConsigneeName = null;
    target.mConsigneePhone = null;
    target.mAddressDetail = null;
  }
}
