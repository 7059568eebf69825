/*
 * Connects an AddressManageEditAddressActivity to its inflated layout. bind looks up each required
 * view by resource id and casts it into the activity's matching package-private field. For eight
 * of those views it also attaches a click listener built from this binder and the activity. unbind
 * later nulls the same twelve fields. bind must run after the layout is set and before the
 * activity touches any of these fields.
 */
package com.obverix.muapp.ui.mycenter.addressManage.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import common.BindingTarget;
import common.ConsigneeNameDelListener;
import common.ConsigneePhoneDelListener;
import common.CityClickListener;
import common.DefaultCheckListener;
import common.DetailDelListener;
import common.PhoneEditText;
import common.SaveClickListener;
import common.SchoolClickListener;
import common.TypeClickListener;
import common.ViewInjector;

public class AddressManageEditAddressActivity$$ViewBinder<T extends AddressManageEditAddressActivity>
    implements ViewInjector.ViewBinder {
    /**
     * The string passed with each id names the target field and, where there is one, the
     * onClickView handler that the attached listener stands in for.
     */
    @Override public final void bind(ViewInjector.ViewFinder finder, Object targetObject, KeyEvent.Callback source) {
        AddressManageEditAddressActivity target = (AddressManageEditAddressActivity) targetObject;
        View view;
        // Each clickable view goes through the same three steps: find the required view, cast it
        // into its field, then attach a listener that gets this binder and the activity.
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_type_select, "field 'mAddressType' and method 'onClickView'");
        target.mAddressType = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new TypeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_city, "field 'mAddressSelected' and method 'onClickView'");
        target.mAddressSelected = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new CityClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_consignee_name_del, "field 'mDelConsigneeName' and method 'onClickView'");
        target.mDelConsigneeName = (ImageView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new ConsigneeNameDelListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_consignee_phone_del, "field 'mDelConsigneePhone' and method 'onClickView'");
        target.mDelConsigneePhone = (ImageView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new ConsigneePhoneDelListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_school, "field 'mSchoolName' and method 'onClickView'");
        target.mSchoolName = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new SchoolClickListener(this, target));
        // The divider under the school row is only looked up, with no listener; the activity shows
        // and hides it together with the school name.
        target.mSchoolLine = (View) finder.findRequiredView(source, R.id.edit_address_address_school_line, "field 'mSchoolLine'");
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_detail_del, "field 'mDelAddressDetail' and method 'onClickView'");
        target.mDelAddressDetail = (ImageView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new DetailDelListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_set_default, "field 'mSettingDefaultAddress' and method 'onClickView'");
        target.mSettingDefaultAddress = (CheckBox) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new DefaultCheckListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edit_address_address_save, "field 'mSaveAddress' and method 'onClickView'");
        target.mSaveAddress = (Button) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new SaveClickListener(this, target));
        // The three text inputs get no click listener here; after binding, the activity adds its
        // own text watchers and, for the phone field, a touch listener.
        target.mConsigneeName = (EditText) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.edit_address_address_consignee_name, "field 'mConsigneeName'"));
        target.mConsigneePhone = (PhoneEditText) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.edit_address_address_consignee_phone, "field 'mConsigneePhone'"));
        target.mAddressDetail = (EditText) ViewInjector.ViewFinder.castView((View) finder.findRequiredView(source, R.id.edit_address_address_detail, "field 'mAddressDetail'"));
    }

    /**
     * Only drops the twelve view references set in bind; it does not touch the views themselves.
     */
    @Override public final void unbind(BindingTarget bindingTarget) {
        // The argument is cast through Object to the activity type, so passing any other
        // BindingTarget fails here with a ClassCastException.
        AddressManageEditAddressActivity target = (AddressManageEditAddressActivity) (Object) bindingTarget;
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
