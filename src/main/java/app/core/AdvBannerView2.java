/*
 * Looping image banner built on a ViewPager whose page list holds the items plus a copy of the
 * last item in front and a copy of the first at the end. Swiping past either end lands on a copy,
 * which is then swapped without animation for the real page. setData builds the pages, resets the
 * pager and starts AutoScrollHandler, which moves one page every 4 seconds unless the user is
 * dragging. PageChangeHandler keeps a row of dots in step with the real index, and page clicks go
 * through BannerItemClickListener2.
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
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdvBannerView2 extends RelativeLayout {
	
	
	/**
	 * Package-private so AutoScrollHandler can advance it.
	 */
	ViewPager mViewPager;//广告栏控制器
	/**
	 * Null means no data; AutoScrollHandler, BannerItemClickListener2 and the adapter all check or
	 * read it.
	 */
	List<SectionListEntity.SectionItem> entries;//广告数据条目

	private BannerLayout percentLayout;
	/**
	 * Holds entries.size()+2 pages, or a single page when there is only one item.
	 */
	private ArrayList<View> pageViews;//页面视图的列表
	private LayoutInflater mInflater;
	private BannerAdapter pagerAdapter;
	private LinearLayout dotContainer;
	private int dotWidth;//页面指示点宽度
	private int dotHeight;//页面指示点高度
	private int dotSpacing;//页面指示点之间的间隔
	private int dotFocusedRes;//关注状态的页面指示点图片资源编号
	private int dotNormalRes;//普通状态的页面指示点图片资源编号
	/**
	 * Real (0-based) index of the dot that is currently focused.
	 */
	private int currentIndex;//滚动到的当前索引
	private int loadingImageRes;//数据加载中状态的显示图片资源编号
	
	private SectionListEntity sectionEntity;
	/**
	 * When null, a page click opens the item itself instead of calling a listener.
	 */
	ItemClickListener clickListener = null;
	private int displayMode = 1; //显示模式
	private View contentView;
	private boolean percentEnabled = false;
	/**
	 * True from the start of a drag until the pager is idle; auto-scroll then skips its step but
	 * keeps rescheduling.
	 */
	boolean userScrolling = false;
	Handler autoScrollHandler = new AutoScrollHandler(this);
	
	public interface ItemClickListener{
		void onItemClick(WebRequest entry);
	}	
	public AdvBannerView2(Context context) {
		this(context, null);
	}

	public AdvBannerView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdvBannerView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AdvBanner, defStyle, 0);
        // Attributes are read by position in the AdvBanner styleable; when one is absent, the dots
        // default to 6dp by 6dp with 3dp spacing, and the display mode defaults to 1.
        dotSpacing = a.getInt(5, StringUtils.dpToPx(getContext(), 3));
        dotWidth = a.getInt(4, StringUtils.dpToPx(getContext(), 6));
        dotHeight = a.getInt(3, StringUtils.dpToPx(getContext(), 6));
        dotFocusedRes = a.getInt(2, R.drawable.dot_focused);
        dotNormalRes = a.getInt(1, R.drawable.dot_normal);
        displayMode = a.getInt(0, 1);
        a.recycle();	
        
        // Any view built from XML has non-null attrs, so percentEnabled is set before init reads
        // it to call setPercentFlag(false).
        if(attrs != null)
        	percentEnabled = true;

        
		init();
	}

	private void init(){
		
    	mInflater = LayoutInflater.from(getContext());
    	// Inflating with this as root attaches the layout and returns this view, so hiding
    	// contentView hides the whole banner.
    	contentView = mInflater.inflate(R.layout.layout_adv_banner,this);
		percentLayout = (BannerLayout)findViewById(R.id.adv_banner_layout);
		if(percentEnabled)
			percentLayout.setPercentFlag(false);

    	mViewPager = (ViewPager)findViewById(R.id.adv_banner_pager);
    	pagerAdapter = new BannerAdapter();
    	dotContainer = (LinearLayout)findViewById(R.id.adv_banner_control_container_layout);
    	
    	pageViews = new ArrayList<View>();
    	
    	mViewPager.setOnPageChangeListener(new PageChangeHandler());//设置滚动监听接口
    	mViewPager.setAdapter(pagerAdapter);
    	
    	
	}
	
	public void setTopMargin(int top){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)percentLayout.getLayoutParams();
		// Adds to the current margin, so repeated calls add up: two calls with 10 give 20.
		lp.topMargin += top;
		percentLayout.setLayoutParams(lp);
	}
	
	private void startAutoScroll(){
		autoScrollHandler.removeMessages(1);
		// Runs only with two or more items; it shows page 1 (the first real item) and schedules
		// the first automatic step 4 seconds later.
		if(1 < entries.size()){
			mViewPager.setCurrentItem(1, true);
			Message message = new Message();        
	        message.what = 1;
	        message.obj = Integer.valueOf(2);
	        autoScrollHandler.sendMessageDelayed(message, 4000);
		}
	}

	/**
	 * 初始化页面显示内容
	 */
	private void setupView(){
		//加载页面显示的视图
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(pageViews != null)
			pageViews.clear();
		// With items A, B and C the pages are [C, A, B, C, A]; page i from 1 to 3 shows
		// entries[i-1].
		for(int idx = 0; idx < entries.size()+2; idx++){
			View pageView = inflater.inflate(R.layout.banner_pager_item_layout, null);
			SimpleDraweeView imageView = (SimpleDraweeView)pageView.findViewById(R.id.banner_image);
			if(loadingImageRes != 0)
				imageView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(this.getResources())
					.setPlaceholderImage(loadingImageRes).setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
					.build());
			
			if(idx == 0)
				imageView.setImageURI(entries.get(entries.size() - 1).getImgUrl());
			else if(idx == entries.size()+1)
				imageView.setImageURI(entries.get(0).getImgUrl());
			else
				imageView.setImageURI(entries.get(idx - 1).getImgUrl());
			pageViews.add(pageView);
		}
		
		// With one item the three pages are copy, real, copy; removing index 0 twice leaves one
		// page, so the pager cannot scroll.
		if(entries.size() == 1){
			pageViews.remove(0);
			pageViews.remove(0);
		}
		
		updateDots(0);
	}
	
	private void updateDots(int curIndex){
		dotContainer.removeAllViews();
		
		// With zero or one item, no dots are shown.
		if(entries.size() <= 1){
			dotContainer.setVisibility(View.GONE);
			return;
		}else
			dotContainer.setVisibility(View.VISIBLE);
		
		currentIndex = curIndex;
		
		for(int idx = 0; idx < entries.size(); idx++){
			View dotView = new View(getContext());
			if(idx == curIndex)
				dotView.setBackgroundResource(dotFocusedRes);
			else
				dotView.setBackgroundResource(dotNormalRes);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
			layoutParams.setMargins(0, 0, dotSpacing, 0);
			dotView.setLayoutParams(layoutParams);
			
			dotContainer.addView(dotView);
		}
	}
	
	private void updateDotSelection(int index){
		
		// Indexes at or past the item count are ignored; the dots must already have been built for
		// the current entries.
		if(entries.size() <= 1 || index >= entries.size())
			return;
		dotContainer.getChildAt(currentIndex).setBackgroundResource(dotNormalRes);
		dotContainer.getChildAt(index).setBackgroundResource(dotFocusedRes);	
		
		
		currentIndex = index;
	}
	
	public void setData(SectionListEntity sectionEntity) {
		// Pending auto-scroll messages are cancelled first, so an old cycle never moves a new page
		// set.
		autoScrollHandler.removeMessages(1);
		// Empty input clears the dots, the data and the pager's views; with entries null, getCount
		// reports 0.
		if(sectionEntity == null || sectionEntity.getItems() == null || sectionEntity.getItems().size() <= 0){
			if(dotContainer != null)
				dotContainer.removeAllViews();
			this.sectionEntity = null;
			this.entries = null;
			mViewPager.removeAllViews();
			pagerAdapter.notifyDataSetChanged();
		}else
			setData(sectionEntity, null);
	}

	public void setData(SectionListEntity sectionEntity, ItemClickListener listener) {
		if (sectionEntity == null)
			return;
		this.sectionEntity = sectionEntity;
		// An empty item list hides the whole banner and returns before any pages are rebuilt.
		if(sectionEntity.getItems() == null || sectionEntity.getItems().size() <= 0){
			contentView.setVisibility(View.GONE);
			return;
		}
		entries = sectionEntity.getItems();
		contentView.setVisibility(View.VISIBLE);
		
		clickListener = listener;
		percentLayout.setPercent(this.sectionEntity.getHeight());
		

		setupView();
		// Reflection sets ViewPager's private mFirstLayout so the next layout is treated as a
		// first one, then the notify drops every old page; if the field cannot be reached, the
		// exception is swallowed and that notify is skipped too.
		try{
			Field f = ViewPager.class.getDeclaredField("mFirstLayout");
			f.setAccessible(true);
			f.set(mViewPager, true);
			pagerAdapter.notifyDataSetChanged();
		}catch(Exception e){
			//ignore
		}
	
		startAutoScroll();

	}
	

	
	/**
	 * 设置图片加载中状态的显示图片
	 * @param resId 显示图片的资源编号
	 */
	public void setImageOnLoading(int resId){
		this.loadingImageRes = resId;
	}
	
	/**
	 * 广告栏页面滚动适配器
	 * 
	 */
	class BannerAdapter extends PagerAdapter {
		/**
		 * Counts the getItemPosition calls still due to answer POSITION_NONE after a notify, so
		 * each current page is dropped once and rebuilt from pageViews.
		 */
		private int pendingResets = 0;
		final AdvBannerView2 owner = AdvBannerView2.this;
		
		private BannerAdapter(){
		}

		@Override
		public int getCount() {
			// Reports 0 whenever entries is null, even if pageViews still holds old views.
			return entries == null ? 0 : pageViews.size();			
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		@Override
		public int getItemPosition(Object object) {
			if(pendingResets > 0){
				pendingResets--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}
				
		@Override
		public void startUpdate(View collection){
			
		}


		@Override
		public void destroyItem(View collection, int position, Object arg2) {
			// The page object is removed itself, since it may no longer be in a page list that
			// setupView has just cleared or shortened.
			((ViewPager) collection).removeView((View) arg2);
		
		}

		@Override
		public void finishUpdate(View collection) {
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			// Each position maps to a page that was inflated ahead of time; every instantiation
			// attaches a new click listener that holds that position.
			View pageView = pageViews.get(position);
			((ViewPager) collection).addView(pageView);

			pageView.setOnClickListener(new BannerItemClickListener2(this, position));
			
			return pageView;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so the pager starts over after a restore.
			return null;
		}
		
		@Override
		public void notifyDataSetChanged() {
			pendingResets = getCount();
			super.notifyDataSetChanged();
		}



	}
	
	private class PageChangeHandler implements ViewPager.OnPageChangeListener {
		
		
		/**
		 * 在滚动过程中需要判断是否需要将滚动自动翻转到它的另外一端象上
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if(entries == null)
				return;
			// An offset near zero means the pager has settled. With 3 items, settling on position
			// 0 (the copy of C) jumps to position 3 and focuses dot 2; settling on position 4 (the
			// copy of A) jumps to position 1 and focuses dot 0.
			if(position == 0 && positionOffset < 0.00001){
				if(entries.size() > 1){
					mViewPager.setCurrentItem(entries.size(), false);
					updateDotSelection(entries.size()-1);
				}
			}else if(position == entries.size()+1 && positionOffset < 0.00001){
				if(entries.size() > 1){
					mViewPager.setCurrentItem(1, false);
					updateDotSelection(0);
				}

			}
		}

		@Override
		public void onPageSelected(int position) {
			//更新指示点的选中状态
			if(entries != null && position > 0 && position <= entries.size())
				updateDotSelection(position-1);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// The settling state leaves the flag as it is.
			if(state == ViewPager.SCROLL_STATE_DRAGGING){
				userScrolling = true;
			}else if(state == ViewPager.SCROLL_STATE_IDLE){
				userScrolling = false;
			}
		}
	}
}
