/*
 * Looks up the three required text views of a TransferDetailActivity, casts them to TextView and
 * assigns them to its account number, account name and bank name fields. unbind, which the
 * activity calls from onDestroy, sets those fields back to null.
 */
package com.obverix.muapp.ui.lending.activity;

import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class TransferDetailActivity$$ViewBinder<T extends TransferDetailActivity> implements BindingUtils.ViewBinder<T> {

    /**
     * For each field, the lookup and the cast use the same id and field label. Adding a view means
     * adding a matching lookup, a cast and a line that clears it in unbind.
     */
    @Override
    public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.account_no_text, "field \'mAccountNOTextView\'");
        target.mAccountNOTextView = (TextView) finder.castView(view, R.id.account_no_text, "field \'mAccountNOTextView\'");

        view = (View) finder.findRequiredView(source, R.id.account_name_text, "field \'mAccountNameTextView\'");
        target.mAccountNameTextView = (TextView) finder.castView(view, R.id.account_name_text, "field \'mAccountNameTextView\'");

        view = (View) finder.findRequiredView(source, R.id.bank_name_text, "field \'mBankNameTextView\'");
        target.mBankNameTextView = (TextView) finder.castView(view, R.id.bank_name_text, "field \'mBankNameTextView\'");
    }

    /**
     * Only the field references are cleared; the views themselves are not touched.
     */
    @Override
    public void unbind(T target) {
        target.mAccountNOTextView = null;

        target.mAccountNameTextView = null;

        target.mBankNameTextView = null;
    }

}
