/*
 * Shows a pageable goods list for a search keyword and category, with sort tabs, a store filter
 * popup and a side drawer that holds tag and price filters. Each sort or filter action edits the
 * shared queryParams map. refreshSearch then applies the price inputs and reloads page one through
 * requestGoods, which posts the map with a GoodsListCallback2. onCreate must bind views before any
 * setup touches them and must read the intent extras before the first request. Listener and
 * callback classes in app.core reach private state and methods through the static accessors at the
 * end, and a background task reports back through MessageHandler.
 */
package com.obverix.muapp.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.PullToRefreshView;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.DelayedMessageRunnable;
import app.core.FilterCallback;
import app.core.FilterChangeListener;
import app.core.FilterDrawerListener;
import app.core.FilterViews;
import app.core.GoodsAdapter;
import app.core.GoodsItemClickListener;
import app.core.GoodsListCallback2;
import app.core.GoodsPagingListener;
import app.core.ListEditorActionListener;
import app.core.Logger2;
import app.core.MuApplication;
import app.core.ProductListResponse;
import app.core.PullToRefreshView2;
import app.core.RequestHelper;
import app.core.ShopDetailActivity;
import app.core.StoreLabelClickListener;
import app.core.ToastHelper;

public class GoodsSearchListActivity extends BaseActivity implements FilterViews.TagSelectionListener {

    @Bind(R.id.cancel_button)
    TextView mCancelButton;

    @Bind(R.id.search_input_edit_text)
    EditText mSearchInputEditText;

    @Bind(R.id.composite_label)
    LinearLayout mCompositeLabel;

    @Bind(R.id.price_label)
    LinearLayout mPriceLabel;

    @Bind(R.id.store_label)
    public LinearLayout mStoreLabel;

    @Bind(R.id.filter_label)
    public LinearLayout mFilterLabel;

    @Bind(R.id.goods_list)
    public PullToRefreshView2 mGoodsListView;

    @Bind(R.id.containerView)
    FrameLayout containerView;

