/*
 * Click handler for the pay button of payable orders. It opens the detail URL of the order at the
 * captured position through the router, casting the adapter's context to an activity.
 */
package app.core;

import android.view.View;

class ContractOrderPayListener implements View.OnClickListener {

    final ContractOrderListAdapter adapter;
	final int position;

	ContractOrderPayListener(ContractOrderListAdapter adapter, int position) {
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
