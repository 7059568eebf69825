/*
 * Grid of items that grows tall enough to show every row. It inflates item_home_profess_area_list
 * into itself and finds the profess_grid GridView. setData either builds a ProfessAreaAdapter from
 * the section's items or takes a given adapter, and stores the section and an optional callback.
 * It then calls setAdapter, which picks the column count and sets the grid height from the first
 * item's measured height.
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
import android.widget.RelativeLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class ProfessAreaGridLayout extends RelativeLayout {
    private Context          mContext;
    private LayoutInflater inflater;                  // 从 xml 创建 View 的 Inflater
    private View rootView;                  // layout 根节点
    private GridView gridView;                // 升级版 listview，支持一行显示多个 item，支持点击 item 传递位置信息
    private LayoutParams gridParams;    // gridView 的 layout param
    private DisplayMetrics displayMetrics;            // 屏幕尺寸信息

    // 在代码中 setData 时候设置的导航数据
    private SectionListEntity sectionData;

    public ProfessAreaGridLayout(Context context) {
        super(context);
        mContext = context;
        init(0);
    }

    public ProfessAreaGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(0);
    }

    public ProfessAreaGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(0);
    }

    /**
     * A layoutResID of 0 selects the default layout, and every constructor passes 0. The grid's
     * layout params are cast to RelativeLayout.LayoutParams, so in any layout used here
     * profess_grid must sit directly in a RelativeLayout.
     */
    private void init(int layoutResID) {
        displayMetrics = getResources().getDisplayMetrics();

        inflater = LayoutInflater.from(getContext());
        if (layoutResID == 0) {
            rootView = inflater.inflate(R.layout.item_home_profess_area_list, this);
        } else {
            rootView = inflater.inflate(layoutResID, this);
        }

        gridView = (GridView)findViewById(R.id.profess_grid);
        gridParams = (LayoutParams)gridView.getLayoutParams();

        gridView.setOnItemClickListener(new CardItemClickListener(this));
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
    public static interface ProfessItemChosenCallback {
        void onItemChosen(WebRequest row);
    }
    /**
     * Set on each setData call, to null when no callback is passed.
     */
    ProfessItemChosenCallback clickCallback = null;

    // 设置 grid view adapter，同时根据 adapter 的 item 数量动态调整 grid view 的布局
    protected void setAdapter(BaseAdapter adapter) {
        // Example: 6 items give 4 columns and 6/4 = 1 row, and the remainder of 2 adds a second
        // row, so the height is twice the item height. 3 items give 3 columns and 1 row.
        if (adapter != null && adapter.getCount() > 0) {
            gridView.setAdapter(adapter);
            int columnCount = adapter.getCount() >= 4 ? 4 : adapter.getCount();
            int rows = 0;

            int curItemCount = adapter.getCount();
            rows = curItemCount / columnCount;
            rows = curItemCount % columnCount == 0 ? rows : rows + 1;

            gridView.setNumColumns(columnCount);

            // 下面开始铺排 grid 大小
            // 先计算单个 item 的宽度和高度
            View testView = gridView.getAdapter().getView(0, null, ((BaseListAdapter) gridView.getAdapter()).getListView());  // 有多个 item 加载的时候，这里我只需要第一个
            testView.measure(0, 0);
            int itemHeight = testView.getMeasuredHeight();

            int gridHeight = itemHeight * rows;
            // Only the height is changed; the width stays as the layout XML defines it.
            gridParams.height = gridHeight;

            postInvalidate();
        } else {
            // A null or empty adapter is still set so the grid shows nothing. The previous height
            // is kept.
            gridView.setAdapter(adapter);
        }
    }

    public void setData(SectionListEntity sectionListEntity) {
        // A null section is ignored. The context must be an Activity because of the cast below.
        if (sectionListEntity != null) {
            ProfessAreaAdapter adapter = new ProfessAreaAdapter((Activity) getContext());
            adapter.setItems(sectionListEntity.getItems());

            setData(sectionListEntity, adapter, null);
        }
    }

    public void setData(SectionListEntity sectionListEntity, ProfessItemChosenCallback callback) {
        if (sectionListEntity != null) {
            ProfessAreaAdapter adapter = new ProfessAreaAdapter((Activity) getContext());
            adapter.setItems(sectionListEntity.getItems());

            setData(sectionListEntity, adapter, callback);
        }
    }

    /**
     * Unlike the single-argument overloads, this path does no null check on the section.
     */
    public void setData(SectionListEntity sectionListEntity, BaseListAdapter<?> adapter) {
        setData(sectionListEntity, adapter, null);
    }

    /**
     * The section and callback are stored before the adapter is installed, so click handling can
     * use them as soon as the grid shows items.
     */
    public void setData(SectionListEntity sectionListEntity, BaseListAdapter<?> adapter, ProfessItemChosenCallback callback) {
        sectionData = sectionListEntity;

        clickCallback = callback;

        setAdapter(adapter);
    }
}