    @Bind(R.id.drawer)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.filter_service)
    public LinearLayout mFilterService;


    @Bind(R.id.filter_reset)
    Button mFilterResetButton;

    @Bind(R.id.filter_confirm)
    Button mFilterConfirmButton;

    @Bind(R.id.goods_search_empty)
    LinearLayout mGoodsSearchEmptyView;

    @Bind(R.id.search_filter_highest_price)
    public EditText mHighestPriceInput;

    @Bind(R.id.search_filter_lowest_price)
    public EditText mLowestPriceInput;

    private GoodsAdapter goodsAdapter;

    /**
     * This same list object is handed to GoodsAdapter in setupGoodsList and returned by
     * getGoodsList.
     */
    private List<ProductListResponse.Product> goodsList = new ArrayList<>();

    /**
     * Holds the request parameters shared by every sort, filter and paging step. Keys are only put
     * or removed, never cleared all at once, so a sort or filter stays in effect until a later
     * step replaces or removes it.
     */
    private Map<String, String> queryParams = new HashMap<>(2);

    /**
     * Set from the intent extras. When the intent has no extras, keyword and categoryId stay null
     * and are put into queryParams as null values.
     */
    private String keyword;

    private String categoryId;

    /**
     * reloadFirstPage resets this to 1, nextPageNo increments it, and requestGoods sends it as
     * "page".
     */
    private int pageNo = 1;

    private FrameLayout storePanel;

    private View popupView;
    /**
     * 记录当前选中的 tab
     */
    private int selectedTab;

    private Handler mHandler;
    /**
     * Only stored and read through setTotalPages and getTotalPages; nothing in this class compares
     * pageNo to it.
     */
    private int totalPages = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setVisibility(View.GONE);
        // Binding must come before any step that uses a view field. readIntentExtras must come
        // before reloadFirstPage so the first request carries keyword and categoryId.
        BindingUtils.bind(this);
        mHandler = new MessageHandler(this);
        readIntentExtras();
        reloadFirstPage(queryParams);
        setupFilterPanel();
        setupSearchInput();
        setupGoodsList();
        bindClickListeners();
        setupDrawerListener();
        loadFilterOptions();
    }//end-method-onCreate

    /**
     * Holds the activity only through a weak reference, so pending messages do not keep a finished
     * activity reachable. Messages that arrive after the activity is collected, and null messages,
     * are dropped.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<GoodsSearchListActivity> activityRef;

        private MessageHandler(GoodsSearchListActivity t) {
            this.activityRef = new WeakReference<>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodsSearchListActivity activity = activityRef.get();
            if (activity != null && msg != null) {
                activity.handleMessage(msg);
            }
        }
    }

    private void setupSearchInput() {
        // Made non-focusable so a tap fires the click listener, which opens GoodsSearchActivity,
        // instead of editing the text in place. The keyword is shown without a cursor.
        mSearchInputEditText.setFocusable(false);
        mSearchInputEditText.setText(keyword);
        mSearchInputEditText.setCursorVisible(false);
        // Only the highest-price input gets the editor action listener; the lowest-price input
        // gets none.
        setEditorActionListener(mHighestPriceInput);
    }

    private void setEditorActionListener(EditText input) {
        ListEditorActionListener listener = new ListEditorActionListener(this);
        input.setOnEditorActionListener(listener);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        keyword = extras.getString("keyword", "");
        categoryId = extras.getString("categoryId", "");
    }

    private void reloadFirstPage(Map<String, String> queryParams) {
        pageNo = 1;
        requestGoods(false, queryParams);
    }

    /**
     * Writes pageSize 16, keyword, categoryId and page into the activity's own queryParams, but
     * posts the map passed in. The two are the same object when the caller passes queryParams
     * itself, as the calls from onCreate and refreshSearch do. isLoadMore only goes to the
     * callback.
     */
    private void requestGoods(boolean isLoadMore, Map<String, String> queryParams) {
        this.queryParams.put("pageSize", "16");
        this.queryParams.put("fuzzyName", keyword);
        this.queryParams.put("categoryId", categoryId);
        this.queryParams.put("page", String.valueOf(pageNo));
        RequestHelper.postForm(this, queryParams, new GoodsListCallback2(this, isLoadMore));
    }

    private void setupDrawerListener() {
        DrawerLayout.DrawerListener listener = new FilterDrawerListener(this);
        mDrawerLayout.addDrawerListener(listener);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    private void loadFilterOptions() {
        FilterCallback callback = new FilterCallback(this);
        RequestHelper.fetchList(this, callback);
    }

    private void setupGoodsList() {
        goodsAdapter = new GoodsAdapter(this, goodsList);
        mGoodsListView.setEmptyView(mGoodsSearchEmptyView);
        mGoodsListView.setAdapter(goodsAdapter);
        mGoodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
        mGoodsListView.setMode(PullToRefreshView.RefreshMode.BOTH);
        mGoodsListView.setOnRefreshListener(new GoodsPagingListener(this));
    }

    private void executeBackgroundTask() {
        // Runs a DelayedMessageRunnable on the application's shared thread pool rather than on the
        // calling thread. handleMessage acts only on message code 1.
        MuApplication.getInstance().getThreadPool().execute(new DelayedMessageRunnable(this));
    }

    /**
     * 打开产品（店铺）详情
     */
    private void openShopDetail(@NonNull ProductListResponse.Product product) {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // The product id is sent as a string under this key.
        intent.putExtra("SHOP_ID_KEY_NAME", String.valueOf(product.getProductId()));
        startActivity(intent);
    }

    private void setupFilterPanel() {
        // The mask view is added before the store panel, so the FrameLayout draws the panel above
        // the mask. Ending with selectedTab 1 and the composite label toggled makes composite the
        // starting tab; no request is sent here.
        popupView = FilterViews.createMaskView(getApplicationContext());
        storePanel = FilterViews.createPopup(this, popupView, mStoreLabel, new FilterChangeListener(this));
        popupView.setOnClickListener(new StoreLabelClickListener(this));
        containerView.addView(popupView);
        containerView.addView(storePanel);
        selectedTab = 1;
        FilterViews.toggleOneFilter(mCompositeLabel);
    }

    private void bindClickListeners() {
        mCancelButton.setOnClickListener(this);
        mCompositeLabel.setOnClickListener(this);
        mPriceLabel.setOnClickListener(this);
        mStoreLabel.setOnClickListener(this);
        mFilterLabel.setOnClickListener(this);
        mFilterConfirmButton.setOnClickListener(this);
        mFilterResetButton.setOnClickListener(this);
        mSearchInputEditText.setOnClickListener(this);
    }

    @Override
    public void onGeneralClick(View v) {
        switch (v.getId()) {
            // Each sort method runs before selectedTab is reassigned. It must see the previous tab
            // so it can reset that tab's label, and for store also the popup and merchant.
            case R.id.composite_label: {// 综合
                sortByComposite();
                selectedTab = 1;
                break;
            }
            case R.id.price_label: {// 价格
                sortByPrice();
                selectedTab = 2;
                break;
            }
            case R.id.store_label: {// 商家
                showStoreFilter();
                selectedTab = 3;
                break;
            }
            case R.id.filter_label: {// 过滤器
                openFilterDrawer();
                break;
            }
            case R.id.cancel_button: {
                finish();
                break;
            }
            case R.id.search_input_edit_text: {
                openSearch();
                break;
            }
            case R.id.filter_reset: {
                resetFilters();
                break;
            }
            case R.id.filter_confirm: {
                confirmFilters();
                break;
            }
            default:
                break;
        }
    }


    /**
     * Clears the tag views, the price inputs and filterList, but sends no request. minPrice and
     * maxPrice stay in queryParams until the next refreshSearch finds the inputs empty and removes
     * them.
     */
    private void resetFilters() {
        FilterViews.resetTagViews(mFilterService);
        mHighestPriceInput.setText("");
        mLowestPriceInput.setText("");
        queryParams.remove("filterList");
    }

    private void openSearch() {
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        intent.putExtra("key_words", mSearchInputEditText.getText().toString());
        startActivity(intent);
    }

    /**
     * Only closes the drawer; no request is sent from here.
     */
    private void confirmFilters() {
        closeFilterDrawer();
    }

    private void sortByComposite() {
        if (selectedTab == 2) {
            FilterViews.resetTwoFilter(mPriceLabel);
        }
        if (selectedTab == 3) {
            FilterViews.resetAllFilters(mStoreLabel, storePanel);
            FilterViews.hidePopup(popupView, storePanel, mStoreLabel);
            queryParams.remove("merchant");
        }
        // Each call flips the composite order. A true result puts "default:DESC" into sortList and
        // false puts "default:ASC", replacing any price sort.
        boolean isDesc = FilterViews.toggleOneFilter(mCompositeLabel);
        if (isDesc) {
            queryParams.put("sortList", "default:DESC");
        } else {
            queryParams.put("sortList", "default:ASC");
        }
        refreshSearch();
    }

    /**
     * Drops any sort and sets merchant to the position, except position 100, which removes
     * merchant instead. It then reloads page one with the current price inputs.
     */
    private void applyMerchant(int position) {
        queryParams.remove("sortList");
        if (position != 100) {
            queryParams.put("merchant", String.valueOf(position));
        } else {
            queryParams.remove("merchant");
        }
        refreshSearch();
    }

    /**
     * The price range is applied first, so every reload carries what the price inputs currently
     * hold.
     */
    private void refreshSearch() {
        applyPriceRange();
        reloadFirstPage(queryParams);
    }

    /**
     * The inputs are parsed only to validate and compare them; the original strings are what get
     * sent. For example, low "50" and high "20" both parse, and since 50 > 20, minPrice becomes
     * "20", maxPrice becomes "50" and the two inputs swap text. An empty input removes its own
     * key, and no swap is tried unless both inputs are filled.
     */
    private void applyPriceRange() {
        String lowestPrice = mLowestPriceInput.getText().toString();
        String highestPrice = mHighestPriceInput.getText().toString();
        int lowintPrice = 0;
        int highingPrice = 0;
        try {
            if (!TextUtils.isEmpty(lowestPrice)) {
                lowintPrice = Integer.parseInt(lowestPrice);
            }
            if (!TextUtils.isEmpty(highestPrice)) {
                highingPrice = Integer.parseInt(highestPrice);
            }
        } catch (NumberFormatException e) {
            // Text that fails to parse, such as "abc" or a value beyond int range, clears both
            // inputs and removes both price keys, even if only one input was bad.
            Logger2.error(GoodsSearchListActivity.class.getSimpleName(), "low-or-high-price format error");
            mLowestPriceInput.setText("");
            mHighestPriceInput.setText("");
            queryParams.remove("minPrice");
            queryParams.remove("maxPrice");
            return;
        }
        if (!TextUtils.isEmpty(lowestPrice)) {
            queryParams.put("minPrice", lowestPrice);
        } else {
            queryParams.remove("minPrice");
        }
        if (!TextUtils.isEmpty(highestPrice)) {
            queryParams.put("maxPrice", highestPrice);
        } else {
            queryParams.remove("maxPrice");
        }
        if (!TextUtils.isEmpty(lowestPrice) && !TextUtils.isEmpty(highestPrice)) {
            if (lowintPrice > highingPrice) {
                queryParams.put("minPrice", highestPrice);
                queryParams.put("maxPrice", lowestPrice);
                mLowestPriceInput.setText(highestPrice);
                mHighestPriceInput.setText(lowestPrice);
            }
        }
    }

    /**
     * Works like sortByComposite for the price tab: it resets the composite label or the store
     * filter, then flips the price order into sortList as "price:DESC" or "price:ASC".
     */
    private void sortByPrice() {
        if (selectedTab == 1) {
            FilterViews.resetOneFilter(mCompositeLabel);
        }
        if (selectedTab == 3) {
            FilterViews.resetAllFilters(mStoreLabel, storePanel);
            FilterViews.hidePopup(popupView, storePanel, mStoreLabel);
            queryParams.remove("merchant");
        }
        boolean isDesc = FilterViews.toggleTwoFilter(mPriceLabel);
        if (isDesc) {
            queryParams.put("sortList", "price:DESC");
        } else {
            queryParams.put("sortList", "price:ASC");
        }
        refreshSearch();
    }

    /**
     * Unlike the sort tabs, this sends no request and leaves sortList and merchant untouched. It
     * only resets the previous sort label, marks the store label and toggles the popup.
     */
    private void showStoreFilter() {
        if (selectedTab == 1) {
            FilterViews.resetOneFilter(mCompositeLabel);
        }
        if (selectedTab == 2) {
            FilterViews.resetTwoFilter(mPriceLabel);
        }
        FilterViews.selectOneFilter(mStoreLabel);
        FilterViews.togglePopup(popupView, storePanel, mStoreLabel);
    }

    private void openFilterDrawer() {
        // The store popup is hidden first so it is not left shown while the drawer is open.
        if (FilterViews.isPopupShown()) {
            FilterViews.hidePopup(popupView, storePanel, mStoreLabel);
        }
        mDrawerLayout.openDrawer(Gravity.END);
    }

    private void closeFilterDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    public void handleMessage(Message msg) {
        // Only code 1 is handled: it ends the list's refresh state and shows a "no more" toast.
        // Any other code is ignored.
        switch (msg.what) {
            case 1: {
                mGoodsListView.onRefreshComplete();
                ToastHelper.showMessage(this, "没有更多啦");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return "GoodsSearchListActivity";
    }

    /**
     * Deselecting a tag removes its id from filterList, which holds ids each followed by ";", for
     * example "3;7;". Removing the last id leaves an empty string, which onTagSelected treats as
     * empty.
     */
    @Override
    public void onTagDeselected(String id) {
        String filterList = queryParams.get("filterList");
        if (!TextUtils.isEmpty(filterList) && filterList.contains(id)) {
            // With filterList "3;7;" and id "3", ";3;7;" becomes ";7;" and then "7;". The leading
            // ";" lets the first id match the same way as the rest. contains(id) is a looser
            // substring test, so id "3" on "13;" gets here, but the replace finds no ";3;" and the
            // list stays "13;".
            queryParams.put("filterList", (";" + filterList).replace(";" + id + ";", ";").substring(1));
        }
    }

    @Override
    public void onTagSelected(String id) {
        String filterList = queryParams.get("filterList");
        if (TextUtils.isEmpty(filterList)) {
            queryParams.put("filterList", id + ";");
        } else if (!(";" + filterList).contains(";" + id + ";")) {
            queryParams.put("filterList", filterList + id + ";");
        }
    }

    // Accessors for the listeners and callbacks in app.core.

    public static void applyMerchant(GoodsSearchListActivity activity, int position) {
        activity.applyMerchant(position);
    }

    public static void hideKeyboard(GoodsSearchListActivity activity, View v) {
        activity.hideKeyboard(v);
    }

    public static void refreshSearch(GoodsSearchListActivity activity) {
        activity.refreshSearch();
    }

    public static void openShopDetail(GoodsSearchListActivity activity, ProductListResponse.Product product) {
        activity.openShopDetail(product);
    }

    /**
     * Callers may pass a map other than queryParams; requestGoods shows which map gets posted.
     */
    public static void reloadFirstPage(GoodsSearchListActivity activity, Map<String, String> queryParams) {
        activity.reloadFirstPage(queryParams);
    }

    public static void requestGoods(GoodsSearchListActivity activity, boolean isLoadMore, Map<String, String> queryParams) {
        activity.requestGoods(isLoadMore, queryParams);
    }

    /**
     * Returns the map itself, so a caller's edits go into the next request.
     */
    public static Map<String, String> getQueryParams(GoodsSearchListActivity activity) {
        return activity.queryParams;
    }

    public static List<ProductListResponse.Product> getGoodsList(GoodsSearchListActivity activity) {
        return activity.goodsList;
    }

    public static GoodsAdapter getGoodsAdapter(GoodsSearchListActivity activity) {
        return activity.goodsAdapter;
    }

    public static int getPageNo(GoodsSearchListActivity activity) {
        return activity.pageNo;
    }

    public static void setPageNo(GoodsSearchListActivity activity, int pageNo) {
        activity.pageNo = pageNo;
    }

    public static void nextPageNo(GoodsSearchListActivity activity) {
        // Increments without any check against totalPages.
        activity.pageNo++;
    }

    public static int getTotalPages(GoodsSearchListActivity activity) {
        return activity.totalPages;
    }

    public static void setTotalPages(GoodsSearchListActivity activity, int totalPages) {
        activity.totalPages = totalPages;
    }

    public static View getPopupView(GoodsSearchListActivity activity) {
        return activity.popupView;
    }

    public static FrameLayout getStorePanel(GoodsSearchListActivity activity) {
        return activity.storePanel;
    }

    public static Handler getHandler(GoodsSearchListActivity activity) {
        return activity.mHandler;
    }

    public static void startBackgroundLoad(GoodsSearchListActivity activity) {
        activity.executeBackgroundTask();
    }
}
