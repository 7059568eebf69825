/*
 * Connects the home fragment's four view fields to views in the inflated layout and attaches click
 * listeners to three views; bind fills the fields and sets the listeners, and unbind later clears
 * the same four fields.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.HomeFragmentFirstClick;
import app.core.HomeFragmentSecondClick;
import app.core.HomeFragmentThirdClick;

public class BaseInfHomeFragment$$ViewBinder<T extends BaseInfHomeFragment> implements BindingUtils.ViewBinder<T> {
  @Override public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_type_select, "field 'mHomeTypeSelect'");
    target.mHomeTypeSelect = finder.castView(view, R.id.home_type_select, "field 'mHomeTypeSelect'");
    view = finder.findRequiredView(source, R.id.home_area_select, "field 'mHomeAreaSelect'");
    target.mHomeAreaSelect = finder.castView(view, R.id.home_area_select, "field 'mHomeAreaSelect'");
    view = finder.findRequiredView(source, R.id.home_area_detail_edit, "field 'mHomeAreaDetailEdit'");
    target.mHomeAreaDetailEdit = finder.castView(view, R.id.home_area_detail_edit, "field 'mHomeAreaDetailEdit'");
    // The delete icon is looked up once and serves both as a stored field and as a click target,
    // so it gets a field and a listener.
    view = finder.findRequiredView(source, R.id.home_area_detail_edit_del, "field 'mHomeAreaDetailEditDel' and method 'onClickView'");
    target.mHomeAreaDetailEditDel = finder.castView(view, R.id.home_area_detail_edit_del, "field 'mHomeAreaDetailEditDel'");
    view.setOnClickListener(new HomeFragmentSecondClick(this, target));
    // The type and area rows get listeners only and no field, since the fragment never reads them
    // directly.
    view = finder.findRequiredView(source, R.id.home_type, "method 'onClickView'");
    view.setOnClickListener(new HomeFragmentFirstClick(this, target));
    view = finder.findRequiredView(source, R.id.home_area, "method 'onClickView'");
    view.setOnClickListener(new HomeFragmentThirdClick(this, target));
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mHomeTypeSelect = null;
    target.mHomeAreaSelect = null;
    target.mHomeAreaDetailEdit = null;
    target.mHomeAreaDetailEditDel = null;
  }
}
