/*
 * Opens the order detail page for one row of OrderListAdapter, building the URL from a fixed page
 * URL and that row's order id.
 */
package app.core;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;
    OrderDetailClickListener(OrderListAdapter orderListAdapter, int i) {
        adapter = orderListAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The row is looked up by position at click time, and the adapter's context must be a
        // BaseActivity for the cast to succeed.
        JumpRouter.getInstance().jumpSimple((BaseActivity) adapter.mContext, ApiUrls.houseOrderDetailPageUrl + adapter.items
                .get(position).getOrderId(),
                true);
    }
}
