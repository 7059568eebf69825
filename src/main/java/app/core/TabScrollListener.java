package app.core;

import android.support.design.widget.TabLayout;

/**
 * 控制tab的监听
 */
public class TabScrollListener implements ScrollHelper.OnScrollListener {

    final TabLayout tabLayout;

    public TabScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onScroll(ScrollHelper scrollHelper) {
        // The vertical offset stays 0.
        tabLayout.scrollTo(scrollHelper.getScrollPosition(), 0);// 使tabLayout获得坐标
    }
}
