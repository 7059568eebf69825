/*
 * Wires the search screen's views into its activity. bindFields looks up each of ten view ids in
 * the given source and assigns the cast result to the matching field. unbindFields nulls those
 * same ten fields, so the activity no longer holds the views. The target is generic, so any
 * subclass of the search activity binds the same way.
 */
package com.obverix.muapp.ui.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.EmptyRecyclerView;

public class GoodsSearchActivity$$ViewBinder<T extends GoodsSearchActivity> implements BindingUtils.ViewBinder<T> {

    @Override
    public void bindFields(BindingUtils.ViewFinder finder, final T target, Object source) {
        // Each lookup takes two steps: find returns the raw view for the id, then castView
        // converts it to the field's declared type. The quoted field text is passed with both
        // calls to say which field the view is for.
        View view;
        view = (View) finder.find(source, R.id.cancel_button, "field 'mCancelButton'");
        target.mCancelButton = (TextView) finder.castView(view, R.id.cancel_button, "field 'mCancelButton'");

        view = (View) finder.find(source, R.id.search_input_edit_text, "field 'mSearchInputEditText'");
        target.mSearchInputEditText = (EditText) finder.castView(view, R.id.search_input_edit_text, "field 'mSearchInputEditText'");

        view = (View) finder.find(source, R.id.clear_button, "field 'mClearButton'");
        target.mClearButton = (ImageView) finder.castView(view, R.id.clear_button, "field 'mClearButton'");

        // Both recycler fields use the empty-aware recycler type, and the cast assumes the layout
        // holds that type at these ids.
        view = (View) finder.find(source, R.id.search_history, "field 'mSearchHistoryRecyclerView'");
        target.mSearchHistoryRecyclerView = (EmptyRecyclerView) finder.castView(view, R.id.search_history, "field 'mSearchHistoryRecyclerView'");

        view = (View) finder.find(source, R.id.hot_search_layout, "field 'mHotSearchLayout'");
        target.mHotSearchLayout = (LinearLayout) finder.castView(view, R.id.hot_search_layout, "field 'mHotSearchLayout'");

        view = (View) finder.find(source, R.id.search_history_delete, "field 'mSearchHistoryDelete'");
        target.mSearchHistoryDelete = (ImageView) finder.castView(view, R.id.search_history_delete, "field 'mSearchHistoryDelete'");

        view = (View) finder.find(source, R.id.search_history_empty, "field 'mSearchHistoryEmpty'");
        target.mSearchHistoryEmpty = (TextView) finder.castView(view, R.id.search_history_empty, "field 'mSearchHistoryEmpty'");

        view = (View) finder.find(source, R.id.goods_search_tips, "field 'mSearchTipsRecyclerView'");
        target.mSearchTipsRecyclerView = (EmptyRecyclerView) finder.castView(view, R.id.goods_search_tips, "field 'mSearchTipsRecyclerView'");

        // The two empty-state holders differ in type: the tips one is a LinearLayout and the
        // history one is a TextView.
        view = (View) finder.find(source, R.id.goods_search_empty, "field 'mSearchTipsEmpty'");
        target.mSearchTipsEmpty = (LinearLayout) finder.castView(view, R.id.goods_search_empty, "field 'mSearchTipsEmpty'");

        view = (View) finder.find(source, R.id.search_hot_key_and_history, "field 'mSearchHotKeyAndHistory'");
        target.mSearchHotKeyAndHistory = (LinearLayout) finder.castView(view, R.id.search_hot_key_and_history, "field 'mSearchHotKeyAndHistory'");
    }

    @Override
    public void unbindFields(T target) {
        target.mCancelButton = null;
        target.mSearchInputEditText = null;
        target.mClearButton = null;
        target.mSearchHistoryRecyclerView = null;
        target.mHotSearchLayout = null;
        target.mSearchHistoryDelete = null;
        target.mSearchHistoryEmpty = null;
        target.mSearchTipsRecyclerView = null;
        target.mSearchTipsEmpty = null;
        target.mSearchHotKeyAndHistory = null;
    }
}
