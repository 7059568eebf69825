/*
 * Toggles one filter chip between selected and unselected without keeping a flag: the chip's
 * current text color is the state. A click flips the color and border, then tells the selection
 * listener the filter id.
 */
package app.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

final class TagClickListener implements View.OnClickListener {
    final FilterViews.TagSelectionListener selectionListener;
    final TextView tagView;
    final SearchFilters.SearchFilter tagItem;
    final Context context;

    TagClickListener(TextView tagView, Context context,
                     FilterViews.TagSelectionListener listener,
                     SearchFilters.SearchFilter item) {
        this.tagView = tagView;
        this.context = context;
        this.selectionListener = listener;
        this.tagItem = item;
    }

    @Override
    public void onClick(View v) {
        // Selected chips carry maintain_hint_text_color. Any other color, including the one
        // FilterViews.resetTagViews restores, counts as unselected, so the next click selects the
        // chip.
        boolean isBlue = tagView.getCurrentTextColor() == ContextCompat.getColor(tagView.getContext(),
                R.color.maintain_hint_text_color);
        if (isBlue) {
            tagView.setTextColor(ContextCompat.getColor(context, R.color.action_hot_color));
            FilterViews.setBorderDrawable(tagView, R.drawable.text_view_border_gray);
            selectionListener.onTagDeselected(tagItem.getFilterId());
        } else {
            tagView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.maintain_hint_text_color));
            FilterViews.setBorderDrawable(tagView, R.drawable.text_view_radius_blue);
            selectionListener.onTagSelected(tagItem.getFilterId());
        }
    }
}
