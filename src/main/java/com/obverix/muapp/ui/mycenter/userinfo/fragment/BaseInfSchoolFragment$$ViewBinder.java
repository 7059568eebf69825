/*
 * Binds the school fragment's four selection labels to their views and gives the four matching
 * rows click listeners; unbind nulls only the four label fields, leaving the listeners on their
 * rows.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.SchoolFragmentClickAction;
import app.core.SchoolFragmentFirstClick;
import app.core.SchoolFragmentSecondClick;
import app.core.SchoolFragmentThirdClick;

public class BaseInfSchoolFragment$$ViewBinder<T extends BaseInfSchoolFragment> implements BindingUtils.ViewBinder<T> {
  /**
   * The rows are looked up only to attach listeners; the fragment keeps no field for them.
   */
  @Override public void bind(final BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field it fills, and the labels are bound in the
    // order the fragment declares them.
    view = finder.findRequiredView(source, R.id.school_education_select, "field 'mSchoolEducationSelect'");
    target.mSchoolEducationSelect = finder.castView(view, R.id.school_education_select, "field 'mSchoolEducationSelect'");
    view = finder.findRequiredView(source, R.id.school_name_select, "field 'mSchoolNameSelect'");
    target.mSchoolNameSelect = finder.castView(view, R.id.school_name_select, "field 'mSchoolNameSelect'");
    view = finder.findRequiredView(source, R.id.school_area_select, "field 'mSchoolAreaSelect'");
    target.mSchoolAreaSelect = finder.castView(view, R.id.school_area_select, "field 'mSchoolAreaSelect'");
    view = finder.findRequiredView(source, R.id.school_graduation_select, "field 'mSchoolGraduationSelect'");
    target.mSchoolGraduationSelect = finder.castView(view, R.id.school_graduation_select, "field 'mSchoolGraduationSelect'");
    // The listener class names do not follow the row order: the area row uses
    // SchoolFragmentClickAction and the graduation row uses SchoolFragmentThirdClick, so check
    // here before changing a row's handler.
    view = finder.findRequiredView(source, R.id.school_education, "method 'onClickView'");
    view.setOnClickListener(new SchoolFragmentFirstClick(this, target));
    view = finder.findRequiredView(source, R.id.school_name, "method 'onClickView'");
    view.setOnClickListener(new SchoolFragmentSecondClick(this, target));
    view = finder.findRequiredView(source, R.id.school_area, "method 'onClickView'");
    view.setOnClickListener(new SchoolFragmentClickAction(this, target));
    view = finder.findRequiredView(source, R.id.school_graduation, "method 'onClickView'");
    view.setOnClickListener(new SchoolFragmentThirdClick(this, target));
  }

  @Override public void unbind(T target) {
    target.mSchoolEducationSelect = null;
    target.mSchoolNameSelect = null;
    target.mSchoolAreaSelect = null;
    target.mSchoolGraduationSelect = null;
  }
}
