/*
 * Shows a looping, auto-advancing image banner with indicator dots. setData stores the items and
 * calls setupView, which builds one page per item plus a wrapped copy at each end; the pager
 * adapter then serves those prebuilt views by index. BannerPageListener watches scrolling and,
 * when the pager rests on an end copy, jumps without animation to the real page with the same
 * image, so wrapping looks seamless. The dots are rebuilt by updateIndicator and then moved by
 * setIndicatorSelected, which relies on currentIndex naming the focused dot. Auto-play uses
 * handler messages with what=1, which setData(banner) and startAutoPlay clear first.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdvBannerView extends RelativeLayout {
    /**
     * Has no methods; setData only stores the instance passed in.
     */
    public static interface BannerCallback {

    }

    private View contentView;
    private BannerLayout bannerLayout;
    ViewPager mViewPager;
    private LinearLayout indicatorContainer;

    private LayoutInflater mInflater;
    private BannerPagerAdapter pagerAdapter;


    /**
     * The real items, without the wrap copies. It is null until setData gets a non-empty banner,
     * and the empty-data path sets it back to null. It is package-visible so
     * BannerItemClickListener can map taps to items.
     */
    List<BannerResponse2.Banner.BannerItem> banners;
    private BannerResponse2.Banner bannerData;
    /**
     * Pages in pager order: index 0 copies the last item, 1..n are the items, and n+1 copies the
     * first. For a single item only one page is kept.
     */
    private ArrayList<View> pageViews;
    /**
     * Focused dot among the real items (0..n-1), kept in step by updateIndicator and
     * setIndicatorSelected.
     */
    private int currentIndex;
    /**
     * 0 means pages get no placeholder image, only FIT_XY placeholder scaling.
     */
    private int placeholderResId;

    private BannerCallback callback = null;

    private int focusedDotResId;
    private int normalDotResId;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorStyle = 1;
    /**
     * Set true whenever the view is inflated from XML (attrs non-null), whatever attributes were
     * given; init then clears BannerLayout's percent flag.
     */
    private boolean percentMode = false;
    /**
     * 触模开关
     * */
    boolean isDragging = false;

    /**
     * Auto-play messages use what=1, so removeMessages(1) cancels any pending advance.
     */
    Handler handler = new BannerAutoScrollHandler(this);
    Context context;


    public AdvBannerView(Context context) {
        this(context, null, 0);
    }

    public AdvBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attributes are read by position 0-5 from the AdvBanner styleable. Each default applies
        // when the attribute is absent: a 3dp margin and 6x6dp dots, converted to pixels.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.AdvBanner, defStyle, 0);
        indicatorMargin = styles.getInt(5, StringUtils.dpToPx(getContext(),3));
        indicatorWidth = styles.getInt(4, StringUtils.dpToPx(getContext(),6));
        indicatorHeight = styles.getInt(3,  StringUtils.dpToPx(getContext(),6));
        focusedDotResId = styles.getInt(2, R.drawable.dot_focused);
        normalDotResId = styles.getInt(1, R.drawable.dot_normal);

        indicatorStyle = styles.getInt(0, 1);
        styles.recycle();

        if(attrs != null){
            percentMode = true;
        }

        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // contentView visibility shows or hides the whole banner.
        contentView = mInflater.inflate(R.layout.layout_adv_banner, this);
        bannerLayout = (BannerLayout)findViewById(R.id.adv_banner_layout);
        if(percentMode){
            bannerLayout.setPercentFlag(false);
        }
        mViewPager = (ViewPager)findViewById(R.id.adv_banner_pager);

        // The adapter starts empty: getCount returns 0 while banners is null.
        pagerAdapter = new BannerPagerAdapter();
        indicatorContainer = (LinearLayout)findViewById(R.id.adv_banner_control_container_layout);
        pageViews = new ArrayList<View>();
        mViewPager.setOnPageChangeListener(new BannerPageListener());
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Adds to the existing top margin instead of replacing it, so calls add up; e.g. 10 then 5
     * gives +15. The params are RelativeLayout.LayoutParams because bannerLayout sits in this
     * RelativeLayout.
     */
    public void setTopMargin(int margin){
        LayoutParams params = (LayoutParams)bannerLayout.getLayoutParams();
        params.topMargin += margin;
        bannerLayout.setLayoutParams(params);
    }

    /**
     * With two or more items, this moves with animation to page 1 (the first real item). It then
     * schedules a what=1 message carrying next page 2, after 4 seconds. With one item nothing is
     * scheduled.
     */
    private void startAutoPlay() {
        handler.removeMessages(1);
        if (1 < banners.size()) {
            mViewPager.setCurrentItem(1, true);
            Message message = new Message();
            message.what = 1;
            message.obj = 2;
            handler.sendMessageDelayed(message,
                    4000L);
        }
    }

    /**
     * Rebuilds pageViews from banners. For n items it inflates n+2 pages: page i shows item i-1,
     * page 0 shows item n-1 and page n+1 shows item 0. E.g. n=3 gives images [c,a,b,c,a]. Each
     * page gets its own drawee hierarchy. The adapter must then be notified before the pager shows
     * the new list.
     */
    private void setupView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        if (pageViews != null) {
            pageViews.clear();
        }
        // 收尾各多加一个view，用于实现循环滑动的流畅性
        for (int i = 0; i < banners.size() + 2; i++) {
            View bannerView = mInflater.inflate(
                    R.layout.banner_pager_item_layout, null);
            SimpleDraweeView bannerImageView = (SimpleDraweeView) bannerView
                    .findViewById(R.id.banner_image);
            if (0 != placeholderResId) {
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                        .newInstance(getResources())
                        .setPlaceholderImage(placeholderResId)
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .build();
                bannerImageView.setHierarchy(hierarchy);
            } else {
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                        .newInstance(getResources())
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .build();
                bannerImageView.setHierarchy(hierarchy);
            }

            if (0 == i) {
                bannerImageView
                        .setImageURI(banners.get(banners.size() - 1).getImgUrl());
            } else if (banners.size() + 1 == i) {
                bannerImageView.setImageURI(banners.get(0).getImgUrl());
            } else {
                bannerImageView.setImageURI(banners.get(i - 1).getImgUrl());
            }
            pageViews.add(bannerView);
        }

        // With one item the three pages are [a,a,a]; removing index 0 twice leaves a single page,
        // so the pager cannot swipe and no wrap jump applies.
        if (banners.size() == 1) {
            pageViews.remove(0);
            pageViews.remove(0);
        }

        updateIndicator(0);
    }

    /**
     * Recreates every dot and focuses the one at position, each with a right margin of
     * indicatorMargin. With zero or one item the container is hidden instead, and currentIndex
     * keeps its old value.
     */
    private void updateIndicator(int position) {
        indicatorContainer.removeAllViews();
        if (banners.size() <= 1) {
            indicatorContainer.setVisibility(View.GONE);
            return;
        }

        indicatorContainer.setVisibility(View.VISIBLE);
        currentIndex = position;
        for (int index = 0; index < banners.size(); index++) {
            View indicatorView = new View(getContext());
            if (index == position) {
                indicatorView.setBackgroundResource(focusedDotResId);
            } else {
                indicatorView.setBackgroundResource(normalDotResId);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    indicatorWidth, indicatorHeight);
            params.setMargins(0,0, indicatorMargin,0);
            indicatorView.setLayoutParams(params);
            indicatorContainer.addView(indicatorView);
        }
    }

    /**
     * Serves views from pageViews instead of creating pages, so page content changes only through
     * setupView.
     */
    class BannerPagerAdapter extends PagerAdapter {
        private int pendingNotifyCount = 0;

        // Outer banner view, read by the page click listener
        final AdvBannerView bannerView = AdvBannerView.this;

        private BannerPagerAdapter() {
        }

        @Override
        public int getCount() {
            // For n items this is n+2 pages when n is at least 2, and 1 page when n is 1.
            return null == banners ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * notifyDataSetChanged sets pendingNotifyCount to the page count. The next that many
         * queries return POSITION_NONE, so the pager drops every page it holds and reinstantiates
         * them from the rebuilt pageViews. Later queries get the default, unchanged position.
         */
        @Override
        public int getItemPosition(Object object) {
            if (pendingNotifyCount > 0){
                pendingNotifyCount--;
                return POSITION_NONE;
            } else
                return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The pager hands back the view it holds for this position, which may belong to a
            // page list that setupView has since rebuilt or shrunk.
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // The click listener is replaced on each instantiation, so its position matches the
            // index the view now occupies.
            View view = pageViews.get(position);
            ((ViewPager) container).addView(view);
            view.setOnClickListener(new BannerItemClickListener(this, position));
            return view;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before super, because super triggers the getItemPosition calls that consume the
            // count.
            pendingNotifyCount = getCount();
            super.notifyDataSetChanged();
        }
    }

    private class BannerPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Only real pages 1..n move the dot, to page-1; e.g. page 3 focuses dot 2. The end
            // copies are handled in onPageScrolled.
            if(null != banners && 0 < position && position <= banners.size()){
                setIndicatorSelected(position - 1);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (null == banners) {
                return;
            }
            // When the pager rests exactly on an end copy (offset under 0.00001), it switches
            // without animation to the real page with the same image: page 0 goes to page n and
            // page n+1 goes to page 1. E.g. with n=3, swiping past page 3 lands on page 4, which
            // jumps to page 1 and dot 0.
            if (0 == position && positionOffset < 0.00001 && 1 < banners.size()) {
                // 滑动到第一张时，不显示动画，直接设置并滚动到最后一张
                mViewPager.setCurrentItem(banners.size(), false);
                setIndicatorSelected(banners.size() - 1);
            } else if (banners.size() + 1 == position
                    && positionOffset < 0.00001 && 1 < banners.size()) {
                // 滑动到第最后张时，不显示动画，直接设置并滚动到第一张
                mViewPager.setCurrentItem(1, false);
                setIndicatorSelected(0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // The settling state leaves isDragging unchanged; only dragging and idle change it.
            if(arg0 == ViewPager.SCROLL_STATE_DRAGGING){
                isDragging = true;
            }
            else if(arg0 == ViewPager.SCROLL_STATE_IDLE){
                isDragging = false;
            }
		}
    }

    /**
     * Moves focus by changing two backgrounds instead of rebuilding. This needs the dots from
     * updateIndicator for the same banners. It does nothing for single-item lists or positions at
     * or past n.
     */
    private void setIndicatorSelected(int position){
        if(banners.size() <= 1 || position >= banners.size()){
            return;
        }

        indicatorContainer.getChildAt(currentIndex).setBackgroundResource(normalDotResId);
        indicatorContainer.getChildAt(position).setBackgroundResource(focusedDotResId);
        currentIndex = position;
    }

    /**
     * Null or empty input clears the dots and pager views. pendingNotifyCount then becomes 0,
     * because getCount sees banners as null. Other input goes to the two-argument form with a null
     * callback.
     */
    public void setData(BannerResponse2.Banner banner) {
        handler.removeMessages(1);
        if (null == banner || null == banner.getItems() || 0 >= banner.getItems().size()) {
            if (null != indicatorContainer){
                indicatorContainer.removeAllViews();
            }
            bannerData = null;
            banners = null;
            mViewPager.removeAllViews();
            pagerAdapter.notifyDataSetChanged();
        } else {
            setData(banner, null);
        }
    }

    /**
     * Only a banner with items rebuilds the pager. A non-null banner with no items just hides the
     * whole view but still becomes bannerData, and a null banner changes nothing.
     */
    public void setData(BannerResponse2.Banner banner, BannerCallback callback) {
        if (null != banner) {
            bannerData = banner;

            if (null != banner.getItems() && 0 < banner.getItems().size()) {
                banners = banner.getItems();
                contentView.setVisibility(View.VISIBLE);
                this.callback = callback;
                bannerLayout.setPercent(2.0F);
                setupView();
                try {
                    //使之同步，没有就立即显示
                    Field field = ViewPager.class.getDeclaredField("mFirstLayout");
                    field.setAccessible(true);
                    field.set(mViewPager, true);
                    pagerAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
                // Runs even when the reflective step failed.
                startAutoPlay();
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes effect the next time setupView runs, so call it before setData.
     */
    public void setImageOnLoading(int resId) {
        placeholderResId = resId;
    }

}
