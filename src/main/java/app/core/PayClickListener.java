/*
 * Opens the payment URL of one OrderListAdapter row, with a fixed query parameter appended, when
 * the pay button is clicked.
 */
package app.core;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;
    PayClickListener(OrderListAdapter orderListAdapter, int i) {
        adapter = orderListAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The parameter is joined with "&", so the stored pay URL must already have a query string
        // for the result to stay well formed.
        JumpRouter.getInstance().jumpSimple((BaseActivity) adapter.mContext, adapter.items.get(
                position).getOrderPayUrl() + "&transType=4", true);
    }
}
