/*
 * Toggles the hidden memo lines of a coupon row, keeping the state in the clicked text itself:
 * 查看更多 when collapsed and 收起更多 when expanded.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final LinearLayout memoLayout;

    ExpandClickListener(CouponListAdapter adapter, LinearLayout memoLayout) {
        this.adapter = adapter;
        this.memoLayout = memoLayout;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        if ("查看更多".equals(textView.getText().toString())) {
            textView.setText("收起更多");
            // Children from index 3 on are the lines beyond the first three, which bindMemo hid;
            // the toggle is the last child.
            for (int i = 3; i < memoLayout.getChildCount(); i++) {
                memoLayout.getChildAt(i).setVisibility(
                        View.VISIBLE);
            }
        } else {
            textView.setText("查看更多");
            for (int i = 3; i < memoLayout.getChildCount(); i++) {
                // The last child is the toggle itself, so collapsing skips it to keep it visible.
                if (i != memoLayout.getChildCount() - 1) {
                    memoLayout.getChildAt(i).setVisibility(
                            View.GONE);
                }
            }
        }
    }
}
