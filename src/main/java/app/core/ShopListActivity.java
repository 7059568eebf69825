/*
 * Shows a pull-to-refresh list of merchants. The list uses DecorationListAdapter and has a footer
 * that starts hidden. The first load starts in onCreate, and each refresh through sendRequest
 * loads again. ShopListLoadCallback passes the result to onDataLoaded and shows the footer once
 * merchants arrive.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zl.fqbao.R;

/**
 * 装修贷推荐商家列表
 */
public class ShopListActivity extends ListBaseActivity<MerchantInfo> {
    // 标题栏
    private TitleBar titleBar;
    private LayoutInflater mInflater;
    /**
     * Package-visible so ShopListLoadCallback can make it visible. It starts GONE so an empty or
     * failed load shows no footer.
     */
    View footerView;

    @Override
    public String getPageName() {
        return "ShopListActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_decorate_shoplist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化标题栏
        this.initTitleBar();
        mInflater = LayoutInflater.from(this);
        // Inflated without a parent, then added as the list footer before the first load begins.
        footerView = mInflater.inflate(R.layout.shoplist_foot, null);
        footerView.setVisibility(View.GONE);
        //添加到尾部，
        addFooterView(footerView);
        loadShopList();
        // The refresh mode is set after the first load has already been requested.
        this.setRefreshMode(PullToRefreshView.RefreshMode.PULL_FROM_START);
    }

    private void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setTitle("装修贷");
        titleBar.hideDivider();
    }

    @Override
    protected BaseListAdapter<MerchantInfo> createAdapter() {
        return new DecorationListAdapter(this);
    }

    @Override
    protected void sendRequest() {
        // Runs the base request logic first, then requests the merchants again.
        super.sendRequest();
        loadShopList();
    }

    private void loadShopList() {
        // The request is posted with the current session id, and the result is delivered to
        // ShopListLoadCallback.
        TaskLauncher.startPostForm(this, MuApplication.getInstance()
                                            .getSessionId(), "", "", "", new ShopListLoadCallback(this));
    }

    @Override
    protected void onItemSelected(int position) {

    }
}
