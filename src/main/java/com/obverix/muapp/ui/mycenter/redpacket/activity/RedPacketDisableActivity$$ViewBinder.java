/*
 * Binds three views of RedPacketDisableActivity by resource id: the list into mRedPacketView, the
 * message text into mRedPacketMsg and its layout into mRedPacketMsgView. Each one is looked up as
 * required in the source and cast to its field type. unbind nulls the same three fields.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;

public class RedPacketDisableActivity$$ViewBinder<T extends RedPacketDisableActivity> implements BindingUtils.ViewBinder<T> {
	@Override
	public void bind(BindingUtils.ViewFinder finder, T target, Object source) {
		target.mRedPacketView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_list, "field 'mRedPacketView'"), R.id.red_packet_list, "field 'mRedPacketView'");
		target.mRedPacketMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_message_text, "field 'mRedPacketMsg'"), R.id.red_packet_message_text, "field 'mRedPacketMsg'");
		target.mRedPacketMsgView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_message_layout, "field 'mRedPacketMsgView'"), R.id.red_packet_message_layout, "field 'mRedPacketMsgView'");
	}

	@Override
	public void unbind(T target) {
		target.mRedPacketView = null;
		target.mRedPacketMsg = null;
		target.mRedPacketMsgView = null;
	}
}
