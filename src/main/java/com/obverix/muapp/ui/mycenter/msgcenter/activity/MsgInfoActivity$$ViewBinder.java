/*
 * Looks up the title, time and info views in the given source through the finder, casts each to
 * TextView and stores it in the matching MsgInfoActivity field. unbind clears the same three
 * fields so the activity stops holding those views.
 */
package com.obverix.muapp.ui.mycenter.msgcenter.activity;

import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class MsgInfoActivity$$ViewBinder<T extends MsgInfoActivity> implements BindingUtils.ViewBinder<T> {
	@Override
	public void bind(BindingUtils.ViewFinder finder, T target, Object source) {
		target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
		target.info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
	}

	@Override
	public void unbind(T target) {
		target.title = null;
		target.time = null;
		target.info = null;
	}
}
