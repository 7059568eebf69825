/*
 * Drives the consuming home list screen: onCreateView subscribes a LoginStateListener to the
 * home-refresh event, and onActivityCreated binds the header views and then sets up the list,
 * which starts the section load and the hot-word load. ConsumingSectionCallback and
 * ConsumingBannerCallback write back into the package-visible searchLayout, brandLogoView and
 * hotKeywordText fields, so bindViews and the footer inflation must run before either load starts.
 * The pull listener hides the search header while pulling, and clicks are routed by view id to
 * category, messages or search.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;
import com.zl.fqbao.R;

public class ConsumingFragment extends BaseListFragment<SectionListEntity> implements View.OnClickListener {
    private View mParent;
    private FragmentActivity activity;
    private ImageView newMessageImage;
    private LinearLayout searchBar;

    RelativeLayout searchLayout;
    View brandLogoView;
    TextView hotKeywordText;

    /**
     * Shows the new-message dot only when the user is logged in and the session load state is
     * positive; it reads newMessageImage, so it relies on bindViews having run.
     */
    final void updateNewMessageIcon() {
        boolean hasNew = (AppSession.getInstance().isLoggedIn()) && (AppSession.getInstance().getLoadState() > 0);
        if (hasNew) {
            newMessageImage.setVisibility(View.VISIBLE);
        } else {
            newMessageImage.setVisibility(View.GONE);
        }
    }

    /**
     * Kept in a field so the same instance registered in onCreateView is the one unregistered in
     * onDestroyView.
     */
    private DataListener loginStateListener = new LoginStateListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 监听刷新
        EventBus.getInstance().register(AccountEvents.eventRefreshHome, true, loginStateListener);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(loginStateListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent view and host activity are cached first because bindViews and setupListView
        // both dereference them.
        mParent = getParentView();
        activity = getHostActivity();
        bindViews();
        setupListView();
    }

    private void bindViews() {
        searchLayout = (RelativeLayout)mParent.findViewById(R.id.layout_consuming_search);
        searchBar = (LinearLayout)mParent.findViewById(R.id.consuming_search_layout);
        searchBar.setOnClickListener(this);

        ImageView imageView = (ImageView)mParent.findViewById(R.id.consuming_category_image);
        imageView.setOnClickListener(this);
        // The click goes on the message container, whose id is the one onClick matches; the dot
        // inside it is only toggled by updateNewMessageIcon.
        View messageLayout = mParent.findViewById(R.id.consuming_messasge_image);
        newMessageImage = (ImageView) messageLayout.findViewById(R.id.new_message_image);
        hotKeywordText = (TextView)mParent.findViewById(R.id.search_hot_keyword);

        messageLayout.setOnClickListener(this);
        searchBar.setOnClickListener(this);
    }

    private void setupListView() {
        // The brand logo footer starts invisible; ConsumingSectionCallback shows it only once a
        // non-empty section list arrives.
        brandLogoView = activity.getLayoutInflater().inflate(R.layout.layout_company_brand_logo_general, null);
        brandLogoView.setVisibility(View.INVISIBLE);
        addFooterView(brandLogoView);
        showLoading(null);
        setRefreshMode(PullToRefreshView.RefreshMode.PULL_FROM_START);
        loadSectionList();
        loadBanner();
        PullToRefreshView2 listView = (PullToRefreshView2)getPullRefreshLayout();
        listView.setOnScrollListener(new ListScrollListener((ListView)getPullRefreshLayout().getRefreshableView(), searchLayout));
        // 设置下拉事件监听
        listView.setOnPullEventListener(new PullEventListener(this));
    }

    /**
     * 加载搜索热词
     */
    private void loadBanner() {

        RequestHelper.fetchInfo((BaseActivity)activity, new ConsumingBannerCallback(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consuming, container, false);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public BaseListAdapter<SectionListEntity> createAdapter() {
        SectionListAdapter adapter = new SectionListAdapter(getHostActivity());
        adapter.setTopMarginDp(10f);
        adapter.addSelectedPosition(0);
        adapter.addSelectedPosition(1);
        return adapter;
    }

    @Override
    protected void sendRequest() {
        // A refresh reloads only the sections; the hot keyword is fetched once, from
        // setupListView.
        loadSectionList();
    }

    private void loadSectionList() {
        // The header background is cleared to transparent before every section request; the
        // callback paints title_bg_color back when the list is empty or the request fails.
        searchLayout.setBackgroundResource(R.color.transparent);
        SectionLoader.loadSections((BaseActivity)activity, new ConsumingSectionCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are re-bound on resume and on visibility change, finding the same ids again and
        // re-attaching this fragment as click listener.
        bindViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        bindViews();
    }

    private void openMessageOrLogin() {
        Intent intent = new Intent();
        // Logged-in users open the message center; anyone else is sent to the login screen
        // instead.
        if(AppSession.getInstance().isLoggedIn()){
            intent.setClass(activity, MsgCenterActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(activity, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void startActivityOf(Class clazz) {
        startActivity(new Intent(activity, clazz));
    }

    @Override
    public void onClick(View v) {
        // Any id other than these three is ignored.
        switch (v.getId()){
            case R.id.consuming_category_image:
                startActivityOf(CategoryActivity.class);
                break;
            case R.id.consuming_messasge_image:
                openMessageOrLogin();
                break;
            case R.id.consuming_search_layout:
                startActivityOf(GoodsSearchActivity.class);
                break;
            default:
                break;
        }
    }

}
