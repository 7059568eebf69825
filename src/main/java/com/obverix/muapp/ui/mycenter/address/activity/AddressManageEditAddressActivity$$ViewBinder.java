/*
 * Connects an AddressManageEditAddressActivity to its inflated layout. bind looks up each required
 * view by id from the source, casts it to the field's widget type and stores it on the target. For
 * the eight tappable views it also installs a numbered click listener built from this binder and
 * the target. unbind clears every field that bind set, so it belongs after bind; the click
 * listeners stay attached to the views themselves.
 */
package com.obverix.muapp.ui.mycenter.address.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.EditAddressClickListener1;
import app.core.EditAddressClickListener2;
import app.core.EditAddressClickListener3;
import app.core.EditAddressClickListener4;
import app.core.EditAddressClickListener5;
import app.core.EditAddressClickListener6;
import app.core.EditAddressClickListener7;
import app.core.EditAddressClickListener8;
import app.core.FocusHolder;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, since only fields
 * declared on AddressManageEditAddressActivity are touched.
 */
public class AddressManageEditAddressActivity$$ViewBinder<T extends AddressManageEditAddressActivity> implements BindingUtils.ViewBinder<T> {
    @Override
    public void bind(BindingUtils.ViewFinder finder, T target, Object source) {
        // Reused for each clickable view because the same reference is needed twice: once to cast
        // into the typed field and once to attach its listener.
        View view;
        // The lookup root is the source passed in by the caller, not the target; the text argument
        // names the field and method tied to this id.
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_type_select, "field 'mAddressType' and method 'onClickView'");
        target.mAddressType = (TextView) finder.castView(view, R.id.edit_address_address_type_select, "field 'mAddressType'");
        // Listener numbers do not follow declaration order: the type selector gets 3, the region
        // row 2, the name clear icon 1, and the phone clear icon 8, so keep each pairing intact
        // when reordering lines.
        view.setOnClickListener(new EditAddressClickListener3(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_city, "field 'mAddressSelected' and method 'onClickView'");
        target.mAddressSelected = (TextView) finder.castView(view, R.id.edit_address_address_city, "field 'mAddressSelected'");
        view.setOnClickListener(new EditAddressClickListener2(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_consignee_name_del, "field 'mDelConsigneeName' and method 'onClickView'");
        target.mDelConsigneeName = (ImageView) finder.castView(view, R.id.edit_address_address_consignee_name_del, "field 'mDelConsigneeName'");
        view.setOnClickListener(new EditAddressClickListener1(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_consignee_phone_del, "field 'mDelConsigneePhone' and method 'onClickView'");
        target.mDelConsigneePhone = (ImageView) finder.castView(view, R.id.edit_address_address_consignee_phone_del, "field 'mDelConsigneePhone'");
        view.setOnClickListener(new EditAddressClickListener8(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_school, "field 'mSchoolName' and method 'onClickView'");
        target.mSchoolName = (TextView) finder.castView(view, R.id.edit_address_address_school, "field 'mSchoolName'");
        view.setOnClickListener(new EditAddressClickListener6(this, target));
        // The school divider is bound as a plain View with no listener; the activity only toggles
        // its visibility together with the school row.
        target.mSchoolLine = (View) finder.findRequiredView(source, R.id.edit_address_address_school_line, "field 'mSchoolLine'");
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_detail_del, "field 'mDelAddressDetail' and method 'onClickView'");
        target.mDelAddressDetail = (ImageView) finder.castView(view, R.id.edit_address_address_detail_del, "field 'mDelAddressDetail'");
        view.setOnClickListener(new EditAddressClickListener4(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_set_default, "field 'mSettingDefaultAddress' and method 'onClickView'");
        target.mSettingDefaultAddress = (CheckBox) finder.castView(view, R.id.edit_address_address_set_default, "field 'mSettingDefaultAddress'");
        view.setOnClickListener(new EditAddressClickListener5(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_save, "field 'mSaveAddress' and method 'onClickView'");
        target.mSaveAddress = (Button) finder.castView(view, R.id.edit_address_address_save, "field 'mSaveAddress'");
        view.setOnClickListener(new EditAddressClickListener7(this, target));
        // The three input fields get no click listener, so each is looked up and cast in one
        // expression because the raw view is not needed again.
        target.mConsigneeName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_address_address_consignee_name, "field 'mConsigneeName'"), R.id.edit_address_address_consignee_name, "field 'mConsigneeName'");
        // The phone field is cast to FocusHolder rather than EditText, so the layout view with
        // this id must be a FocusHolder; the activity calls its setFormatPattern and
        // getPhoneNumber.
        target.mConsigneePhone = (FocusHolder) finder.castView((View) finder.findRequiredView(source, R.id.edit_address_address_consignee_phone, "field 'mConsigneePhone'"), R.id.edit_address_address_consignee_phone, "field 'mConsigneePhone'");
        target.mAddressDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_address_address_detail, "field 'mAddressDetail'"), R.id.edit_address_address_detail, "field 'mAddressDetail'");
    }

    @Override
    public void unbind(T target) {
        // Delegates so that unbindViews can also be called directly; both only reset fields.
        unbindViews(target);
    }

    /**
     * Nulls the same twelve fields that bind assigned, dropping the activity's view references;
     * calling a method on any of them afterwards throws a NullPointerException.
     */
    public void unbindViews(T target) {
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
