/*
 * Shows a row of text tabs above a single-row grid of items. setData takes a section whose items
 * are tab entries, each holding its own item list, and fills the grid with the first entry's
 * items. buildTabs adds one tab per entry plus a final "more" tab, each followed by a 1px divider
 * and tagged with its entry index. updateTabFocus marks one tab and hides the dividers beside it.
 * TabClickListener and TabGridItemClickListener use the package-visible fields and call
 * updateTabFocus and setAdapter to switch tabs and react to taps.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class TabbedCategoryLayout extends RelativeLayout {
    private LayoutInflater       inflater;          // 从 xml 创建 View 的 Inflater
    private View                   rootView;      // layout 根节点
    private DisplayMetrics displayMetrics;    // 屏幕尺寸信息

    /**
     * Children alternate tab, divider, tab, divider, so a tab with tag i sits at child 2i.
     */
    LinearLayout tabContainer;  // 按钮容器
    GridView gridView;                // 升级版 listview，支持一行显示多个 item，支持点击 item 传递位置信息
    private LinearLayout.LayoutParams gridParams;    // gridView 的 layout param

    // 全部 section 数据和 tab 标签数据
    private SectionListEntity sectionData;
    /**
     * One entry per tab, in tab order. Each entry's own items fill the grid when its tab is
     * selected.
     */
    ArrayList<SectionListEntity.SectionItem> tabEntries;

    public TabbedCategoryLayout(Context context) {
        super(context);

        init(0);
    }

    public TabbedCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(0);
    }

    public TabbedCategoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(0);
    }

    /**
     * inflate with this as root returns this, so rootView is the layout itself. The grid's params
     * are cast to LinearLayout.LayoutParams, so the grid must sit directly in a LinearLayout.
     */
    private void init(int layoutResID) {
        displayMetrics = getResources().getDisplayMetrics();

        inflater = LayoutInflater.from(getContext());
        if (layoutResID == 0) {
            rootView = inflater.inflate(R.layout.layout_horizontal_tab_category, this);
        } else {
            rootView = inflater.inflate(layoutResID, this);
        }

        tabContainer = (LinearLayout)findViewById(R.id.horizantal_tab_category_tabs_container_layout);
        gridView = (GridView)findViewById(R.id.horizantal_tab_category_grid);
        gridParams = (LinearLayout.LayoutParams)gridView.getLayoutParams();

        gridView.setOnItemClickListener(new TabGridItemClickListener(this));
    }


    // 构造顶部 tabs
    private void buildTabs() {
        // 检查数据源
        if (tabEntries == null) return;

        // Cleared first so a repeated setData does not append a second set of tabs.
        tabContainer.removeAllViews();

        int entryLength = tabEntries.size();                    // tab 按钮数目
        // Width 0 with weight 1 splits the row evenly among all tabs.
        LinearLayout.LayoutParams tabParams  = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.weight = 1;
        tabParams.gravity = Gravity.CENTER;

        // 添加条目
        for (int index = 0; index < entryLength + 1; index += 1) {

            // 最后一个 tab 使用 more 标签文字
            TabTextView tab;
            if (index == entryLength) {
                tab = new TabTextView(getContext());

                tab.setData(sectionData.getMoreLabel() + " ", false, true);
            } else {
                SectionListEntity.SectionItem tabEntry = tabEntries.get(index);

                if (index == 0) {
                    tab = new TabTextView(getContext());

                    tab.setData(tabEntry.getTitle(), true, false);
                } else {
                    tab = new TabTextView(getContext());

                    tab.setData(tabEntry.getTitle(), false, false);
                }
            }

            // 设置事件监听
            tab.setOnClickListener(new TabClickListener(this));
            // TabClickListener reads this tag; the "more" tab's tag equals the entry count, which
            // it uses to open the category page.
            tab.setTag(index);  // 绑定标识

            tabContainer.addView(tab, tabParams);
            // A divider follows every tab, including the last. Example: 3 entries give 8 children.
            tabContainer.addView(createDivider(1));
        }
    }

    // 改变 tab 选中状态，index 是需要选中的 tab 的序号，从 0 开始
    final void updateTabFocus(int index) {
        int childCount = tabContainer.getChildCount();

        for (int count = 0; count < childCount; count += 1) {
            View view = tabContainer.getChildAt(count);
            view.setVisibility(View.VISIBLE);

            // 跳过分隔符（不是 TabTextView 类型）
            if (view instanceof TabTextView) {
                TabTextView tab = (TabTextView)view;
                if (count == index) tab.setFocus(true);
                else tab.setFocus(false);
            }
        }

        // 隐藏选中 tab 两侧的分隔符
        if (index == 0) {
            tabContainer.getChildAt(index + 1).setVisibility(View.INVISIBLE);
        } else if (index == childCount - 1) {
            tabContainer.getChildAt(index - 1).setVisibility(View.INVISIBLE);
        } else {
            tabContainer.getChildAt(index - 1).setVisibility(View.INVISIBLE);
            tabContainer.getChildAt(index + 1).setVisibility(View.INVISIBLE);
        }
    }

    // 生产一个分隔符
    // 0 代表上边分隔符
    // 1 代表顶部文本 tabs 里面的分隔符
    public View createDivider(int position) {
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.divide);

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (position == 0)
            dividerParams.height = 1;
        else if (position == 1) {
            dividerParams.width = 1;
            dividerParams.height = StringUtils.dpToPx(getContext(), 38);
        }

        divider.setLayoutParams(dividerParams);
        return divider;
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
    public interface TabItemClickCallback {
        void onItemChosen(WebRequest row);
    }
    /**
     * Read by TabGridItemClickListener. When it is null, a tapped item opens itself.
     */
    TabItemClickCallback itemClickCallback = null;

    // 设置 grid view adapter，同时根据 adapter 的 item 数量动态调整 grid view 的布局
    protected void setAdapter(BaseAdapter adapter) {
        if (adapter != null && adapter.getCount() > 0) {
            gridView.setAdapter(adapter);
            // One column per item keeps every item in a single row. Tab switches call this again,
            // so the layout follows each new item count.
            int columnCount = adapter.getCount();
            gridView.setNumColumns(adapter.getCount());
            int columnSpacing = StringUtils.dpToPx(getContext(), 1);
            gridView.setHorizontalSpacing(columnSpacing);

            // 下面开始铺排 grid 大小
            // 先计算单个 item 的宽度和高度
            View testView = gridView.getAdapter().getView(0, null, ((BaseListAdapter)gridView.getAdapter()).getListView());  // 有多个 item 加载的时候，这里我只需要第一个
            testView.measure(0, 0);
            int itemWidth = testView.getMeasuredWidth();
            int itemHeight = testView.getMeasuredHeight();

            // Example: 4 items 80px wide give 320px plus three column spacings. Height is the item height plus 6px.
            int gridWidth = itemWidth * columnCount + columnSpacing * (columnCount - 1);
            int gridHeight = itemHeight + 6;
            gridParams.width = gridWidth;
            gridParams.height = gridHeight;

            postInvalidate();
        } else {
            gridView.setAdapter(adapter);
        }
    }

    // 把 tabbed category entity 的第一个 tabs entries 转换成 grid adapter 需要的接口并显示在界面上
    // 如果 entity 中的 item List 不存在，则隐藏这个控件
    public void setData(SectionListEntity sectionListEntity) {
        // The section must have a non-null, non-empty item list whose first entry exists and has
        // its own item list. Otherwise the whole layout is hidden and nothing else changes.
        if (sectionListEntity == null || sectionListEntity.getItems() == null || sectionListEntity.getItems().size() <= 0 || sectionListEntity.getItems().get(0) == null || ((SectionListEntity.SectionItem) sectionListEntity.getItems().get(0)).getItems() == null) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            sectionData = sectionListEntity;
            tabEntries = sectionListEntity.getItems();

            ShopGridAdapter adapter = new ShopGridAdapter((Activity) getContext());
            // The grid starts with the first tab's items, matching the focus set on child 0 in the
            // three-argument overload.
            adapter.setItems(tabEntries.get(0).getItems());

            setData(sectionListEntity, adapter, null);
        }
    }

    public void setData(SectionListEntity sectionListEntity, BaseListAdapter<?> adapter) {
        setData(sectionListEntity, adapter, null);
    }

    /**
     * No null checks here: the section and its item list must be non-null. Tabs are rebuilt and
     * the first tab focused before the adapter is set, so the grid and tab state agree.
     */
    public void setData(SectionListEntity sectionListEntity, BaseListAdapter<?> adapter, TabItemClickCallback callback) {
        sectionData = sectionListEntity;
        tabEntries = sectionListEntity.getItems();
        itemClickCallback = callback;

        buildTabs();
        updateTabFocus(0);

        setAdapter(adapter);
    }
}
