/*
 * Handles a tap on one shop row. It records a tracking event, then opens the merchant introduction
 * page for the entry at the captured position, reading the adapter's list at click time.
 */
package app.core;

import android.view.View;

class ShopCellClickListener implements View.OnClickListener {
	final ShopListAdapter adapter;
	final int position;

	ShopCellClickListener(ShopListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Example: position 2, merchant id M7 and source tag home give
		// YIMEI_SHOPLIST_CELL_ROW_2_M7_home.
		String eventId = "YIMEI_SHOPLIST_CELL_ROW_"
				+ position + "_"
				+ adapter.mList.get(position).getMerchantId() + "_"
				+ adapter.sourceTag;
		String fromPage = ((BaseActivity) adapter.activity).getPageName();
		BeaconTracker.getInstance().recordTextEvent(eventId, null, null,
				fromPage);

		JumpRouter.getInstance().jumpSimple(adapter.activity,
				ApiUrls.merchantIntroductionPageUrl
						+ adapter.mList.get(position)
								.getMerchantId(), true);
	}
}
