/*
 * Builds the section list: each SectionListEntity type maps to one custom section view, which is
 * created once, tagged onto itself, and rebound with setData when recycled. It can also add an
 * extra top margin to each section's first child. A per-view record of what was added lets a
 * recycled view be corrected for its new position. Positions added through addNoMarginPosition get
 * no extra margin, and types with no matching case fall back to an inflated placeholder.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * 楼层列表适配器
 * 
 * 
 */
public class SectionListAdapter2 extends BaseListAdapter<SectionListEntity> {


    /**
     * Created on the first addNoMarginPosition call; while it is null, no position is exempt. It
     * holds adapter positions, not item identities.
     */
    private HashSet<Integer> noMarginPositions;

    public SectionListAdapter2(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // The list view requires each item's view type to be below this count, so every entity
        // type must be less than the MAX_TYPE value.
        return SectionListEntity.LayoutType.MAX_TYPE.getType();
    }


    /**
     * Extra top margin in dp. It is applied when a section view is created and applied again,
     * adjusted, each time the view is recycled for another position.
     */
    private float topMarginOffset = 0;
    /**
     * Maps each section view to the pixels added to its child's top margin. Weak keys let
     * discarded views drop out. A view is in this map only if applyTopMargin got as far as
     * changing its margin.
     */
    private final WeakHashMap<View, Integer> appliedMargins = new WeakHashMap<View, Integer>();
    /**
     * Only views bound after this call use the new value. A recycled view is then shifted by the
     * difference from what it got before.
     */
    public void setTopMarginOffset(float offset){
        topMarginOffset = offset;
    }

