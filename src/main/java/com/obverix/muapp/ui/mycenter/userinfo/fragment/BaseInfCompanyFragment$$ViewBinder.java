/*
 * Binds the company-information form of BaseInfCompanyFragment. bindFields looks up each required
 * view in the source by id and stores eight input or display views and three clear buttons in the
 * fragment's fields. It then attaches click listener objects to the three clear buttons and to
 * five row views, giving each listener this binder and the target. The lookup descriptions name
 * onClickView as the click handler. clearFields nulls the eleven stored fields, while the
 * listeners set on the views stay in place.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.CompanyFragmentClickListener1;
import app.core.CompanyFragmentClickListener2;
import app.core.CompanyFragmentFirstClick;
import app.core.CompanyFragmentSecondClick;
import app.core.CompanyFragmentThirdClick;
import app.core.CompanyFragmentFourthClick;
import app.core.CompanyFragmentFifthClick;
import app.core.CompanyFragmentSixthClick;

public class BaseInfCompanyFragment$$ViewBinder<T extends BaseInfCompanyFragment>
        implements BindingUtils.ViewBinder {

    @Override
    public void unbind(Object target) {
        clearFields((T) target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, final Object target, Object source) {
        bindFields(finder, (T)target, source);
    }

    /**
     * The eight plain fields are bound first, then the clear buttons; the five row ids are looked
     * up only to receive listeners and are never stored on the target.
     */
    public void bindFields(BindingUtils.ViewFinder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.company_name_edit, "field 'mCompanyNameEdit'");
        target.mCompanyNameEdit = (EditText) finder.castView(view, R.id.company_name_edit, "field 'mCompanyNameEdit'");
        view = finder.findRequiredView(source, R.id.company_type_select, "field 'mCompanyTypeSelect'");
        target.mCompanyTypeSelect = (TextView) finder.castView(view, R.id.company_type_select, "field 'mCompanyTypeSelect'");
        view = finder.findRequiredView(source, R.id.company_address_select, "field 'mCompanyAddressSelect'");
        target.mCompanyAddressSelect = (TextView) finder.castView(view, R.id.company_address_select, "field 'mCompanyAddressSelect'");
        view = finder.findRequiredView(source, R.id.company_address_detail_edit, "field 'mCompanyAddressDetailEdit'");
        target.mCompanyAddressDetailEdit = (EditText) finder.castView(view, R.id.company_address_detail_edit, "field 'mCompanyAddressDetailEdit'");
        view = finder.findRequiredView(source, R.id.company_phone_edit, "field 'mCompanyPhoneEdit'");
        target.mCompanyPhoneEdit = (EditText) finder.castView(view, R.id.company_phone_edit, "field 'mCompanyPhoneEdit'");
        view = finder.findRequiredView(source, R.id.company_size_select, "field 'mCompanySizeSelect'");
        target.mCompanySizeSelect = (TextView) finder.castView(view, R.id.company_size_select, "field 'mCompanySizeSelect'");
        view = finder.findRequiredView(source, R.id.company_job_select, "field 'mCompanyJobSelect'");
        target.mCompanyJobSelect = (TextView) finder.castView(view, R.id.company_job_select, "field 'mCompanyJobSelect'");
        view = finder.findRequiredView(source, R.id.company_salary_select, "field 'mCompanySalarySelect'");
        target.mCompanySalarySelect = (TextView) finder.castView(view, R.id.company_salary_select, "field 'mCompanySalarySelect'");
        // One looked-up view serves as both the stored field and the listener's host, so the
        // description names both the field and onClickView.
        view = finder.findRequiredView(source, R.id.company_name_edit_del, "field 'mCompanyNameEditDel' and method 'onClickView'");
        target.mCompanyNameEditDel = (ImageView) finder.castView(view, R.id.company_name_edit_del, "field 'mCompanyNameEditDel'");
        view.setOnClickListener(new CompanyFragmentClickListener1(this, target));
        view = finder.findRequiredView(source, R.id.company_address_detail_edit_del, "field 'mCompanyAddressDetailEditDel' and method 'onClickView'");
        target.mCompanyAddressDetailEditDel = (ImageView) finder.castView(view, R.id.company_address_detail_edit_del, "field 'mCompanyAddressDetailEditDel'");
        view.setOnClickListener(new CompanyFragmentClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.company_phone_edit_del, "field 'mCompanyPhoneEditDel' and method 'onClickView'");
        target.mCompanyPhoneEditDel = (ImageView) finder.castView(view, R.id.company_phone_edit_del, "field 'mCompanyPhoneEditDel'");
        // Listener classes are paired with views in this order, not in name order: phone clear
        // gets Fifth, type First, address Third, size Second, job Fourth and salary Sixth.
        view.setOnClickListener(new CompanyFragmentFifthClick(this, target));
        // No field keeps these row views, so after binding only their listeners refer to them.
        view = finder.findRequiredView(source, R.id.company_type, "method 'onClickView'");
        view.setOnClickListener(new CompanyFragmentFirstClick(this, target));
        view = finder.findRequiredView(source, R.id.company_address, "method 'onClickView'");
        view.setOnClickListener(new CompanyFragmentThirdClick(this, target));
        view = finder.findRequiredView(source, R.id.company_size, "method 'onClickView'");
        view.setOnClickListener(new CompanyFragmentSecondClick(this, target));
        view = finder.findRequiredView(source, R.id.company_job, "method 'onClickView'");
        view.setOnClickListener(new CompanyFragmentFourthClick(this, target));
        view = finder.findRequiredView(source, R.id.company_salary, "method 'onClickView'");
        view.setOnClickListener(new CompanyFragmentSixthClick(this, target));
    }

    /**
     * Only fields assigned in bindFields are nulled; the fragment must not touch them again until
     * it is rebound.
     */
    public void clearFields(T target) {
        target.mCompanyNameEdit = null;
        target.mCompanyTypeSelect = null;
        target.mCompanyAddressSelect = null;
        target.mCompanyAddressDetailEdit = null;
        target.mCompanyPhoneEdit = null;
        target.mCompanySizeSelect = null;
        target.mCompanyJobSelect = null;
        target.mCompanySalarySelect = null;
        target.mCompanyNameEditDel = null;
        target.mCompanyAddressDetailEditDel = null;
        target.mCompanyPhoneEditDel = null;
    }
}
