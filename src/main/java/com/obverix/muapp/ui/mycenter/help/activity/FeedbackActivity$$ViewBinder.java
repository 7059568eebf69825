/*
 * Wires the feedback screen's views to the activity. bind looks up each required view in the
 * source by id and casts it into the matching field of the target. It also attaches click handlers
 * to the submit button, the content edit box and the question-type label. unbind sets those same
 * five fields back to null.
 */
package com.obverix.muapp.ui.mycenter.help.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.FeedbackClickBinding;
import app.core.FeedbackSecondClickBinding;
import app.core.FeedbackThirdClickBinding;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements BindingUtils.ViewBinder<T> {
  @Override public void bind(BindingUtils.ViewFinder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_submit_imgbtn, "field 'mSubmitImgBtn' and method 'onClickView'");
    target.mSubmitImgBtn = finder.castView(view, R.id.feedback_submit_imgbtn, "field 'mSubmitImgBtn'");
    // Each click binding receives both this binder and the target; the content box and question
    // label get their own binding types below.
    view.setOnClickListener(new FeedbackClickBinding(this, target));
    view = finder.findRequiredView(source, R.id.feedback_edit, "field 'mFeedbackContentEdit' and method 'onClickView'");
    target.mFeedbackContentEdit = finder.castView(view, R.id.feedback_edit, "field 'mFeedbackContentEdit'");
    view.setOnClickListener(new FeedbackSecondClickBinding(this, target));
    // The contact box and the image grid are only stored in fields, with no click handler.
    view = finder.findRequiredView(source, R.id.contact_way, "field 'mContactWayEdit'");
    target.mContactWayEdit = finder.castView(view, R.id.contact_way, "field 'mContactWayEdit'");
    view = finder.findRequiredView(source, R.id.feedback_img_gridview, "field 'mFeedbackImgGridView'");
    target.mFeedbackImgGridView = finder.castView(view, R.id.feedback_img_gridview, "field 'mFeedbackImgGridView'");
    view = finder.findRequiredView(source, R.id.feedback_question_type, "field 'mQuestionTypeTxt' and method 'onClickView'");
    target.mQuestionTypeTxt = finder.castView(view, R.id.feedback_question_type, "field 'mQuestionTypeTxt'");
    view.setOnClickListener(new FeedbackThirdClickBinding(this, target));
  }

  /**
   * Clears only the fields that bind set; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mSubmitImgBtn = null;
    target.mFeedbackContentEdit = null;
    target.mContactWayEdit = null;
    target.mFeedbackImgGridView = null;
    target.mQuestionTypeTxt = null;
  }
}
