/*
 * Opens the merchant page for a tapped merchant row. It copies the home title, id, name, scene
 * code, subtitle and description of the merchant at the captured position into a bundle, then
 * starts the activity with that bundle under the merchantInfo extra.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

class DecorationItemClickListener implements View.OnClickListener {

	final DecorationListAdapter adapter;
	final int position;

	DecorationItemClickListener(DecorationListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.mActivity,
				DecorationActivity.class);

		Bundle bundle = new Bundle();
		// The merchant detail is read without a null check. This is allowed because the adapter
		// attaches this listener only to rows whose detail is not null.
		bundle.putString("homeTitle", adapter.mList.get(position)
				.getMerchantDetail().getHomeTitle());
		bundle.putString("merchantId", adapter.mList.get(position)
				.getMerchantId());
		bundle.putString("merchantName", adapter.mList
				.get(position).getMerchantName());
		bundle.putString("scenceCode",
				adapter.mList.get(position).getSceneCode());
		bundle.putString("subTitle", adapter.mList.get(position)
				.getMerchantDetail().getSubTitle());
		bundle.putString("merchantDesc", adapter.mList
				.get(position).getMerchantDetail().getMerchantDesc());

		intent.putExtra("merchantInfo", bundle);
    	adapter.mActivity.startActivity(intent);
	}
}
