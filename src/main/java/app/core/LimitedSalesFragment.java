/*
 * Shows the sale products for one activity and area as a list with a label header, dividers, pull
 * refresh and an empty-state text. When attached it reads its arguments and starts the product
 * request; ProductLoadCallback refills the shared products list and switches between the list and
 * the empty view. SaleItemClickListener opens a shop's detail screen through openShopDetail. The
 * host activity must implement FragmentInteractionListener and, for the request, be a
 * BaseActivity. The adapter and label header must exist before showList or showEmpty run.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple fragment subclass. Activities that contain this fragment
 * must implement the {@link FragmentInteractionListener} interface.
 */
public class LimitedSalesFragment extends BaseFragment {

    /**
     * Application context, used for the layout manager, divider drawable and adapter.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;

    private String areaId;
    private String activityId;
    private String activityType;
    private String labelText;
    private TextView emptyView;
    private TextView labelView;
    /**
     * Pull-to-refresh container; showEmpty and showList both end its refresh state.
     */
    private OverScrollScrollView refreshLayout;

    LimitedSaleAdapter adapter;
    FragmentInteractionListener listener;
    /**
     * The same list object is passed to the adapter, so ProductLoadCallback fills it in place and
     * then notifies the adapter.
     */
    List<SaleInfo> products = new ArrayList<>();

    /**
     * Handle refresh.
     */
    public interface FragmentInteractionListener {
        /**
         * Refresh content.
         */
        void refresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException.
        if (activity instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }

        // Arguments are read first because the request below sends activityId and areaId.
        readArguments();
        loadProducts(activityId, areaId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getActivity().getApplicationContext();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.limited_sales_list);
        refreshLayout = (OverScrollScrollView) view.findViewById(R.id.swipeRefresh);
        emptyView = (TextView) view.findViewById(R.id.interest_free_goods_empty);

        setupRefresh();
        setupRecycler();
        setupAdapter();

        // Chooses the initial view from whatever products are already present; an empty list shows
        // the empty text.
        if (products.size() == 0) {
            showEmpty();
        } else {
            showList();
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new ScrollRefreshListener(this));
    }

    private void setupRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Set because a row count change does not change the RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
        Drawable decorator = ContextCompat.getDrawable(mContext, R.drawable.recycleview_divider);
        DividerDecoration divider = new DividerDecoration(decorator);
        mRecyclerView.addItemDecoration(divider);
    }

    private void setupAdapter() {
        adapter = new LimitedSaleAdapter(mContext, activityType, products);
        mRecyclerView.setAdapter(adapter);
        // The header is added after the adapter exists, and it assigns labelView, which showEmpty
        // and showList write to.
        addLabelHeader(mRecyclerView);
        adapter.setOnItemClickListener(new SaleItemClickListener(this));
    }

    private void addLabelHeader(RecyclerView recyclerView) {
        View labelHeader = LayoutInflater.from(getActivity()).inflate(R.layout.interest_free_label, recyclerView, false);
        labelView = (TextView) labelHeader.findViewById(R.id.interest_free_label);
        adapter.addHeaderView(labelHeader);
    }

    /**
     * Opens ShopDetailActivity with the shop id under the key "SHOP_ID_KEY_NAME".
     */
    final void openShopDetail(String shopId) {
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("SHOP_ID_KEY_NAME", shopId);
        startActivity(intent);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_limited_sales, container, false);

        return view;
    }

    private void readArguments() {
        Bundle bundle = getArguments();

        // With no arguments bundle all four values stay null and the request is sent with null
        // ids.
        if (bundle != null) {
            areaId = bundle.getString("area_id");
            activityId = bundle.getString("activity_id");
            activityType = bundle.getString("activity_type");
            labelText = bundle.getString("label");
        }
    }

    public void loadProducts(String activityId, String areaId) {
        // Casts the host to BaseActivity; a different host type throws ClassCastException.
        ProductApi.fetchProducts((BaseActivity) getActivity(), activityId, areaId, new ProductLoadCallback(this));
    }

    /**
     * Clears the label text as well as hiding the list, unlike showList, which restores the label
     * from the arguments.
     */
    final void showEmpty() {
        refreshLayout.onRefreshComplete();
        labelView.setText("");
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    final void showList() {
        refreshLayout.onRefreshComplete();
        labelView.setText(labelText);
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached activity is not kept by this fragment.
        listener = null;
    }

}