    public void addNoMarginPosition(int position){
        if(noMarginPositions==null){
            noMarginPositions  = new HashSet<Integer>();
        }
        noMarginPositions.add(position);
    }
    /**
     * Sets the extra top margin on the view's first child: topMarginOffset, or 0 for an excluded
     * position. The amount added is remembered per view, so a recycled view first loses what it
     * got for its earlier position. Views with no children, or whose child lacks
     * MarginLayoutParams, are left alone.
     */
    private void applyTopMargin(View view,int position){
        // A view that has no children when it is created is skipped, is never recorded, and so is
        // not adjusted again when recycled.
        if(!(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)){
            return ;
        }
        View target = ((ViewGroup) view).getChildAt(0);
        if(!(target.getLayoutParams() instanceof MarginLayoutParams)){
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) target.getLayoutParams();
        if(lp!=null){
            // With the default offset of 0, the margin does not change. A recycled view first loses
            // what was added for its earlier position.
            boolean exempt = noMarginPositions!=null&&noMarginPositions.contains(position);
            // For example, if 10 dp converts to 30 px, a view first bound at position 2 gains 30.
            // Recycled to an exempt position, it gets 0 - 30 = -30, and on returning to a normal
            // position it gets +30 again.
            int offset = exempt ? 0 : StringUtils.dpToPx(activity, topMarginOffset);
            Integer applied = appliedMargins.get(view);
            lp.topMargin += offset - (applied == null ? 0 : applied.intValue());
            // The offset is stored as the amount now added, so the next bind can undo it exactly.
            appliedMargins.put(view, Integer.valueOf(offset));
            target.setLayoutParams(lp);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout = convertView;
        // Recycled views are corrected here before their switch branch runs, because the branches
        // apply the margin only to newly created views.
        if (convertView != null && appliedMargins.containsKey(convertView)) {
            applyTopMargin(convertView, position);
        }
        // Any switch case that creates no view leaves layout as convertView, and that can be null.
        SectionListEntity.LayoutType type = SectionListEntity.LayoutType.fromType(getItem(position).getType());
        switch (type) {
            case BANNER:
                AdvBannerView2 view;
                if (convertView == null) {
                    layout = view = new AdvBannerView2(activity);
                    layout.setTag(view);
                    applyTopMargin(layout, position);
                } else {
                    view = (AdvBannerView2) convertView.getTag();
                }
                // A height of 0, or one close enough to it, is replaced with 0.5 and written back
                // into the entity, so later binds and the view itself see 0.5.
                if (getItem(position).getHeight() < 0.0001) {
                    getItem(position).setHeight(0.5f);
                }
                view.setData(getItem(position));
                break;
            case MULTI_TAB:
                TabbedCategoryLayout tabbed;
                if (convertView == null) {
                    layout = tabbed = new TabbedCategoryLayout(activity);
                    layout.setTag(tabbed);
                    applyTopMargin(layout,position);
                } else {
                    tabbed = (TabbedCategoryLayout) convertView.getTag();
                }
                tabbed.setData(getItem(position));
                break;
            // Three section types share ShopCategoryView, so the list can recycle their views only
            // among items of the same type value.
            case CATAGORY:
            case FLEX_AREA_TYPE_TWO:
            case FLEX_AREA_TYPE_THREE:
                ShopCategoryView shop;
                if (convertView == null) {
                    layout = shop = new ShopCategoryView(activity);
                    layout.setTag(shop);
                    applyTopMargin(layout,position);
                } else {
                    shop = (ShopCategoryView) convertView.getTag();
                }
                shop.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_ONE:
                SingleCategoryView single;
                if (convertView == null) {
                    layout = single = new SingleCategoryView(activity);
                    layout.setTag(single);
                    applyTopMargin(layout,position);
                } else {
                    single = (SingleCategoryView) convertView.getTag();
                }
                single.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_FOUR:
                SectionGridLayout squares;
                if (convertView == null) {
                    layout = squares = new SectionGridLayout(activity);
                    layout.setTag(squares);
                    applyTopMargin(layout,position);
                } else {
                    squares = (SectionGridLayout) convertView.getTag();
                }
                squares.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_HOT:
                HotProductsSectionView hot;
                if (convertView == null) {
                    layout = hot = new HotProductsSectionView(activity);
                    layout.setTag(hot);
                    applyTopMargin(layout,position);
                } else {
                    hot = (HotProductsSectionView) convertView.getTag();
                }
                hot.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_OPERATIONS:
                AdvBannerView2 adgallery;
                if (convertView == null) {
                    layout = adgallery = new AdvBannerView2(activity);
                    layout.setTag(adgallery);
                    applyTopMargin(layout,position);
                } else {
                    adgallery = (AdvBannerView2) convertView.getTag();
                }
                if (getItem(position).getHeight() < 0.0001) {
                    getItem(position).setHeight(0.5f);
                }
                // 设置OnLoading Cover Image
                adgallery.setImageOnLoading(R.drawable.creditlife_list_item_bg);
                adgallery.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_PROMOTE:
                PromoteProductsView promote;
                if (convertView == null) {
                    layout = promote = new PromoteProductsView(activity);
                    layout.setTag(promote);
                    applyTopMargin(layout,position);
                } else {
                    promote = (PromoteProductsView) convertView.getTag();
                }
                promote.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_NEW:
                NewProductsView newproduct;
                if (convertView == null) {
                    layout = newproduct = new NewProductsView(activity);
                    layout.setTag(newproduct);
                    applyTopMargin(layout,position);
                } else {
                    newproduct = (NewProductsView) convertView.getTag();
                }
                newproduct.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_SPECAIL:
                ActionSpecialProductsView actionspecial;
                if (convertView == null) {
                    layout = actionspecial = new ActionSpecialProductsView(activity);
                    layout.setTag(actionspecial);
                    applyTopMargin(layout,position);
                } else {
                    actionspecial = (ActionSpecialProductsView) convertView.getTag();
                }
                actionspecial.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_SPECAIL_CREDIT:
                SectionGridLayout squares1;
                if (convertView == null) {
                    layout = squares1 = new SectionGridLayout(activity);
                    layout.setTag(squares1);
                    applyTopMargin(layout,position);
                } else {
                    squares1 = (SectionGridLayout) convertView.getTag();
                }
                squares1.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_FREE:
                FreeProductsSectionView free;
                if (convertView == null) {
                    layout = free = new FreeProductsSectionView(activity);
                    layout.setTag(free);
                    applyTopMargin(layout,position);
                } else {
                    free = (FreeProductsSectionView) convertView.getTag();
                }
                free.setData(getItem(position));
                break;
            case PROMOTE_TWOIMG:
                PromoteSectionView two;
                if (convertView == null) {
                    layout = two = new PromoteSectionView(activity);
                    layout.setTag(two);
                    applyTopMargin(layout,position);
                } else {
                    two = (PromoteSectionView) convertView.getTag();
                }
                two.setData(getItem(position));
                break;
            case QUICKLIST:
                ProfessAreaGridLayout quick;
                if (convertView == null) {
                    layout = quick = new ProfessAreaGridLayout(activity);
                    layout.setTag(quick);
                    applyTopMargin(layout,position);
                } else {
                    quick = (ProfessAreaGridLayout) convertView.getTag();
                }
                // A new QuickListClickListener is passed on each bind, and it holds only this
                // adapter.
                quick.setData(getItem(position), new QuickListClickListener(this));
                break;

            default:
                break;
        }
        // Unknown types with no recycled view get the placeholder layout. It is inflated without a
        // parent and gets no top margin.
        if (layout == null) {
            layout = activity.getLayoutInflater().inflate(R.layout.layout_home_unknow_item, null);
        }
        return layout;
    }
}
