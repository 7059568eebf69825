/*
 * Handles a tap on a merchant row in the filter popup. It moves the adapter's mark, rewrites the
 * header label, closes the popup and reports the merchant id to the listener, in that order.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterViews.IndexListener listener;
    final FilterAdapter adapter;
    final ViewGroup group;
    final FrameLayout popupLayout;
    final View maskView;
    /**
     * The same list the adapter reads, so a position maps to the same merchant in both.
     */
    final List items;

    FilterItemClickListener(FilterAdapter adapter, List items,
                            ViewGroup group, View maskView, FrameLayout popupLayout,
                            FilterViews.IndexListener listener) {
        this.adapter = adapter;
        this.items = items;
        this.group = group;
        this.maskView = maskView;
        this.popupLayout = popupLayout;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        adapter.setSelectedPosition(position);
        MerchantResponse.Merchant item = (MerchantResponse.Merchant)items.get(position);
        // The group's first child must be a TextView; it holds the header label.
        TextView titleTv = (TextView)group.getChildAt(0);
        // Names longer than 3 characters are cut to 3 plus "...", so a 5-character name shows its
        // first 3 characters and the ellipsis; the all-entry literal is shown as a different
        // header literal.
        if (item.getMerchantName().length() > 3) {
            titleTv.setText(item.getMerchantName().substring(0, 3).concat("..."));
        } else {
            if ("全部".equals(item.getMerchantName())) {
                titleTv.setText("商户");
            } else {
                titleTv.setText(item.getMerchantName());
            }
        }
        FilterViews.hidePopup(maskView, popupLayout, group);
        listener.onItemSelected(item.getMerchantId());
    }
}
