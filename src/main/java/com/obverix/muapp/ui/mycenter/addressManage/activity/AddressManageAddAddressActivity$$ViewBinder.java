/*
 * Binds the add-address screen's views into the activity's package-private fields, attaches click
 * listeners, and later clears those fields. bind looks up each view by resource id through the
 * supplied finder and casts it to the field's widget type. For eight of the twelve views it also
 * installs a listener built from this binder and the activity. unbind is meant to follow bind on
 * the same activity: it nulls every field bind set, so the activity drops its view references, but
 * it leaves the listeners on the views.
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
import common.CityClickListener;
import common.ConsigneeNameDelListener;
import common.DefaultCheckListener;
import common.DetailDelListener;
import common.PhoneDelListener;
import common.PhoneEditText;
import common.SaveClickListener;
import common.SchoolClickListener;
import common.TypeClickListener;
import common.ViewInjector;

public class AddressManageAddAddressActivity$$ViewBinder<T extends AddressManageAddAddressActivity> implements ViewInjector.ViewBinder {
    /**
     * The cast throws ClassCastException for any target other than this activity. Each find call
     * searches source and passes a text naming the field and handler that the view serves.
     */
    @Override public final void bind(final ViewInjector.ViewFinder finder, Object targetObject, KeyEvent.Callback source) {
        AddressManageAddAddressActivity target = (AddressManageAddAddressActivity) targetObject;
        View view;
        // Each clickable view takes the same three steps: look it up, store the cast widget in its
        // field, then set a listener holding both the binder and the activity. The field is
        // therefore assigned before its listener exists.
        view = (View) finder.find(source, R.id.add_address_address_type_select, "field 'mAddressType' and method 'onClickView'");
        target.mAddressType = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new TypeClickListener(this, target));
        view = (View) finder.find(source, R.id.add_address_address_city, "field 'mAddressSelected' and method 'onClickView'");
        target.mAddressSelected = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new CityClickListener(this, target));
        view = (View) finder.find(source, R.id.add_address_address_consignee_name_del, "field 'mDelConsigneeName' and method 'onClickView'");
        target.mDelConsigneeName = (ImageView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new ConsigneeNameDelListener(this, target));
        view = (View) finder.find(source, R.id.add_address_address_consignee_phone_del, "field 'mDelConsigneePhone' and method 'onClickView'");
        target.mDelConsigneePhone = (ImageView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new PhoneDelListener(this, target));
        view = (View) finder.find(source, R.id.add_address_address_school, "field 'mSchoolName' and method 'onClickView'");
        target.mSchoolName = (TextView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new SchoolClickListener(this, target));
        // The school divider is only stored and gets no listener. The activity shows and hides it
        // together with the school row.
        target.mSchoolLine = (View) finder.find(source, R.id.add_address_address_school_line, "field 'mSchoolLine'");
        view = (View) finder.find(source, R.id.add_address_address_detail_del, "field 'mDelAddressDetail' and method 'onClickView'");
        target.mDelAddressDetail = (ImageView) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new DetailDelListener(this, target));
        view = (View) finder.find(source, R.id.add_address_address_set_default, "field 'mSettingDefaultAddress' and method 'onClickView'");
        target.mSettingDefaultAddress = (CheckBox) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new DefaultCheckListener(this, target));
        view = (View) finder.find(source, R.id.add_address_address_save, "field 'mSaveAddress' and method 'onClickView'");
        target.mSaveAddress = (Button) ViewInjector.ViewFinder.castView(view);
        view.setOnClickListener(new SaveClickListener(this, target));
        // The three text inputs get no click listener here. The activity attaches its text
        // watchers to them in onCreate, which relies on these fields already being set.
        target.mConsigneeName = (EditText) ViewInjector.ViewFinder.castView((View) finder.find(source, R.id.add_address_address_consignee_name, "field 'mConsigneeName'"));
        target.mConsigneePhone = (PhoneEditText) ViewInjector.ViewFinder.castView((View) finder.find(source, R.id.add_address_address_consignee_phone, "field 'mConsigneePhone'"));
        target.mAddressDetail = (EditText) ViewInjector.ViewFinder.castView((View) finder.find(source, R.id.add_address_address_detail, "field 'mAddressDetail'"));
    }

    @Override public final void unbind(BindingTarget bindingTarget) {
        // Casting through Object compiles, but it throws ClassCastException at run time unless the
        // target is this activity.
        AddressManageAddAddressActivity target = (AddressManageAddAddressActivity) (Object) bindingTarget;
        // These twelve fields match the twelve assigned in bind. A field added to bind needs a
        // matching line here, or the activity keeps a view reference after unbinding.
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
