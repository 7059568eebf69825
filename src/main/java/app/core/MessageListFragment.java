/*
 * Fragment showing a paged message list. Once the activity exists it adds a 10dp transparent
 * header, prepares the empty view, requests the first page and enables refreshing from both ends.
 * Each fetch goes through MsgApi with the current filter, the current page and a fixed page size.
 * Results come back through a PageResponseHandler, which reads adapter2, mEmptyView and
 * pullRefresh directly.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zl.fqbao.R;

public class MessageListFragment extends BaseListFragment<MsgItem> {
    private View rootView;
    MsgListAdapter adapter2;
    View mEmptyView = null;
    PullToRefreshView2 pullRefresh;
    /**
     * Sent as a string in the page-size parameter of every fetch.
     */
    private final int pageSize = 10;
    /**
     * Starts empty and is sent unchanged with each fetch; setFilter ignores null, so it never
     * becomes null.
     */
    private String filter = "";

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg_all, container,
                false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on rootView having already been stored by createContentView.
        initViews(rootView);
    }

    @Override
    protected void onItemSelected(int position) {

    }

    @Override
    protected BaseListAdapter<MsgItem> createAdapter() {
        // Kept in a field so PageResponseHandler can call notifyDataSetChanged on it after a page
        // arrives.
        adapter2 = new MsgListAdapter(getActivity());
        return adapter2;
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    protected void sendRequest() {

        super.sendRequest();
        // The base request logic runs first, then the fetch goes out with isUpdate false; the
        // initial load in initViews passes true.
        loadData(false);
    }

    private void initViews(View rootView) {
        pullRefresh = (PullToRefreshView2) rootView
                .findViewById(R.id.pullRefresh);
        View topHeader = new View(getContext());
        // The decor view's current width is used, which is 0 if the window has not been laid out
        // yet.
        int width = getActivity().getWindow().getDecorView().getWidth();
        int height = StringUtils.dpToPx(getContext(), 10);
        topHeader.setLayoutParams(new AbsListView.LayoutParams(width, height));
        topHeader.setBackgroundColor(Color.TRANSPARENT);
        addHeaderView(topHeader);
        /*加载为空数据*/
        mEmptyView = getHostActivity().getLayoutInflater().inflate(R.layout.msg_list_empty_layout, null);
        loadData(true);
        setRefreshMode(PullToRefreshView.RefreshMode.BOTH);
    }

    private void loadData(boolean isUpdate) {
        PageResponseHandler callback = new PageResponseHandler(this);
        // The host activity must be a BaseActivity for this cast. The page number is read at call
        // time, so it reflects the latest page handled by PageResponseHandler.
        MsgApi.fetchMessages((BaseActivity) getActivity(),filter, String.valueOf(getCurrentPage()),String.valueOf(pageSize),callback,isUpdate);
    }

    //设置filer进行过滤
    public void setFilter(String filer) {
        // A null argument keeps the previous filter. A new value takes effect only on the next
        // fetch.
        if(filer != null)
        this.filter = filer;
    }


}
