/*
 * Builds and drives the views of a search filter bar: a merchant dropdown popup over a mask,
 * toggleable tag chips and header groups whose state lives in the views themselves. createPopup
 * wires a ListView, a FilterAdapter and a FilterItemClickListener, then starts the merchant load;
 * togglePopup and hidePopup animate the popup and the mask together. The header helpers expect a
 * group whose child 0 is a TextView and child 1 an ImageView. They read selection back from the
 * text color and the current drawable. One static expanded flag records whether a popup is
 * showing, and all popups share it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class FilterViews {
    /**
     * Shared by every popup in the process; createPopup resets it to false and only togglePopup
     * sets it true.
     */
    private static boolean expanded = false;
    private static boolean pending = false;

    public static boolean isPopupShown() {
        return expanded;
    }

    /**
     * Does nothing when the flag says hidden, so a repeated call simply returns.
     */
    public static void hidePopup(View maskView, View popupLayout, ViewGroup parentView) {
        if (expanded) {
            popupLayout.setVisibility(View.GONE);
            popupLayout.setAnimation(AnimationUtils.loadAnimation(parentView.getContext(), R.anim.popup_from_down));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(parentView.getContext(), R.anim.popup_alpha_out));
            expanded = false;
        }
    }

    /**
     * Branches on the shared flag, not the popup's visibility; after createPopup the flag is
     * false, so the first call shows the popup and mask.
     */
    public static void togglePopup(View maskView, View popupLayout, ViewGroup parentView) {
        if (expanded) {
            hidePopup(maskView, popupLayout, parentView);
        } else {
            popupLayout.setVisibility(View.VISIBLE);
            popupLayout.setAnimation(AnimationUtils.loadAnimation(parentView.getContext(), R.anim.popup_from_top));
            maskView.setVisibility(View.VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(parentView.getContext(), R.anim.popup_alpha_in));
            expanded = true;
        }
    }

    /**
     * Returns a hidden popup whose list starts empty and fills when the merchant request answers.
     * The popup is not attached to any parent here, so the caller places it and the mask.
     */
    public static FrameLayout createPopup(BaseActivity activity,
                                          View maskView,
                                          ViewGroup parentView,
                                          IndexListener listener) {
        FrameLayout popupLayout = new FrameLayout(activity);
        ListView listView = new ListView(activity);
        List<MerchantResponse.Merchant> items = new ArrayList<>();
        FilterAdapter adapter = new FilterAdapter(activity, items);
        // The callback fills this same items list and notifies this adapter, so rows appear
        // whenever the request answers.
        loadStoreList(activity, listView, items, adapter);
        // Wrap-content height; StoreLoadCallback replaces these params to cap the list at six rows
        // when more arrive.
        listView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new FilterItemClickListener(adapter, items,
                parentView, maskView, popupLayout, listener));
        popupLayout.addView(listView);
        popupLayout.setVisibility(View.GONE);
        // Resets the shared flag, so building a new popup forgets whether an older one was open.
        expanded = false;
        return popupLayout;
    }

    private static void loadStoreList(BaseActivity activity, ListView container,
                                      List<MerchantResponse.Merchant> items, BaseAdapter adapter) {
        StoreLoadCallback storeLoadCallback = new StoreLoadCallback(items, adapter, container);
        RequestHelper.fetchItems(activity, storeLoadCallback);
    }

    /**
     * Replaces the parent's tags with one tag per filter. Every tag except the last gets a 10dp
     * right margin. A null or empty list adds nothing.
     */
    public static void addTagViews(ViewGroup parentView,
                                   List<SearchFilters.SearchFilter> tags,
                                   TagSelectionListener listener) {
        parentView.removeAllViews();
        if (tags != null && tags.size() > 0) {
            Context context = parentView.getContext();
            for (SearchFilters.SearchFilter item : tags) {
                TextView textView = new TextView(context);
                // Zero width with weight 1 makes all chips share the parent's width equally; the
                // parent must be a LinearLayout for these params to apply.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                // This is an identity check against the last element. If that same object also
                // appears earlier in the list, the earlier chip loses its margin too.
                if (tags.get(tags.size()-1) != item) {
                    params.setMargins(0, 0, StringUtils.dpToPx(context, 10.0f), 0);
                }
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                setBorderDrawable(textView, R.drawable.text_view_border_gray);
                textView.setText(item.getFilterName());
                textView.setTextSize(13);
                textView.setTextColor(ContextCompat.getColor(context, R.color.action_hot_color));
                textView.setOnClickListener(
                        new TagClickListener(textView, context, listener, item));
                parentView.addView(textView);
            }
        }
    }

    /**
     * Restores every child to the unselected look that addTagViews gives, without calling the
     * selection listener; each child must be a TextView.
     */
    public static void resetTagViews(ViewGroup parentView) {
        for (int i = 0, max = parentView.getChildCount(); i < max; ++i) {
            TextView tagView = (TextView)parentView.getChildAt(i);
            tagView.setTextColor(ContextCompat.getColor(parentView.getContext(), R.color.action_hot_color));
            setBorderDrawable(tagView, R.drawable.text_view_border_gray);
        }
    }

    public static void setBorderDrawable(View view, int resId) {
        // setBackground exists from API 16 (Jelly Bean); older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), resId));
        } else {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), resId));
        }
    }

    /**
     * Full-size overlay that starts hidden; togglePopup and hidePopup show and hide it together
     * with the popup.
     */
    public static View createMaskView(Context context) {
        View maskView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(params);
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(View.GONE);
        return maskView;
    }

    /**
     * A three-state cycle read back from the views. Unselected text color: switch to the selected
     * color with the down icon and return true. Selected with the down icon: switch to the up icon
     * and return false. Selected with any other icon: switch back to down and return true.
     */
    public static boolean toggleOneFilter(ViewGroup storeSortLayout) {
        Context context = storeSortLayout.getContext();
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        boolean isUnselected = textView.getCurrentTextColor() == ContextCompat.getColor(context, R.color.sub_text_color);
        if (isUnselected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_credit_life_head_bg));
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.search_filter_one_selected_down));
            return true;
        }
        // Drawables are compared through their ConstantState, because getDrawable returns a fresh
        // Drawable object that would never equal the one shown.
        Drawable.ConstantState downConstant = ContextCompat.getDrawable(context,
                R.drawable.search_filter_one_selected_down).getConstantState();
        boolean isDown = imageView.getDrawable().getConstantState().equals(downConstant);
        if (isDown) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.saerch_filter_one_selected_up));
            return false;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.search_filter_one_selected_down));
        return true;
    }

    /**
     * Returns the header to the unselected look, which is the text color toggleOneFilter tests
     * for.
     */
    public static void resetOneFilter(ViewGroup storeSortLayout) {
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        textView.setTextColor(ContextCompat.getColor(storeSortLayout.getContext(), R.color.sub_text_color));
        imageView.setImageDrawable(
                ContextCompat.getDrawable(storeSortLayout.getContext(), R.drawable.search_filter_one_unselected));
    }

    /**
     * Forces the selected-down look, the state that toggleOneFilter reports as true.
     */
    public static void selectOneFilter(ViewGroup storeSortLayout) {
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        textView.setTextColor(ContextCompat.getColor(storeSortLayout.getContext(), R.color.main_credit_life_head_bg));
        imageView.setImageDrawable(
                ContextCompat.getDrawable(storeSortLayout.getContext(), R.drawable.search_filter_one_selected_down));
    }

    /**
     * Resets the merchant header text and look, then moves the list's mark back to row 0.
     * popupLayout must come from createPopup, whose child 0 is a ListView holding a FilterAdapter.
     * The expanded flag is left unchanged.
     */
    public static void resetAllFilters(ViewGroup storeSortLayout, FrameLayout popupLayout) {
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        textView.setTextColor(ContextCompat.getColor(storeSortLayout.getContext(), R.color.sub_text_color));
        textView.setText("商户");
        imageView.setImageDrawable(
                ContextCompat.getDrawable(storeSortLayout.getContext(), R.drawable.search_filter_one_unselected));
        ListView listView = (ListView)popupLayout.getChildAt(0);
        FilterAdapter adapter = (FilterAdapter)listView.getAdapter();
        adapter.setSelectedPosition(0);
    }

    public static void resetTwoFilter(ViewGroup storeSortLayout) {
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        textView.setTextColor(ContextCompat.getColor(storeSortLayout.getContext(), R.color.sub_text_color));
        imageView.setImageDrawable(
                ContextCompat.getDrawable(storeSortLayout.getContext(), R.drawable.search_filter_two_unselected));
    }

    /**
     * Same read-back cycle as toggleOneFilter, but it starts upward. Unselected: selected color
     * with the up icon, returns false. Selected with the up icon: down icon, returns true.
     * Selected with any other icon: up icon, returns false.
     */
    public static boolean toggleTwoFilter(ViewGroup storeSortLayout) {
        Context context = storeSortLayout.getContext();
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        boolean isUnselected = textView.getCurrentTextColor() == ContextCompat.getColor(context, R.color.sub_text_color);
        if (isUnselected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_credit_life_head_bg));
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.search_filter_two_up));
            return false;
        }
        Drawable.ConstantState constant = ContextCompat.getDrawable(context,
                R.drawable.search_filter_two_up).getConstantState();
        boolean isUp = imageView.getDrawable().getConstantState().equals(constant);
        if (isUp) {
            imageView.setImageDrawable(
                    ContextCompat.getDrawable(storeSortLayout.getContext(), R.drawable.search_filter_two_down));
            return true;
        }
        imageView.setImageDrawable(
                ContextCompat.getDrawable(storeSortLayout.getContext(), R.drawable.search_filter_two_up));
        return false;
    }

    /**
     * Icon headers have only two looks, set by this and selectIconFilter; there is no toggle for
     * them here.
     */
    public static void resetIconFilter(ViewGroup storeSortLayout) {
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        textView.setTextColor(ContextCompat.getColor(storeSortLayout.getContext(), R.color.sub_text_color));
        imageView.setImageDrawable(ContextCompat.getDrawable(storeSortLayout.getContext(),
                R.drawable.search_filter_icon_unselected));
    }

    public static void selectIconFilter(ViewGroup storeSortLayout) {
        TextView textView = (TextView)storeSortLayout.getChildAt(0);
        ImageView imageView = (ImageView)storeSortLayout.getChildAt(1);
        textView.setTextColor(ContextCompat.getColor(storeSortLayout.getContext(), R.color.main_credit_life_head_bg));
        imageView.setImageDrawable(ContextCompat.getDrawable(storeSortLayout.getContext(),
                R.drawable.search_filter_icon_selected));
    }

    /**
     * TagClickListener calls these with the chip's filter id each time a chip flips on or off.
     */
    public interface TagSelectionListener {
        void onTagSelected(String filterId);

        void onTagDeselected(String filterId);
    }

    /**
     * FilterItemClickListener passes the chosen merchant's id here, not the list position.
     */
    public interface IndexListener {
        void onItemSelected(int index);
    }
}
