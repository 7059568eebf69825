/*
 * Adds paged pull-to-refresh to BaseFragment. The refresh view is looked up in the subclass's
 * content once the activity is created, and setRefreshMode then picks the listener for the allowed
 * pull directions. onDataLoaded replaces or extends dataList depending on currentPage. Both
 * onDataLoaded and finishRefreshing complete the refresh and restore BOTH mode when that mode is
 * selected; sendRequest is an empty hook for subclasses.
 */
package app.core;

import android.os.Bundle;

import com.zl.fqbao.R;

import java.util.ArrayList;

abstract class PullRefreshFragment<T> extends BaseFragment {
    int currentPage= 1;
    private int pageSize = 16;
    private ArrayList<T> dataList;
    int startPage =1;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setPageSize(int pageSize) {
        this.startPage = pageSize;
    }
    PullToRefreshView pullRefreshLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initPullRefreshLayout();
    }

    private void initPullRefreshLayout() {
        // Searched inside the subclass's content view; if no R.id.pullRefresh exists there, the
        // field stays null and the null-checked methods skip refresh handling.
        pullRefreshLayout =(PullToRefreshView) this.getParentView().findViewById(R.id.pullRefresh);
    }


    protected void onDataLoaded(Object data) {
        // Data that is not an ArrayList leaves dataList untouched but still ends the refresh
        // below.
        if (data != null && data instanceof ArrayList) {
            // Page 1, or no list yet, replaces the list; later pages append, e.g. page 2's items
            // follow page 1's.
            if (dataList != null && getCurrentPage() > 1) {
                dataList.addAll((ArrayList<T>) data);
            } else {
                dataList = (ArrayList<T>) data;
            }

        }

        if (pullRefreshLayout != null) {
            pullRefreshLayout.onRefreshComplete();
            if (refreshMode == PullToRefreshView.RefreshMode.BOTH){
                pullRefreshLayout.setMode(PullToRefreshView.RefreshMode.BOTH);
            }
        }
    }

    protected void finishRefreshing() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.onRefreshComplete();
            if (refreshMode == PullToRefreshView.RefreshMode.BOTH){
                pullRefreshLayout.setMode(PullToRefreshView.RefreshMode.BOTH);
            }
        }
    }


    protected PullToRefreshView getPullRefreshLayout() {
        return pullRefreshLayout;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    protected void sendRequest() {

    }

    /**
     * Defaults to BOTH, which is also the mode onDataLoaded and finishRefreshing re-apply after
     * each refresh.
     */
    PullToRefreshView.RefreshMode refreshMode = PullToRefreshView.RefreshMode.BOTH;
    public void setRefreshMode(PullToRefreshView.RefreshMode mode) {
        this.refreshMode = mode;
        // pullRefreshLayout is used without a null check, so this must be called after
        // onActivityCreated and with a layout that has the refresh view.
        pullRefreshLayout.setMode(refreshMode);
        bindRefreshListener();

    }

    public void bindRefreshListener() {

        // Pull from end loads more, pull from start reloads page 1, and BOTH gets a combined
        // listener; any other mode keeps whatever listener was set before.
        switch (refreshMode) {
            case PULL_FROM_END:
                pullRefreshLayout
                        .setOnRefreshListener(new OnLoadMoreListener(this));
                break;
            case PULL_FROM_START:
                pullRefreshLayout.setOnRefreshListener(new PullDownRefreshListener(this));
                break;
            case BOTH:
                pullRefreshLayout
                        .setOnRefreshListener(new PullRefreshListener(this));
                break;
            default:
                break;
        }
    }


    final void loadData() {
            new EndOfListTask(this).execute();
    }
}
