/*
 * "More" click handler that opens the owner view's current section, and does nothing until setData
 * has stored one.
 */
package app.core;

import android.view.View;

/**
 * “更多”按钮点击监听器
 *
 *
 */
class ShopMoreClickListener implements View.OnClickListener{
	final ShopCategoryView owner;
	
	ShopMoreClickListener(ShopCategoryView this1){
		owner = this1;	
	}
	
	@Override
	public void onClick(View view) {
		if(owner.sectionEntity != null)
			owner.sectionEntity.open(owner.getContext());
			
	}
}
