/*
 * Section view that inflates a data-bound layout holding a title bar and a product list, then
 * fills both from a SectionListEntity. setData copies the title, more label and image into the
 * title bar, shows "more" only when both the label and the target URL are non-empty, and hands the
 * items to the binding. The static setClick binding adapter wires each list row to open its own
 * item.
 */
package app.core;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.obverix.muapp.model.consuming.SectionListEntity.SectionItem;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class ActionSpecialProductsView extends RelativeLayout {

	private ActionTitleBar titleBar;
	
	private SpecialProductsBinding binding;
	private SpecialProductsListener listener = null;
	
	private ArrayList<SectionItem> entries;
	
	SectionListEntity sectionEntity;
	
	public interface SpecialProductsListener{
	}
	public ActionSpecialProductsView(Context context) {
		super(context);
		init();
	}

	public ActionSpecialProductsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ActionSpecialProductsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		binding = (SpecialProductsBinding) ViewBindingUtil
				.inflate(
						LayoutInflater.from(getContext()),
						R.layout.layout_action_special_products, this, true);		
		
		titleBar = binding.titleBar;
	}
	
	 /** 
	 *添加商品到列表中
	 * @param pageEntity 商品数据
	 *
	 */
	public void setData(SectionListEntity pageEntity) {
		// A null entity is ignored here, so the view keeps whatever section, list and listener it
		// already had.
		if(pageEntity != null)
			setData(pageEntity, null);
	}

	public void setData(SectionListEntity pageEntity, SpecialProductsListener listener) {
		this.sectionEntity = pageEntity;
		
		
		// With a null or empty item list, only sectionEntity is replaced; the title bar, the bound
		// list and the listener keep their previous values.
		if(pageEntity != null && pageEntity.getItems() != null && pageEntity.getItems().size() > 0){
		
			titleBar.setTitle(sectionEntity.getTitle())
				.setMoreText(sectionEntity.getMoreLabel())
				.setImageUrl(sectionEntity.getImgUrl())
				.setMoreClickListener(new ContextReadyListener(this));
			// setMoreText already hides the "more" area for an empty label; this check also hides
			// it when there is no target URL, so "more" never appears without somewhere to go.
			if(!StringUtils.isEmpty(sectionEntity.getMoreLabel()) 
				&& !StringUtils.isEmpty(sectionEntity.getMoreTargetUrl()))
				titleBar.setMoreVisible(true);
			else
				titleBar.setMoreVisible(false);
			
			if(pageEntity.getItems().size() > 0)
				entries = sectionEntity.getItems();
			binding.setList(entries);
			this.listener = listener; //监听器
		
			
		}
		Logger2.debug("ActionSpecialProductsLayout", "setData");
	}
	
    /**
     * Used by layouts that set a `click` attribute on a row; a null view or item leaves that row
     * without a click listener.
     */
    @BindingAdapter("click")
    public static void setClick(final LinearLayout v, final SectionListEntity.SectionItem entry) {
        if (v == null || entry == null)
            return;
        v.setOnClickListener(new EntityClickListener(entry, v));
    }
}
