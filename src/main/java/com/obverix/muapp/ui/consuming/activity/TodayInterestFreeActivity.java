/*
 * Shows three tabbed product lists for one promotional activity. onCreate reads activity_id and
 * activity_type, which createIntent sets, and fetches the activity area only when both are
 * present. applyInfo feeds a fetched ActivityArea into setupPages, which builds one
 * LimitedSalesFragment per category. refresh fetches the same data with a second callback.
 * applyUpdate passes that data to refreshPages, which either retitles the tabs and reloads every
 * created fragment or reloads only the visible one.
 */
package com.obverix.muapp.ui.consuming.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import java.util.List;

import app.core.ActivityAreaResponse.ActivityArea;
import app.core.ActivityAreaResponse.ActivityArea.ActivityAreaCategory;
import app.core.ApiUrls;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.ItemPagerAdapter;
import app.core.LimitedSalesFragment;
import app.core.PagerItems;
import app.core.PagerTabLayout;
import app.core.ProductApi;
import app.core.StringUtils;
import app.core.TodayInterestFreeCallback;
import app.core.TodayInterestFreeCallback2;

/*
 * 今日免息
 */
public class TodayInterestFreeActivity extends BaseActivity implements LimitedSalesFragment.FragmentInteractionListener {
    @Bind
    ViewPager mViewPager;
    @Bind
    PagerTabLayout mTabLayout;

    /**
     * activityId drives the fetches and product reloads, and activityType is copied into every
     * page's arguments.
     */
    private String activityId;
    private String activityType;
    private ItemPagerAdapter pagerAdapter;
    private PagerItems pagerItems;
    /**
     * Holds the category list last applied to the tabs, so refreshPages can tell whether the
     * categories changed.
     */
    private List<ActivityArea.ActivityAreaCategory> activityItems;

    @Override
    public String getPageName() {
        return TodayInterestFreeActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getStringExtra("activity_id");
        activityType = getIntent().getStringExtra("activity_type");
        // If either extra is missing, no request is made and no pages are built.
        if (StringUtils.isEmpty(activityId)
                || StringUtils.isEmpty(activityType)) {
            return;
        }
        requestActivityList(ApiUrls.activityAreaUrl, activityId);
    }

    private void requestActivityList(String url, final String activity_id) {
        ProductApi.fetchProductInfo(this, url, activity_id, new TodayInterestFreeCallback(this));
    }

    private void setupPages(ActivityArea activityArea) {
        List<ActivityAreaCategory> list = activityArea.getCategoryList();
        // The three tabs are fixed, so any other category count leaves the pager without an
        // adapter and activityItems unset.
        if (list.size() != 3) {
            return;
        }
        activityItems = list;
        Bundle bundles[] = new Bundle[3];
        for (int i = 0; i < bundles.length; i++) {
            bundles[i] = new Bundle();
            // The keys are crossed: a category with areaId 5 and categoryId 12 gets activity_id
            // "5" and area_id "12".
            bundles[i].putString("activity_id", String.valueOf(list.get(i).getAreaId()));
            bundles[i].putString("area_id", String.valueOf(list.get(i).getCategoryId()));
            bundles[i].putString("label", activityArea.getSubTitle());
            bundles[i].putString("activity_type", activityType);
        }
        pagerItems = PagerItems.builder(this)
                .addItem(list.get(0).getTitle(), list.get(0).getSubTitle(), LimitedSalesFragment.class, bundles[0])
                .addItem(list.get(1).getTitle(), list.get(1).getSubTitle(), LimitedSalesFragment.class, bundles[1])
                .addItem(list.get(2).getTitle(), list.get(2).getSubTitle(), LimitedSalesFragment.class, bundles[2])
                .build();
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), pagerItems);
        getTitleBar().setTitle(activityArea.getTitle());
        // With three pages, a limit of 2 keeps every page's fragment created while any one is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_today_interest_free);
        BindingUtils.bind(this);
    }

    /**
     * Fetches again with the stored activityId, and the result goes to TodayInterestFreeCallback2
     * rather than the first-load callback.
     */
    @Override
    public void refresh() {
        requestInfo();
    }

    private void requestInfo() {
        ProductApi.fetchProductInfo(this, ApiUrls.activityAreaUrl, activityId, new TodayInterestFreeCallback2(this));
    }

    private void refreshPages(ActivityArea activityArea) {
        // The check works only one way. For old [A,B,C], a new [A,B] counts as unchanged and only
        // the current page reloads, while any new category triggers retitling and a reload of
        // every page.
        if (!activityItems.containsAll(activityArea.getCategoryList())) {
            updateTabTitles(activityArea);
            activityItems = activityArea.getCategoryList();
        } else {
            // The current page index selects the category, so the new list needs at least index+1
            // entries.
            int index = mViewPager.getCurrentItem();
            LimitedSalesFragment fragment = (LimitedSalesFragment) pagerAdapter.getExistingFragment(index);
            fragment.loadProducts(activityId, String.valueOf(activityArea.getCategoryList().get(index).getCategoryId()));
        }
    }

    /**
     * For each new category i, tab i's first and second child TextViews receive the title and
     * subtitle when the tab is a LinearLayout. Fragment i reloads only if it already exists.
     */
    private void updateTabTitles(ActivityArea activityArea) {
        for (int i = 0; i < activityArea.getCategoryList().size(); i++) {
            View view = mTabLayout.getTabView(i);
            if (view instanceof LinearLayout) {
                TextView tab_title = (TextView) ((LinearLayout) view).getChildAt(0);
                TextView tab_sub_title = (TextView) ((LinearLayout) view).getChildAt(1);
                tab_title.setText(activityArea.getCategoryList().get(i).getTitle());
                tab_sub_title.setText(activityArea.getCategoryList().get(i).getSubTitle());
            }
            LimitedSalesFragment fragment = (LimitedSalesFragment) pagerAdapter.getExistingFragment(i);
            if (fragment != null)
                fragment.loadProducts(activityId, String.valueOf(activityArea.getCategoryList().get(i).getCategoryId()));
        }

    }

    /**
     * Static entry points take the activity instance, so code outside the class can reach
     * setupPages and refreshPages.
     */
    public static void applyInfo(TodayInterestFreeActivity context, ActivityArea activityArea) {
        context.setupPages(activityArea);
    }

    public static void applyUpdate(TodayInterestFreeActivity context, ActivityArea activityArea) {
        context.refreshPages(activityArea);
    }

    /**
     * Carries the two extras that onCreate checks with StringUtils.isEmpty before loading.
     */
    public static Intent createIntent(Context context,
                                      String activityId,
                                      String activityType) {
        Intent starter = new Intent(context, TodayInterestFreeActivity.class);
        starter.putExtra("activity_id", activityId);
        starter.putExtra("activity_type", activityType);
        return starter;

    }
}
