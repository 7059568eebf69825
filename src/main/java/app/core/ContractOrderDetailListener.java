/*
 * Click handler for a paid order's button. It reads the order at the captured position from the
 * adapter's list and opens that order's detail URL through the router, using the adapter's context
 * as the activity.
 */
package app.core;

import android.view.View;

class ContractOrderDetailListener implements View.OnClickListener {

	final ContractOrderListAdapter adapter;
	final int position;

	ContractOrderDetailListener(ContractOrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		JumpRouter
				.getInstance()
				.jumpSimple(
						(BaseActivity) adapter.mContext,
						adapter.items.get(position).getDetailUrl(),
						true);
	}
}
