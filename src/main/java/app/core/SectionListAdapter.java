/*
 * Turns a list of section entities into a multi-type list. Each entity's type picks one section
 * view class, which is created once per recycled slot, stored as its own tag and given the
 * entity's data on every call. A configurable top margin in dp is added to the first child of each
 * created section view, except at positions registered with addSelectedPosition. appliedMargins
 * records the pixels added per view, so when a view is recycled its margin is recomputed for the
 * new position instead of stacking.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.HashSet;
import java.util.WeakHashMap;

public class SectionListAdapter extends BaseListAdapter<SectionListEntity> {

    public SectionListAdapter(Activity act) {
        super(act);
    }

    /**
     * Extra top margin in dp; a change reaches only views that are created or recycled afterwards.
     */
    private float topMarginDp = 0;
    /**
     * Positions that get no extra margin; null until the first addSelectedPosition, and treated as
     * empty.
     */
    private HashSet<Integer> selectedPositions;
    /**
     * Pixels last added to each view's first child; weak keys let views the list drops fall out of
     * the map.
     */
    private final WeakHashMap<View, Integer> appliedMargins = new WeakHashMap<View, Integer>();

    /**
     * ListView recycles by this value, so each entity type must lie between 0 and
     * getViewTypeCount() - 1.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Every entity type must be below the MAX_TYPE value for recycling to work.
        return SectionListEntity.LayoutType.MAX_TYPE.getType();
    }

    public void setTopMarginDp(float dp) {
        topMarginDp = dp;
    }

    public void addSelectedPosition(int position) {
        if (selectedPositions == null) {
            selectedPositions = new HashSet<Integer>();
        }

        // Adding a position twice has no further effect, since it is stored in a set.
        selectedPositions.add(Integer.valueOf(position));
    }

    /**
     * Adds topMarginDp, converted with dpToPx, to the first child's existing top margin. Exempt
     * positions get no extra margin; non-ViewGroups and empty groups are skipped. It also runs when a view is recycled,
     * so the margin follows the position, not the view.
     */
    private void applyTopMargin(View view, int postion) {

        // The method only returns early here without touching appliedMargins, so such views are
        // never re-margined when recycled.
        if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() <=0) {
            return;
        }

        View childView = ((ViewGroup) view).getChildAt(0);
        if (childView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            if (lp != null) {
                // Positions are matched by value through autoboxing.
                boolean exempt = selectedPositions != null && selectedPositions.contains(postion);
                int margin = exempt ? 0 : StringUtils.dpToPx(activity, topMarginDp);
                Integer applied = appliedMargins.get(view);
                // Example with dpToPx giving 16 and an existing margin of 4: the first pass makes
                // 4+16−0 = 20; the view reused at an exempt position gets 20+0−16 = 4; reused
                // again at a normal position it goes back to 20.
                lp.topMargin += margin - (applied == null ? 0 : applied.intValue());
                appliedMargins.put(view, Integer.valueOf(margin));
                // Setting the params again makes the changed margin take effect.
                childView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled views that were margined before get the margin for their new position here,
        // before being given new data.
        if (convertView != null && appliedMargins.containsKey(convertView)) {
            applyTopMargin(convertView, position);
        }
        AdvBannerView2 bannerView = null;
        int type = getItem(position).getType();
        switch (SectionListEntity.LayoutType.fromType(type)) {
            case BANNER:
                // Each branch below follows one pattern: a fresh view is tagged with itself and
                // margined once, while a recycled view is fetched back from its tag.
                if (convertView == null) {
                    view = bannerView = new AdvBannerView2(activity);
                    // The BANNER loading image is set only when the view is created.
                    bannerView.setImageOnLoading(R.drawable.consuming_avbanner_onloading);
                    view.setTag(bannerView);
                    applyTopMargin(view, position);
                } else {
                    bannerView = (AdvBannerView2) convertView.getTag();
                }
                
                // A height below 0.0001 counts as unset and is written back into the entity as
                // 0.5, so later binds see 0.5.
                if(getItem(position).getHeight() < 0.0001){
                    getItem(position).setHeight(0.5f);
                }

                bannerView.setData(getItem(position));
                return view;
            case QUICKLIST:
                ProfessAreaGridLayout gridView = null;
                if (convertView == null) {
                    gridView = new ProfessAreaGridLayout(activity);
                    view = gridView;
                    view.setTag(gridView);
                    applyTopMargin(view, position);
                } else {
                    gridView = (ProfessAreaGridLayout) convertView.getTag();
                }
                // A new BorrowCashRequestListener bound to this adapter is passed on every bind.
                gridView.setData(getItem(position), new BorrowCashRequestListener(this));
                return view;
            // These three types share ShopCategoryView.
            case CATAGORY:
            case FLEX_AREA_TYPE_TWO:
            case FLEX_AREA_TYPE_THREE:
                ShopCategoryView shopCategoryView = null;
                if (convertView == null) {
                    shopCategoryView = new ShopCategoryView(activity);
                    view = shopCategoryView;
                    view.setTag(shopCategoryView);
                    applyTopMargin(view, position);
                } else {
                    shopCategoryView = (ShopCategoryView) convertView.getTag();
                }
                shopCategoryView.setData(getItem(position));
                return view;
            case MULTI_TAB:
                TabbedCategoryLayout tabbedView = null;
                if (convertView == null) {
                    tabbedView = new TabbedCategoryLayout(activity);
                    view = tabbedView;
                    view.setTag(tabbedView);
                    applyTopMargin(view, position);
                } else {
                    tabbedView = (TabbedCategoryLayout) convertView.getTag();
                }
                tabbedView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_ONE:
                SingleCategoryView singleView = null;
                if (convertView == null) {
                    singleView = new SingleCategoryView(activity);
                    view = singleView;
                    view.setTag(singleView);
                    applyTopMargin(view, position);
                } else {
                    singleView = (SingleCategoryView) convertView.getTag();
                }
                singleView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_FOUR:
                // FLEX_AREA_TYPE_SPECAIL_CREDIT below uses the same SectionGridLayout class.
                SectionGridLayout gridLayout = null;
                if (convertView == null) {
                    gridLayout = new SectionGridLayout(activity);
                    view = gridLayout;
                    view.setTag(gridLayout);
                    applyTopMargin(view, position);
                } else {
                    gridLayout = (SectionGridLayout) convertView.getTag();
                }
                gridLayout.setData(getItem(position));
                return view;
            case PROMOTE_TWOIMG:
                PromoteSectionView promoteView = null;
                if (convertView == null) {
                    promoteView = new PromoteSectionView(activity);
                    view = promoteView;
                    view.setTag(promoteView);
                    applyTopMargin(view, position);
                } else {
                    promoteView = (PromoteSectionView) convertView.getTag();
                }
                promoteView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_FREE:
                FreeProductsSectionView freeProductsSectionView = null;
                if (convertView == null) {
                    freeProductsSectionView = new FreeProductsSectionView(activity);
                    view = freeProductsSectionView;
                    view.setTag(freeProductsSectionView);
                    applyTopMargin(view, position);
                } else {
                    freeProductsSectionView = (FreeProductsSectionView) convertView.getTag();
                }
                freeProductsSectionView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_OPERATIONS:
                if (convertView == null) {
                    bannerView = new AdvBannerView2(activity);
                    view = bannerView;
                    view.setTag(bannerView);
                    applyTopMargin(view, position);
                } else {
                    bannerView = (AdvBannerView2) convertView.getTag();
                }
                
                // Operations banners default an unset height to 0.3125 instead of the BANNER value
                // of 0.5.
                if(getItem(position).getHeight() < 0.0001){
                    getItem(position).setHeight(0.3125f);
                }

                // Unlike BANNER, the loading image is set again on every bind.
                bannerView.setImageOnLoading(R.drawable.consuming_operation_default);
                bannerView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_PROMOTE:
                PromoteProductsView promoteProductsView = null;
                if (convertView == null) {
                    promoteProductsView = new PromoteProductsView(activity);
                    view = promoteProductsView;
                    view.setTag(promoteProductsView);
                    applyTopMargin(view, position);
                } else {
                    promoteProductsView = (PromoteProductsView) convertView.getTag();
                }
                promoteProductsView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_SPECAIL:
                ActionSpecialProductsView actionSpecialProductsView = null;
                if (convertView == null) {
                    actionSpecialProductsView = new ActionSpecialProductsView(activity);
                    view = actionSpecialProductsView;
                    view.setTag(actionSpecialProductsView);
                    applyTopMargin(view, position);
                } else {
                    actionSpecialProductsView = (ActionSpecialProductsView) convertView.getTag();
                }
                actionSpecialProductsView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_NEW:
                NewProductsView newProductsView = null;
                if (convertView == null) {
                    newProductsView = new NewProductsView(activity);
                    view = newProductsView;
                    view.setTag(newProductsView);
                    applyTopMargin(view, position);
                } else {
                    newProductsView = (NewProductsView) convertView.getTag();
                }
                newProductsView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_HOT:
                HotProductsSectionView simpleProductsSectionView = null;
                if (convertView == null) {
                    simpleProductsSectionView = new HotProductsSectionView(activity);
                    view = simpleProductsSectionView;
                    view.setTag(simpleProductsSectionView);
                    applyTopMargin(view, position);
                } else {
                    simpleProductsSectionView = (HotProductsSectionView) convertView.getTag();
                }
                simpleProductsSectionView.setData(getItem(position));
                return view;
            case FLEX_AREA_TYPE_SPECAIL_CREDIT:
                SectionGridLayout specialSectionView = null;
                if (convertView == null) {
                    specialSectionView = new SectionGridLayout(activity);
                    view = specialSectionView;
                    view.setTag(specialSectionView);
                    applyTopMargin(view, position);
                } else {
                    specialSectionView = (SectionGridLayout) convertView.getTag();
                }
                specialSectionView.setData(getItem(position));
                return view;
        }

        // Types the switch does not handle return the recycled view, or an inflated placeholder
        // that gets no top margin.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.layout_home_unknow_item, null);
        }
        return view;
    }

}
