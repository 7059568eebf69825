/*
 * A titled single-row grid. It inflates layout_horizontalscroll_grid into itself, which holds an
 * ActionTitleBar and a GridView. setData fills the title bar, including its "more" link, stores
 * the section and an optional callback, then calls setAdapter. setAdapter gives each item its own
 * column and sizes the grid to the exact width of that one row. GridItemClickHandler and
 * TitleBarMoreListener read the package-visible clickCallback and sectionData.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class SectionGridLayout extends RelativeLayout {
    private Context          mContext;
    private LayoutInflater   inflater;                  // 从 xml 创建 View 的 Inflater
    private View             rootView;                  // layout 根节点
    private GridView         gridView;                // 升级版 listview，支持一行显示多个 item，支持点击 item 传递位置信息
    private LinearLayout.LayoutParams gridParams;    // gridView 的 layout param
    private DisplayMetrics   displayMetrics;            // 屏幕尺寸信息

    private ActionTitleBar   titleBar;

    // 在代码中 setData 时候设置的导航数据
    SectionListEntity sectionData;

    public SectionGridLayout(Context context) {
        super(context);
        mContext = context;

        init(0);
    }

    public SectionGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init(0);
    }

    public SectionGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init(0);
    }

    /**
     * The grid's params are cast to LinearLayout.LayoutParams, so in any layout used here the grid
     * must sit directly in a LinearLayout.
     */
    private void init(int layoutResID) {
        displayMetrics = getResources().getDisplayMetrics();

        inflater = LayoutInflater.from(getContext());
        if (layoutResID == 0) {
            rootView = inflater.inflate(R.layout.layout_horizontalscroll_grid, this);
        } else {
            rootView = inflater.inflate(layoutResID, this);
        }

        titleBar = (ActionTitleBar)findViewById(R.id.action_credit_products_action_titlebar_layout);
        gridView = (GridView)findViewById(R.id.horizantalscroll_grid);
        gridParams = (LinearLayout.LayoutParams)gridView.getLayoutParams();

        gridView.setOnItemClickListener(new GridItemClickHandler(this));
    }

    public void setGridViewBackground(int resId) {
        if (gridView != null) {
            gridView.setBackgroundResource(resId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
    }

    // callback 通知
    public static interface ItemChosenCallback {
        void onItemChosen(WebRequest row);
    }
    /**
     * Read by GridItemClickHandler. When it is null, a tapped item opens itself instead of being
     * reported.
     */
    ItemChosenCallback clickCallback = null;

    // 设置 grid view adapter，同时根据 adapter 的 item 数量动态调整 grid view 的布局
    protected void setAdapter(BaseAdapter adapter) {
        if (adapter != null && adapter.getCount() > 0) {
            gridView.setAdapter(adapter);
            // One column per item puts every item in a single row.
            int columnCount = adapter.getCount();
            gridView.setNumColumns(columnCount);
            int columnSpacing = StringUtils.dpToPx(getContext(), 8);
            gridView.setHorizontalSpacing(columnSpacing);

            // 下面开始铺排 grid 大小
            // 先计算单个 item 的宽度和高度
            View testView = gridView.getAdapter().getView(0, null, ((BaseListAdapter)gridView.getAdapter()).getListView());  // 有多个 item 加载的时候，这里我只需要第一个
            testView.measure(0, 0);
            int itemWidth = testView.getMeasuredWidth();
            int itemHeight = testView.getMeasuredHeight();

            // Example: 3 items 100px wide, with 24px spacing and 10px padding on each side, give
            // 300 + 2*24 + 20 = 368px.
            int gridWidth = itemWidth * columnCount + (columnCount - 1) * columnSpacing + gridView.getPaddingLeft() + gridView.getPaddingRight();
            // Single row, so the height is one item plus the vertical padding.
            int gridHeight = itemHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
            gridParams.width = gridWidth;
            gridParams.height = gridHeight;

            postInvalidate();
        } else {
            gridView.setAdapter(adapter);
        }
    }

    public void setData(SectionListEntity sectionListEntity) {
        // A null section is ignored. The context must be an Activity because of the cast below.
        if (sectionListEntity != null) {
            HorizontalScrollAdapter adapter = new HorizontalScrollAdapter((Activity) getContext());
            adapter.setItems(sectionListEntity.getItems());

            setData(sectionListEntity, adapter, null);
        }
    }

    public void setData(SectionListEntity sectionListEntity, ItemChosenCallback callback) {
        if (sectionListEntity != null) {
            HorizontalScrollAdapter adapter = new HorizontalScrollAdapter((Activity) getContext());
            adapter.setItems(sectionListEntity.getItems());

            setData(sectionListEntity, adapter, callback);
        }
    }

    public void setData(SectionListEntity sectionListEntity, BaseListAdapter<?> adapter) {
        setData(sectionListEntity, adapter, null);
    }

    public void setData(SectionListEntity sectionListEntity, BaseListAdapter<?> adapter, ItemChosenCallback callback) {
        // The section must be non-null on this path, since the title bar reads it right away. Each
        // call refills the title bar and installs a new "more" listener.
        sectionData = sectionListEntity;

        clickCallback = callback;

        titleBar.setTitle(sectionData.getTitle())
                .setMoreText(sectionData.getMoreLabel())
                .setImageUrl(sectionData.getImgUrl())
                .setMoreClickListener(new TitleBarMoreListener(this));

        // "More" is shown only when both the label and the target URL are non-empty. A label with
        // no target is hidden too.
        if (StringUtils.isEmpty(sectionData.getMoreLabel()) || StringUtils.isEmpty(sectionData.getMoreTargetUrl()))
            titleBar.setMoreVisible(false);
        else
            titleBar.setMoreVisible(true);

        setAdapter(adapter);
    }
}
