/*
 * Shows a pull-to-refresh list of merchants for the chosen city, fetched by a form POST, with a
 * header, a hidden footer, a banner and a city picker panel drawn over a mask. Listener and
 * callback classes in app.core reach this screen's private views and methods only through the
 * static accessors at the end. onCreate sets an application-wide token that onDestroy clears. A
 * refresh goes through sendRequest, which repeats the same request with the current cityName.
 */
package com.obverix.muapp.ui.creditlife.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import app.core.AdvBannerView;
import app.core.BaseListAdapter;
import app.core.BindingUtils;
import app.core.CityPanelHelper;
import app.core.ListBaseActivity;
import app.core.MuApplication;
import app.core.MerchantInfo;
import app.core.PullToRefreshView;
import app.core.ShopListAdapter;
import app.core.TaskLauncher;
import app.core.TitleBar;
import app.core.YimeiBannerHandler;
import app.core.YimeiCitySelectListener;
import app.core.YimeiCloseClickListener;
import app.core.YimeiCreditClickListener;
import app.core.YimeiFilterClickListener;
import app.core.YimeiShopListLoadCallback;

public class YimeiShopListActivity  extends ListBaseActivity<MerchantInfo> {


    @Override
    public String getPageName() {
        return YimeiShopListActivity.class.getSimpleName();
    }

    @Bind
    FrameLayout containerView;
    @Bind
    public ImageView mCityClose;

    /**
     * A null cityName means all regions; requestShops then sends an empty region with isAll "1".
     */
    public String cityName;
    private int pageIndex;
    /**
     * Inflated in onCreate but not added to the list here; callers fetch it with getHeaderView and
     * add it through addHeader.
     */
    private View headerView;

    public TextView cityTextView;

    private FrameLayout cityPopupView;
    public ShopListAdapter shopListAdapter;
    TextView myYimeiTextView;

    private TitleBar titleBar;
    private View cityPickerView;
    public AdvBannerView cityAdapter;
    private View footerView;


    @Override
    protected void initLayout() {

        setContentView(R.layout.activity_shoplist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills containerView and mCityClose through the generated ViewBinder, which must happen
        // before the city panel setup below uses them.
        BindingUtils.bind(this);

        // Sets the MuApplication token for the life of this screen; onDestroy resets it to null, so
        // the two calls must stay paired.
        MuApplication.getInstance().setToken("XF_HOSPITAL_BEAUTY");

        initTitleBar();

        // On first creation cityName is still null, so this first request asks for all regions.
        requestShops(cityName);

        headerView = getLayoutInflater().inflate(R.layout.layout_yimei_head, null);
        footerView = getLayoutInflater().inflate(R.layout.yimei_shoplist_foot, null);
        // The footer is added hidden and stays GONE until other code shows it through
        // getFooterView.
        footerView.setVisibility(View.GONE);
        addFooterView(footerView);

        this.setRefreshMode(PullToRefreshView.RefreshMode.PULL_FROM_START);

        cityTextView = (TextView) findViewById(R.id.text_city);
        myYimeiTextView = (TextView) findViewById(R.id.text_my_yimei);

        // The mask is built with the application context and gets its clicks from
        // YimeiFilterClickListener below.
        cityPickerView = CityPanelHelper.createMask(getApplicationContext());

        cityPopupView = CityPanelHelper.createCityPanel(this, cityPickerView, cityTextView, mCityClose, new YimeiCitySelectListener(this));

        cityPickerView.setOnClickListener(new YimeiFilterClickListener(this));

        // The mask is added before the panel, so in the FrameLayout the panel draws on top of it.
        containerView.addView(cityPickerView);

        containerView.addView(cityPopupView);

        pageIndex = 1;

        cityTextView.setOnClickListener(new YimeiCloseClickListener(this));

        // Banner results for this screen's banner key are delivered to YimeiBannerHandler.
        TaskLauncher.startBanners(this, "0APP_YIMEI_BANNER", new YimeiBannerHandler(this));

        myYimeiTextView.setOnClickListener(new YimeiCreditClickListener(this));

    }

    private void bindCityPopup() {
        CityPanelHelper.showPanel(cityPickerView, cityPopupView, cityTextView, mCityClose, this);
    }



    /**
     * For cityName "X" this sends region "X" with isAll "0"; for null it sends "" with "1". An
     * empty string is not treated as null, so it is sent as region "" with isAll "0".
     */
    private void requestShops(final String cityName) {
        String region = cityName;
        String isAll = "0";
        if (cityName == null) {
            region = "";
            isAll = "1";
        }

        String key = "3";
        TaskLauncher.startPostForm(this, "60", region, isAll, key, new YimeiShopListLoadCallback(this));
    }



    private void initTitleBar() {

        titleBar = getTitleBar();
        titleBar.setTitle("医美分期");
        titleBar.hideDivider();

    }


    @Override
    protected void onItemSelected(int position) {
    }

    @Override
    protected void sendRequest() {
        // The base request runs first, then the shop request for the current city is sent.
        super.sendRequest();

        requestShops(cityName);
    }


    @Override
    protected BaseListAdapter<MerchantInfo> createAdapter() {
        // If createAdapter runs more than once, the same adapter is reused, and its top margin is
        // reapplied each time.
        if (shopListAdapter == null) {
            shopListAdapter = new ShopListAdapter(this);
        }
        shopListAdapter.setTopMargin(10);
        return shopListAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MuApplication.getInstance().setToken(null);
    }

    // Accessors for the listeners and callbacks in app.core.

    public static void addHeader(YimeiShopListActivity activity, View view) {
        activity.addHeaderView(view);
    }

    public static View getHeaderView(YimeiShopListActivity activity) {
        return activity.headerView;
    }

    public static View getFooterView(YimeiShopListActivity activity) {
        return activity.footerView;
    }

    public static View getCityPickerView(YimeiShopListActivity activity) {
        return activity.cityPickerView;
    }

    public static FrameLayout getCityPopupView(YimeiShopListActivity activity) {
        return activity.cityPopupView;
    }

    public static Context getContext(YimeiShopListActivity activity) {
        return activity;
    }

    /**
     * Despite its name, this returns the pull-to-refresh layout itself, not a mode.
     */
    public static PullToRefreshView getRefreshMode(YimeiShopListActivity activity) {
        return activity.getRefreshLayout();
    }

    public static void updateCityPopup(YimeiShopListActivity activity) {
        activity.bindCityPopup();
    }

    public static void requestShops(YimeiShopListActivity activity, String cityName) {
        activity.requestShops(cityName);
    }

    /**
     * Passes loaded data to the list base class's onDataLoaded, since that method is not reachable
     * from the app.core callbacks.
     */
    public static void handleData(YimeiShopListActivity activity, Object data) {
        activity.onDataLoaded(data);
    }
}
