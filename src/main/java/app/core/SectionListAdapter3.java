/*
 * Turns SectionListEntity rows into section views for a ListView. Each row's type picks one custom
 * view class, which is created once per recycled row, stored as the row's own tag, and rebound
 * with setData on every getView. New rows may get an extra top margin from topMarginOffset. Types
 * with no case return the recycled row if there is one, otherwise an inflated fallback layout.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.HashSet;

public class SectionListAdapter3 extends BaseListAdapter<SectionListEntity> {

    public SectionListAdapter3(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // ListView expects values in 0..getViewTypeCount()-1 and recycles a row only for the same
        // type; the getTag casts in getView rely on that.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // MAX_TYPE's value is the type count, so every real type value must be smaller than it.
        return SectionListEntity.LayoutType.MAX_TYPE.getType();
    }

    /**
     * Offset in dp, converted with StringUtils.dpToPx each time a row is created.
     */
    private float topMarginOffset = 0;
    /**
     * Nothing in this class assigns it, so while it is null every position is eligible for the
     * margin.
     */
    private HashSet<Integer> noMarginPositions;

    /**
     * Only rows created after this call are affected, because the margin is applied when a row is
     * built.
     */
    public void setTopMarginOffset(float topMarginOffset){
        this.topMarginOffset = topMarginOffset;
    }

    /**
     * Adds topMarginOffset, converted to pixels, to the first child's existing top margin. This
     * happens only if the row is a ViewGroup with a child whose params carry margins. getView
     * calls it only when it creates a row, so each view is shifted once. The shift stays when that
     * view is recycled for other positions, whatever noMarginPositions says about them.
     */
    private void applyTopMargin(View rowView, int position){
        if(noMarginPositions == null || !noMarginPositions.contains(position)){
            if(rowView != null && rowView instanceof ViewGroup) {
                if(((ViewGroup)rowView).getChildCount() > 0) {
                    View rowView2 = ((ViewGroup) rowView).getChildAt(0);
                    if(rowView2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rowView2.getLayoutParams();
                        if (params != null) {
                            int margin = StringUtils.dpToPx(activity,  topMarginOffset);
                            params.topMargin += margin;
                        }
                    }
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is returned as is after being rebound, with no new margin.
        View rowView = convertView;

        SectionListEntity.LayoutType type4View = SectionListEntity.LayoutType
                .fromType(getItem(position).getType());

        switch (type4View) {
            case BANNER:
                // The placeholder is set before the first setData, so pages built by that call can
                // use it. Recycled banner rows keep the placeholder they got when created.
                AdvBannerView2 bannerView = null;
                if (convertView == null) {
                    bannerView = new AdvBannerView2(activity);
                    bannerView.setImageOnLoading(R.drawable.home_avbanner_onloading);
                    rowView = bannerView;
                    rowView.setTag(bannerView);
                    applyTopMargin(rowView, position);
                } else {
                    bannerView = (AdvBannerView2) convertView.getTag();
                }
                // Any height under 0.0001, including 0 or negative values, is overwritten in the
                // entity itself, so later binds of the same entity see 0.3125.
                if (getItem(position).getHeight() < 0.0001){
                    //避免返回结果值为0
                    getItem(position).setHeight(0.3125f);
                }
                bannerView.setData(getItem(position));
                break;
            case QUICKLIST:
                ProfessAreaGridLayout quickListView = null;
                if (convertView == null) {
                    quickListView = new ProfessAreaGridLayout(activity);
                    rowView = quickListView;
                    rowView.setTag(quickListView);
                    applyTopMargin(rowView, position);
                } else {
                    quickListView = (ProfessAreaGridLayout) convertView.getTag();
                }
                // A new BorrowCashInterceptor wrapping this adapter is created on every bind.
                quickListView.setData(getItem(position),
                        new BorrowCashInterceptor(this));
                break;
            case MULTI_TAB:
                TabbedCategoryLayout tcl = null;
                if (convertView == null) {
                    tcl = new TabbedCategoryLayout(activity);
                    rowView = tcl;
                    rowView.setTag(tcl);
                    applyTopMargin(rowView, position);
                } else {
                    tcl = (TabbedCategoryLayout) convertView.getTag();
                }
                tcl.setData(getItem(position));
                break;
            case CATAGORY:
                ShopCategoryView cv = null;
                if (convertView == null) {
                    cv = new ShopCategoryView(activity);
                    rowView = cv;
                    rowView.setTag(cv);
                    applyTopMargin(rowView, position);
                } else {
                    cv = (ShopCategoryView) convertView.getTag();
                }
                cv.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_ONE:
                SingleCategoryView scv = null;
                if (convertView == null) {
                    scv = new SingleCategoryView(activity);
                    rowView = scv;
                    rowView.setTag(scv);
                    applyTopMargin(rowView, position);
                } else {
                    scv = (SingleCategoryView) convertView.getTag();
                }
                scv.setData(getItem(position));
                break;
            // These two types share ShopCategoryView with CATAGORY, but their type values differ,
            // so the list keeps their recycled rows apart.
            case FLEX_AREA_TYPE_TWO:
            case FLEX_AREA_TYPE_THREE:
                ShopCategoryView cv2 = null;
                if (convertView == null) {
                    cv2 = new ShopCategoryView(activity);
                    rowView = cv2;
                    rowView.setTag(cv2);
                    applyTopMargin(rowView, position);
                } else {
                    cv2 = (ShopCategoryView) convertView.getTag();
                }
                cv2.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_FOUR:
                SectionGridLayout gridLayout = null;
                if (convertView == null) {
                    gridLayout = new SectionGridLayout(activity);
                    rowView = gridLayout;
                    rowView.setTag(gridLayout);
                    applyTopMargin(rowView, position);
                } else {
                    gridLayout = (SectionGridLayout) convertView.getTag();
                }
                gridLayout.setData(getItem(position));
                break;
            case PROMOTE_TWOIMG:
                PromoteSectionView promoteTwoImageView = null;
                if (convertView == null) {
                    promoteTwoImageView = new PromoteSectionView(activity);
                    rowView = promoteTwoImageView;
                    rowView.setTag(promoteTwoImageView);
                    applyTopMargin(rowView, position);
                } else {
                    promoteTwoImageView = (PromoteSectionView) convertView.getTag();
                }
                promoteTwoImageView.setData(getItem(position));
                break;
            // Uses the same SectionGridLayout class as FLEX_AREA_TYPE_FOUR, bound the same way.
            case FLEX_AREA_TYPE_SPECAIL_CREDIT:
                SectionGridLayout gridLayout2 = null;
                if (convertView == null) {
                    gridLayout2 = new SectionGridLayout(activity);
                    rowView = gridLayout2;
                    rowView.setTag(gridLayout2);
                    applyTopMargin(rowView, position);
                }else {
                    gridLayout2 = (SectionGridLayout) convertView.getTag();
                }
                gridLayout2.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_FREE:
                FreeProductsSectionView freeProductsSectionView = null;
                if (convertView == null) {
                    freeProductsSectionView = new FreeProductsSectionView(activity);
                    rowView = freeProductsSectionView;
                    rowView.setTag(freeProductsSectionView);
                    applyTopMargin(rowView, position);
                } else {
                    freeProductsSectionView = (FreeProductsSectionView) convertView.getTag();
                }
                freeProductsSectionView.setData(getItem(position));

                break;
            case FLEX_AREA_TYPE_NEW:
                //新品推荐
                NewProductsView newProductsView = null;
                if (convertView == null) {
                    newProductsView = new NewProductsView(activity);
                    rowView = newProductsView;
                    rowView.setTag(newProductsView);
                    applyTopMargin(rowView, position);
                } else {
                    newProductsView = (NewProductsView) convertView.getTag();
                }
                newProductsView.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_SPECAIL:
                //做活动特惠商品
                ActionSpecialProductsView actionSpecialProductsView = null;
                if (convertView == null) {
                    actionSpecialProductsView = new ActionSpecialProductsView(activity);
                    rowView = actionSpecialProductsView;
                    rowView.setTag(actionSpecialProductsView);
                    applyTopMargin(rowView, position);
                }else {
                    actionSpecialProductsView= (ActionSpecialProductsView) convertView.getTag();
                }
                actionSpecialProductsView.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_HOT:
                //做热销商品
                HotProductsSectionView hotProductsSectionView = null;
                if (convertView == null) {
                    hotProductsSectionView = new HotProductsSectionView(activity);
                    rowView = hotProductsSectionView;
                    rowView.setTag(hotProductsSectionView);
                    applyTopMargin(rowView, position);
                }else {
                    hotProductsSectionView = (HotProductsSectionView) convertView.getTag();
                }
                hotProductsSectionView.setData(getItem(position));
                break;
            case FLEX_AREA_TYPE_PROMOTE:
                PromoteProductsView promoteProductsView = null;
                if(convertView == null){
                    promoteProductsView = new PromoteProductsView(activity);
                    rowView = promoteProductsView;
                    rowView.setTag(promoteProductsView);
                    applyTopMargin(rowView, position);
                } else{
                    promoteProductsView = (PromoteProductsView) convertView.getTag();
                }
                promoteProductsView.setData(getItem(position));

                break;
            // Unlike BANNER, the placeholder is set on every bind, including recycled rows, and
            // always before setData.
            case FLEX_AREA_TYPE_OPERATIONS:
                AdvBannerView2 advBannerView2 = null;
                if(convertView == null){
                    advBannerView2 = new AdvBannerView2(activity);
                    rowView = advBannerView2;
                    rowView.setTag(advBannerView2);
                    applyTopMargin(rowView, position);
                } else{
                    advBannerView2 = (AdvBannerView2)convertView.getTag();
                }
                if (getItem(position).getHeight() < 0.0001){
                    //避免返回结果值为0
                    getItem(position).setHeight(0.3125f);
                }
                advBannerView2.setImageOnLoading(R.drawable.consuming_operation_default);
                advBannerView2.setData(getItem(position));
                break;
        }
        // Reached only when the type has no case and no row was recycled; the fallback row gets no
        // tag and no top margin.
        if (rowView == null) {
            rowView = activity
                    .getLayoutInflater()
                    .inflate(R.layout.layout_home_unknow_item, null);
        }
        return rowView;
    }
}
