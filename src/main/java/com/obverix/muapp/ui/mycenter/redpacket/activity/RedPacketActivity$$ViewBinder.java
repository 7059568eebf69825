/*
 * Wires five views of RedPacketActivity. For each one it asks the finder for the required view by
 * resource id in the source, casts it to the field's type (ListView, TextView, RelativeLayout or
 * BannerView) and assigns it. These are the list, the message text and its layout, the disable
 * text and the empty-state banner that showResult switches between. unbind sets the same five
 * fields back to null, so the activity keeps no references to the released views.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BannerView;
import app.core.BindingUtils;

public class RedPacketActivity$$ViewBinder<T extends RedPacketActivity> implements BindingUtils.ViewBinder<T> {
	@Override
	public void bind(BindingUtils.ViewFinder finder, T target, Object source) {
		target.mRedPacketList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_list, "field 'mRedPacketList'"), R.id.red_packet_list, "field 'mRedPacketList'");
		target.mRedPacketMessageText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_message_text, "field 'mRedPacketMessageText'"), R.id.red_packet_message_text, "field 'mRedPacketMessageText'");
		target.mRedPacketMessageLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_message_layout, "field 'mRedPacketMessageLayout'"), R.id.red_packet_message_layout, "field 'mRedPacketMessageLayout'");
		target.mRedPacketQueryDisable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_query_disable_text, "field 'mRedPacketQueryDisable'"), R.id.red_packet_query_disable_text, "field 'mRedPacketQueryDisable'");
		target.mNoRedPackBanner = (BannerView) finder.castView((View) finder.findRequiredView(source, R.id.no_red_pack_banner, "field 'mNoRedPackBanner'"), R.id.no_red_pack_banner, "field 'mNoRedPackBanner'");
	}

	@Override
	public void unbind(T target) {
		target.mRedPacketList = null;
		target.mRedPacketMessageText = null;
		target.mRedPacketMessageLayout = null;
		target.mRedPacketQueryDisable = null;
		target.mNoRedPackBanner = null;
	}
}
