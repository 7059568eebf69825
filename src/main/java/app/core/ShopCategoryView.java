/*
 * Section view showing a title, an optional "more" link, an optional lead image and a grid of
 * items, inflated from a fixed layout. setData chooses the layout by section type. Category and
 * three-area sections show the first item as a large image and the rest in the grid, two-area
 * sections show every item in the grid, and any other type updates only the title and the "more"
 * link. ShopMoreClickListener, FirstItemClickListener and GridItemClickListener2 read
 * sectionEntity and itemSelectListener from this view.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.obverix.muapp.model.consuming.SectionListEntity.SectionItem;
import com.obverix.muapp.model.consuming.SectionListEntity.LayoutType;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class ShopCategoryView extends RelativeLayout {
	private GridView gridView;
	private RelativeLayout.LayoutParams gridLayoutParams;
	private LayoutInflater inflater;
	private TextView titleText;
	private TextView moreText;
	private TextView lineText;
	private SimpleDraweeView imageView;
	private BannerLayout imageLayout;
	
	private DisplayMetrics displayMetrics;
	/**
	 * Package-private so the click listeners can read the section and the selection listener.
	 */
	SectionListEntity sectionEntity;
	ItemSelectListener itemSelectListener = null;
	private ArrayList<SectionItem> entries;
	
	public interface ItemSelectListener{
		void onItemSelected(WebRequest entry);
	}

	public ShopCategoryView(Context context) {
		super(context);
		init(0);
	}

	public ShopCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(0);
	}

	public ShopCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(0);
	}
	
	/**
	 * Every constructor passes 0 and so gets the default layout; another resource would need the
	 * same view ids, since they are looked up below.
	 */
	private void init(int resId){
		displayMetrics = this.getResources().getDisplayMetrics();
		
		inflater = LayoutInflater.from(getContext());
		if(resId == 0)
			inflater.inflate(R.layout.item_home_grid_list, this);
		else
			inflater.inflate(resId, this);
		
		gridView = (GridView) findViewById(R.id.sellers_grid);
		gridView.setSelector(R.drawable.rectangle_bg_selector);
		gridLayoutParams = (LayoutParams) gridView.getLayoutParams();
		
		titleText = (TextView) findViewById(R.id.shop_item_category_title_text);
		moreText = (TextView) findViewById(R.id.shop_item_category_more_text);
		moreText.setOnClickListener(new ShopMoreClickListener(ShopCategoryView.this));
		lineText = (TextView) findViewById(R.id.shop_item_line_text);
		imageLayout = (BannerLayout) findViewById(R.id.shop_item_category_image_layout);
		imageView = (SimpleDraweeView) findViewById(R.id.shop_item_category_image);
		gridView.setOnItemClickListener(new GridItemClickListener2(ShopCategoryView.this));
	}

	public void setGridViewBackground(int resId){
		if(gridView != null)
			gridView.setBackgroundResource(resId);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		
		super.onLayout(changed, l, t, r, b);
		
	}
	
	protected void setAdapter(BaseAdapter adapter){
		
		// Both branches install the adapter; only a non-empty one also triggers a redraw.
		if(adapter != null && adapter.getCount() > 0){
			gridView.setAdapter(adapter);
			postInvalidate();
		}else{		
			gridView.setAdapter(adapter);

		}
		
		
	}
	
	public void setData(SectionListEntity sectionEntity){
		if(sectionEntity != null){
			// The context is cast to Activity, so this view must be hosted directly in an
			// Activity, and the section must have a non-null item list.
			ShopWebGridAdapter adapter = new ShopWebGridAdapter((Activity)getContext());
			entries = new ArrayList<SectionItem>(sectionEntity.getItems().size());
			boolean isFirst = false;
			for(SectionItem webRequestEntity : sectionEntity.getItems()){
				if(isFirst)
					entries.add(webRequestEntity);
				isFirst = true;
			}
			setData(sectionEntity, adapter, null);
		}
	}
	
	/**
	 * The adapter must be a ShopWebGridAdapter, because the three-argument setData casts it.
	 */
	public void setData(SectionListEntity sectionEntity, BaseListAdapter<?> adapter){
		setData(sectionEntity, adapter, null);
	}
	
	public void setData(SectionListEntity sectionEntity, BaseListAdapter<?> adapter, ItemSelectListener itemSelectListener){
		this.sectionEntity = sectionEntity;
		// sectionEntity must be non-null from here on; this method does not check it.
		titleText.setText(sectionEntity.getTitle());
		this.itemSelectListener = itemSelectListener;
		// INVISIBLE rather than GONE keeps the link's space, so the title does not move when it is
		// hidden.
		if(!StringUtils.isEmpty(this.sectionEntity.getMoreLabel()) 
			&& !StringUtils.isEmpty(this.sectionEntity.getMoreTargetUrl()))
			moreText.setVisibility(View.VISIBLE);
		else
			moreText.setVisibility(View.INVISIBLE);
		LayoutType type = LayoutType.fromType(this.sectionEntity.getType());
		switch(type){
		case CATAGORY:
		case FLEX_AREA_TYPE_THREE:{
				entries = new ArrayList<SectionItem>(sectionEntity.getItems().size());
				// isFirst is false only on the first pass, so item 0 is left out: items A, B and C
				// give a grid of [B, C].
				boolean isFirst = false;
				for(SectionItem item : sectionEntity.getItems()){
					if(isFirst)
						entries.add(item);
					isFirst = true;
				}
				imageLayout.setVisibility(View.VISIBLE);
				lineText.setVisibility(View.GONE);
				// Item 0 becomes the lead image, so these types need at least one item.
				imageView.setImageURI(sectionEntity.getItems().get(0).getImgUrl());
				imageView.setOnClickListener(new FirstItemClickListener(ShopCategoryView.this));
			}
			break;
		case FLEX_AREA_TYPE_TWO:{
				imageLayout.setVisibility(View.GONE);
				lineText.setVisibility(View.VISIBLE);
				entries = sectionEntity.getItems();
			}
			break;
		default:
			// Any other type returns before the adapter is set, so the grid keeps its previous
			// content.
			return;

		}
		
		((ShopWebGridAdapter)adapter).setItems(entries);
		adapter.notifyDataSetChanged();
		setAdapter(adapter);
	}
	
}
