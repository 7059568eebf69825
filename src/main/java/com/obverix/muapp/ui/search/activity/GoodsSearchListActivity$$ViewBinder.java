/*
 * Wires the view fields of GoodsSearchListActivity to views in its layout and clears them again.
 * The three-argument bindViews casts the target and hands it to bindTarget, which fills fifteen
 * fields through the supplied finder. The one-argument bindViews does no lookup: it casts the
 * target and hands it to unbindViews, which sets those same fifteen fields to null. The fields are
 * written directly, so they must stay non-private on the activity and this class must stay in the
 * activity's package.
 */
package com.obverix.muapp.ui.search.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import app.core.BindingUtils;
import app.core.PullToRefreshView2;

/**
 * Each method casts its Object target to T without a check. A target that is not a
 * GoodsSearchListActivity fails with ClassCastException when it is passed on to bindTarget or
 * unbindViews.
 */
public class GoodsSearchListActivity$$ViewBinder<T extends GoodsSearchListActivity> implements BindingUtils.ViewBinder {

    @Override
    public void bindViews(Object target) {
        unbindViews((T) target);
    }

    @Override
    public void bindViews(BindingUtils.ViewFinder finder, Object target, Object container) {
        bindTarget(finder, (T) target, container);
    }

    /**
     * For each field, the inner finder.view call looks the id up in container. Its result is then
     * passed to a second finder.view call as the container, with the same id and a description
     * naming the field. The result is cast to the field's type, so a layout view of a different
     * type throws ClassCastException. No assignment depends on another, so their order is free.
     */
    public void bindTarget(BindingUtils.ViewFinder finder, T activity, Object container) {
        activity.mCancelButton = (TextView) finder.view((View) finder.view(container, R.id.cancel_button, "field 'mCancelButton'"), R.id.cancel_button, "field 'mCancelButton'");
        activity.mSearchInputEditText = (EditText) finder.view((View) finder.view(container, R.id.search_input_edit_text, "field 'mSearchInputEditText'"), R.id.search_input_edit_text, "field 'mSearchInputEditText'");
        activity.mCompositeLabel = (LinearLayout) finder.view((View) finder.view(container, R.id.composite_label, "field 'mCompositeLabel'"), R.id.composite_label, "field 'mCompositeLabel'");
        activity.mPriceLabel = (LinearLayout) finder.view((View) finder.view(container, R.id.price_label, "field 'mPriceLabel'"), R.id.price_label, "field 'mPriceLabel'");
        activity.mStoreLabel = (LinearLayout) finder.view((View) finder.view(container, R.id.store_label, "field 'mStoreLabel'"), R.id.store_label, "field 'mStoreLabel'");
        activity.mFilterLabel = (LinearLayout) finder.view((View) finder.view(container, R.id.filter_label, "field 'mFilterLabel'"), R.id.filter_label, "field 'mFilterLabel'");
        activity.mGoodsListView = (PullToRefreshView2) finder.view((View) finder.view(container, R.id.goods_list, "field 'mGoodsListView'"), R.id.goods_list, "field 'mGoodsListView'");
        activity.containerView = (FrameLayout) finder.view((View) finder.view(container, R.id.containerView, "field 'containerView'"), R.id.containerView, "field 'containerView'");
        activity.mDrawerLayout = (DrawerLayout) finder.view((View) finder.view(container, R.id.drawer, "field 'mDrawerLayout'"), R.id.drawer, "field 'mDrawerLayout'");
        activity.mFilterService = (LinearLayout) finder.view((View) finder.view(container, R.id.filter_service, "field 'mFilterService'"), R.id.filter_service, "field 'mFilterService'");
        activity.mFilterResetButton = (Button) finder.view((View) finder.view(container, R.id.filter_reset, "field 'mFilterResetButton'"), R.id.filter_reset, "field 'mFilterResetButton'");
        activity.mFilterConfirmButton = (Button) finder.view((View) finder.view(container, R.id.filter_confirm, "field 'mFilterConfirmButton'"), R.id.filter_confirm, "field 'mFilterConfirmButton'");
        activity.mGoodsSearchEmptyView = (LinearLayout) finder.view((View) finder.view(container, R.id.goods_search_empty, "field 'mGoodsSearchEmptyView'"), R.id.goods_search_empty, "field 'mGoodsSearchEmptyView'");
        activity.mHighestPriceInput = (EditText) finder.view((View) finder.view(container, R.id.search_filter_highest_price, "field 'mHighestPriceInput'"), R.id.search_filter_highest_price, "field 'mHighestPriceInput'");
        activity.mLowestPriceInput = (EditText) finder.view((View) finder.view(container, R.id.search_filter_lowest_price, "field 'mLowestPriceInput'"), R.id.search_filter_lowest_price, "field 'mLowestPriceInput'");
    }

    /**
     * Nulls exactly the fifteen fields that bindTarget sets, dropping the references to the
     * layout's views. Any activity code that reads these fields afterwards gets null.
     */
    public void unbindViews(T target) {
        T activity = target;
        activity.mCancelButton = null;
        activity.mSearchInputEditText = null;
        activity.mCompositeLabel = null;
        activity.mPriceLabel = null;
        activity.mStoreLabel = null;
        activity.mFilterLabel = null;
        activity.mGoodsListView = null;
        activity.containerView = null;
        activity.mDrawerLayout = null;
        activity.mFilterService = null;
        activity.mFilterResetButton = null;
        activity.mFilterConfirmButton = null;
        activity.mGoodsSearchEmptyView = null;
        activity.mHighestPriceInput = null;
        activity.mLowestPriceInput = null;
    }
}
