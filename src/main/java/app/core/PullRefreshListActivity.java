/*
 * BaseActivity for pull-to-refresh lists: it finds the PullToRefreshView after the base onCreate,
 * binds a refresh listener matching the chosen mode, and collects loaded pages into one item list.
 * The page number decides whether loaded data replaces or extends the list, and each load ends by
 * completing the refresh and reapplying BOTH mode when that mode is chosen.
 */
package app.core;

import android.os.Bundle;

import com.zl.fqbao.R;

import java.util.ArrayList;

public abstract class PullRefreshListActivity<T> extends BaseActivity {

    /**
     * 1-based page being loaded; onDataLoaded appends only when it is above 1.
     */
    int page = 1;// 当前页
    /**
     * Fixed at 16 and exposed through getPageSize for building requests.
     */
    private int pageSize = 16;// 每页大小
    int pageOffset = 1;// 总页数（服务器返回）
    private ArrayList<T> items;
    PullToRefreshView refreshLayout;
    PullToRefreshView.RefreshMode refreshMode = PullToRefreshView.RefreshMode.BOTH;

    PullRefreshListActivity() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after initLayout has set the content view, so the pullRefresh view can be found;
        // refreshLayout is null until then.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Uses BaseActivity.findViewById, which searches the subclass's content view first.
        refreshLayout = (PullToRefreshView) findViewById(R.id.pullRefresh);
    }

    @SuppressWarnings("unchecked")
    protected void onDataLoaded(Object data) {
        // Null or non-list data leaves items unchanged. Example: with 16 items on page 2, another
        // 16 give 32; on page 1 the new list replaces the old one.
        if (data != null && data instanceof ArrayList) {
            if (items != null && getPage() > 1) {
                items.addAll((ArrayList<T>) data);
            } else {
                items = (ArrayList<T>) data;
            }
        }
        if (this.refreshLayout != null) {
            refreshLayout.onRefreshComplete();
            if(refreshMode == PullToRefreshView.RefreshMode.BOTH){
                refreshLayout.setMode(PullToRefreshView.RefreshMode.BOTH);
            }
        }
    }

    protected void resetRefreshState() {
        if (this.refreshLayout != null) {
            refreshLayout.onRefreshComplete();
            if(refreshMode == PullToRefreshView.RefreshMode.BOTH){
                refreshLayout.setMode(PullToRefreshView.RefreshMode.BOTH);
            }
        }
    }

    protected void onRequestStart(int what) {
        // what is the server's total page count; a pull-up loads on while page < pageOffset.
        this.pageOffset = what;
    }

    protected PullToRefreshView getRefreshLayout() {
        return refreshLayout;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    protected void sendRequest(){}

    /**
     * 设置刷新模式，并根据模式绑定监听器
     *
     * @param mode RefreshMode
     */
    public void setRefreshMode(PullToRefreshView.RefreshMode mode) {
        // Needs refreshLayout, so call this only after onCreate has run.
        this.refreshMode = mode;
        refreshLayout.setMode(this.refreshMode);
        bindRefreshListener();
    }

    public void bindRefreshListener() {
        switch (this.refreshMode) {
            case PULL_FROM_END:// 加载下页数据
                refreshLayout.setOnRefreshListener(new PageLoadListener(this));
                break;
            case PULL_FROM_START:// 加载首页数据
                refreshLayout.setOnRefreshListener(new LoadFirstPageListener(this));
                break;
            case BOTH:// 同时启用两种情况
                // BOTH gets one listener for both directions; falling into default does nothing
                // more.
                refreshLayout.setOnRefreshListener(new PullRefreshListener2(this));
            default:
                break;
        }
    }

    final void startLoadTask() {
        // Each call starts a new DelayedLoadTask.
        new DelayedLoadTask(this).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
