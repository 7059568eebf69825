/*
 * Connects a BaseInfContactsFragment's view fields and click handlers to the views of an inflated
 * layout. bind casts the target to T and passes it to bindFields, which finds each view in source
 * by resource id, casts it to the field's type and stores it on the fragment. The four clear
 * buttons and the two relation rows also get a click listener object built from this binder and
 * the fragment. unbind calls unbindFields, which sets the ten view fields back to null and leaves
 * the listeners set on the views in place.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.ContactsFragmentFirstClick;
import app.core.ContactsFragmentFifthClick;
import app.core.ContactsFragmentFourthClick;
import app.core.ContactsFragmentSecondClick;
import app.core.ContactsFragmentSixthClick;
import app.core.ContactsFragmentThirdClick;
import app.core.FocusHolder;

public class BaseInfContactsFragment$$ViewBinder<T extends BaseInfContactsFragment> implements BindingUtils.ViewBinder {

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object target, Object source) {
        // The unchecked cast assumes the caller passes an instance of T, a BaseInfContactsFragment
        // or subclass; any other object fails here with a ClassCastException.
        bindFields(finder, (T) target, source);
    }

    @Override
    public void unbind(Object target) {
        unbindFields((T) target);
    }
    /**
     * Each assignment finds the view in source by id and casts it to the field's declared type.
     * The last argument is a description naming the field or method the view serves, so it must be
     * kept in step with the field when a view is renamed.
     */
    public void bindFields(BindingUtils.ViewFinder finder, T target, Object source) {
        target.mContactsRelationSelectFirst = (TextView) finder.castView(finder.findRequiredView(source, R.id.contacts_relation_select_first, "field 'mContactsRelationSelectFirst'"), R.id.contacts_relation_select_first, "field 'mContactsRelationSelectFirst'");
        target.mContactsNameEditFirst = (EditText) finder.castView(finder.findRequiredView(source, R.id.contacts_name_edit_first, "field 'mContactsNameEditFirst'"), R.id.contacts_name_edit_first, "field 'mContactsNameEditFirst'");
        // view is reused for each view that needs both a field and a click listener.
        View view = finder.findRequiredView(source, R.id.contacts_name_edit_del_first, "field \'mContactsNameEditDelFirst\' and method \'onClickView\'");
        target.mContactsNameEditDelFirst = (ImageView) finder.castView(view, R.id.contacts_name_edit_del_first, "field 'mContactsNameEditDelFirst'");
        // Each of the six listener classes is used for exactly one id: name clear first gets
        // Second, name clear second gets First, phone clear first gets Third, phone clear second
        // gets Sixth, relation first gets Fourth and relation second gets Fifth.
        view.setOnClickListener(new ContactsFragmentSecondClick(this, target));
        target.mContactsPhoneEditFirst = (FocusHolder) finder.castView(finder.findRequiredView(source, R.id.contacts_phone_edit_first, "field 'mContactsPhoneEditFirst'"), R.id.contacts_phone_edit_first, "field 'mContactsPhoneEditFirst'");
        target.mContactsRelationSelectSecond = (TextView) finder.castView(finder.findRequiredView(source, R.id.contacts_relation_select_second, "field 'mContactsRelationSelectSecond'"), R.id.contacts_relation_select_second, "field 'mContactsRelationSelectSecond'");
        target.mContactsNameEditSecond = (EditText) finder.castView(finder.findRequiredView(source, R.id.contacts_name_edit_second, "field 'mContactsNameEditSecond'"), R.id.contacts_name_edit_second, "field 'mContactsNameEditSecond'");
        view = finder.findRequiredView(source, R.id.contacts_name_edit_del_second, "field \'mContactsNameEditDelSecond\' and method \'onClickView\'");
        target.mContactsNameEditDelSecond = (ImageView) finder.castView(view, R.id.contacts_name_edit_del_second, "field 'mContactsNameEditDelSecond'");
        view.setOnClickListener(new ContactsFragmentFirstClick(this, target));
        target.mContactsPhoneEditSecond = (FocusHolder) finder.castView(finder.findRequiredView(source, R.id.contacts_phone_edit_second, "field 'mContactsPhoneEditSecond'"), R.id.contacts_phone_edit_second, "field 'mContactsPhoneEditSecond'");
        view = finder.findRequiredView(source, R.id.contacts_phone_edit_del_first, "field \'mContactsPhoneEditDelFirst\' and method \'onClickView\'");
        target.mContactsPhoneEditDelFirst = (ImageView) finder.castView(view, R.id.contacts_phone_edit_del_first, "field 'mContactsPhoneEditDelFirst'");
        view.setOnClickListener(new ContactsFragmentThirdClick(this, target));
        view = finder.findRequiredView(source, R.id.contacts_phone_edit_del_second, "field \'mContactsPhoneEditDelSecond\' and method \'onClickView\'");
        target.mContactsPhoneEditDelSecond = (ImageView) finder.castView(view, R.id.contacts_phone_edit_del_second, "field 'mContactsPhoneEditDelSecond'");
        view.setOnClickListener(new ContactsFragmentSixthClick(this, target));
        // The two relation rows have no field on the fragment, only a click listener, so
        // unbindFields has nothing to clear for them.
        finder.findRequiredView(source, R.id.contacts_relation_first, "method \'onClickView\'").setOnClickListener(new ContactsFragmentFourthClick(this, target));
        finder.findRequiredView(source, R.id.contacts_relation_second, "method \'onClickView\'").setOnClickListener(new ContactsFragmentFifthClick(this, target));
    }

    /**
     * Nulls exactly the ten fields that bindFields assigns, so the fragment no longer holds its
     * views. Fragment code that reads these fields, such as hideKeyboard or the text watchers,
     * must not run after this.
     */
    public void unbindFields(T target) {
        target.mContactsRelationSelectFirst = null;
        target.mContactsNameEditFirst = null;
        target.mContactsNameEditDelFirst = null;
        target.mContactsPhoneEditFirst = null;
        target.mContactsRelationSelectSecond = null;
        target.mContactsNameEditSecond = null;
        target.mContactsNameEditDelSecond = null;
        target.mContactsPhoneEditSecond = null;
        target.mContactsPhoneEditDelFirst = null;
        target.mContactsPhoneEditDelSecond = null;
    }
}
