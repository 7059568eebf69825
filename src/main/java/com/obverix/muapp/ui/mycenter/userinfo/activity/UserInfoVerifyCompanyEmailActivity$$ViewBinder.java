/*
 * Binds the company email form. Three EditTexts, two clear icons and the send-code TextView are
 * looked up in source, cast and stored on the target. The two clear icons, the send-code view and
 * the save button each get a click listener built from this binder and the target. A single view
 * variable is reused between lookups, and unbindViews nulls the six stored fields.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.CompanyEmailClickListener1;
import app.core.CompanyEmailClickListener2;
import app.core.CompanyEmailClickListener3;
import app.core.VerifyEmailClickListener;

public class UserInfoVerifyCompanyEmailActivity$$ViewBinder<T extends UserInfoVerifyCompanyEmailActivity> implements  BindingUtils.ViewBinder{
    @Override
    public void unbind(Object target) {
       unbindViews((T)target);
    }

    @Override
    public void bind(BindingUtils.ViewFinder finder, Object target, Object source) {
        bindViews(finder,(T)target,source);
    }


    public void bindViews(BindingUtils.ViewFinder finder, T target, Object source){
           View view;

           // The three edit fields get no listener here; the activity adds its text watchers after
           // binding.
           view=finder.findView(source,R.id.company_name,"field 'mCompanyNameEdit'");
           target.mCompanyNameEdit=(EditText)finder.findView(view,R.id.company_name,"field 'mCompanyNameEdit'");

           view=finder.findView(source,R.id.company_email,"field 'mCompanyEmailEdit'");
           target.mCompanyEmailEdit=(EditText)finder.findView(view,R.id.company_email,"field 'mCompanyEmailEdit'");

           view=finder.findView(source,R.id.company_email_verifying,"field 'mCompanyEmailVerifyingEdit'");
           target.mCompanyEmailVerifyingEdit=(EditText)finder.findView(view,R.id.company_email_verifying,"field 'mCompanyEmailVerifyingEdit'");

           view=finder.findView(source,R.id.company_name_del,"field 'mCompanyNameDel' and method 'onClick'");
           target.mCompanyNameDel=(ImageView)finder.findView(view,R.id.company_name_del,"field 'mCompanyNameDel'");
           view.setOnClickListener(new CompanyEmailClickListener1(this,target));

           view=finder.findView(source,R.id.company_email_del,"field 'mCompanyEmailDel' and method 'onClick'");
           target.mCompanyEmailDel=(ImageView)finder.findView(view,R.id.company_email_del,"field 'mCompanyEmailDel'");
           // Listener numbers differ from lookup order: name clear uses 1, email clear 3, the
           // send-code button 2, and the save button a separate class.
           view.setOnClickListener(new CompanyEmailClickListener3(this,target));

           view=finder.findView(source,R.id.company_email_verifying_button,"field 'mCompanyEmailVerifyingButton' and method 'onClick'");
           target.mCompanyEmailVerifyingButton=(TextView)finder.findView(view,R.id.company_email_verifying_button,"field 'mCompanyEmailVerifyingButton'");
           view.setOnClickListener(new CompanyEmailClickListener2(this,target));

           // The save button is only given a listener and is never stored; the activity has no
           // field for it, so unbind has nothing to clear.
           view=finder.findView(source,R.id.company_email_validation_save_button,"method 'onClick'");
           view.setOnClickListener(new VerifyEmailClickListener(this, target));

    }

    public void unbindViews(T target){
             target.mCompanyNameEdit=null;
             target.mCompanyEmailEdit=null;
             target.mCompanyEmailVerifyingEdit=null;
             target.mCompanyNameDel=null;
             target.mCompanyEmailDel=null;
             target.mCompanyEmailVerifyingButton=null;

    }
}
