/*
 * Wires the activity's views when binding runs. Each id is looked up with findRequiredView on the
 * given source. The save button and five section icons are cast into the target's fields, and six
 * views get click listeners built from this binder and the target. bindViews must run before the
 * target reads those fields. unbind clears only the six fields.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.view.View;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.BaseInfClickListener1;
import app.core.BaseInfClickListener2;
import app.core.BaseInfClickListener3;
import app.core.BaseInfClickListener4;
import app.core.BaseInfClickListener5;
import app.core.UserInfoBaseInfClickListener;

public class UserInfoBaseInfActivity$$ViewBinder<T extends UserInfoBaseInfActivity> implements BindingUtils.ViewBinder<T> {
    /**
     * The description strings passed to findRequiredView and castView name the field or method
     * being bound, so a failed lookup or cast for that id can say which binding it concerns.
     */
    @Override
    public void bindViews(BindingUtils.ViewFinder finder, final T target, Object source) {
        View view;
        // The save button is the only view that is both stored in a field and given a listener;
        // the local view is then reused for each header that only receives a listener.
        view = (View) finder.findRequiredView(source, R.id.user_base_inf_save, "field 'mUserBaseInfSave' and method 'onClick'");
        target.mUserBaseInfSave = finder.castView(view, R.id.user_base_inf_save, "field 'mUserBaseInfSave'");
        view.setOnClickListener(
                new UserInfoBaseInfClickListener(this, target));
        // The five section icons are stored without listeners; the activity later collects them
        // into its imageViews list and swaps their open and close drawables.
        target.mUserBaseInfCompanyImg = finder.castView((View) finder.findRequiredView(source, R.id.user_base_inf_company_img, "field 'mUserBaseInfCompanyImg'"), R.id.user_base_inf_company_img, "field 'mUserBaseInfCompanyImg'");
        target.mUserBaseInfSchoolImg = finder.castView((View) finder.findRequiredView(source, R.id.user_base_inf_school_img, "field 'mUserBaseInfSchoolImg'"), R.id.user_base_inf_school_img, "field 'mUserBaseInfSchoolImg'");
        target.mUserBaseInfHomeImg = finder.castView((View) finder.findRequiredView(source, R.id.user_base_inf_home_img, "field 'mUserBaseInfHomeImg'"), R.id.user_base_inf_home_img, "field 'mUserBaseInfHomeImg'");
        target.mUserBaseInfContactsImg = finder.castView((View) finder.findRequiredView(source, R.id.user_base_inf_contacts_img, "field 'mUserBaseInfContactsImg'"), R.id.user_base_inf_contacts_img, "field 'mUserBaseInfContactsImg'");
        target.mUserBaseInfPersonImg = finder.castView((View) finder.findRequiredView(source, R.id.user_base_inf_person_img, "field 'mUserBaseInfPersonImg'"), R.id.user_base_inf_person_img, "field 'mUserBaseInfPersonImg'");
        // Each section header gets its own numbered listener class: school 2, home 5, company 3,
        // contacts 4, person 1. The numbers do not follow the order here, so a new section needs
        // its own id and listener pair.
        view = (View) finder.findRequiredView(source, R.id.user_base_inf_school, "method 'onClick'");
        view.setOnClickListener(
                new BaseInfClickListener2(this, target));
        view = (View) finder.findRequiredView(source, R.id.user_base_inf_home, "method 'onClick'");
        view.setOnClickListener(
                new BaseInfClickListener5(this, target));
        view = (View) finder.findRequiredView(source, R.id.user_base_inf_company, "method 'onClick'");
        view.setOnClickListener(
                new BaseInfClickListener3(this, target));
        view = (View) finder.findRequiredView(source, R.id.user_base_inf_contacts, "method 'onClick'");
        view.setOnClickListener(
                new BaseInfClickListener4(this, target));
        view = (View) finder.findRequiredView(source, R.id.user_base_inf_person, "method 'onClick'");
        view.setOnClickListener(
                new BaseInfClickListener1(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are released; the listeners set in bindViews are not removed from their
        // views.
        target.mUserBaseInfSave = null;
        target.mUserBaseInfCompanyImg = null;
        target.mUserBaseInfSchoolImg = null;
        target.mUserBaseInfHomeImg = null;
        target.mUserBaseInfContactsImg = null;
        target.mUserBaseInfPersonImg = null;
    }
}
