/*
 * Shows one message. The title and time come straight from the Bundle passed under "info", and the
 * body is either plain text or, when the bundle sets the link flag, HTML with an appended prompt
 * and a click listener built from the same bundle.
 */
package com.obverix.muapp.ui.mycenter.msgcenter.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.MsgInfoLinkClickListener;

public class MsgInfoActivity extends BaseActivity {

	@Bind
	TextView title;
	@Bind
	TextView time;
	@Bind
	TextView info;

	@Override
	public String getPageName() {
		return "MsgInfoActivity";
	}

	@Override
	protected void initLayout() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_info);
		setTitle("消息详情");
		BindingUtils.bind(this);
		// The launching intent must carry this bundle, because the lines below read from it
		// without a null check.
		Bundle msgInfo = getIntent().getBundleExtra("info");
		title.setText(msgInfo.getString("title"));
		time.setText(msgInfo.getString("time"));
		// Only this branch parses info as HTML, so markup in the text is rendered here and shown
		// literally in the else branch.
		if (msgInfo.getBoolean("ishavClickUrl")) {
			info.setText(Html.fromHtml(msgInfo.getString("info")
					+ "<font color='#467FCE'>点击进入>></font>"));
			info.setOnClickListener(new MsgInfoLinkClickListener(this, msgInfo));
		} else {
			info.setText(msgInfo.getString("info"));
		}
	}

}
