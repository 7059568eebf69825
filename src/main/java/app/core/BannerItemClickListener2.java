/*
 * Click handler for one banner page that maps the pager position to the real item and opens it, or
 * passes it to the banner's listener.
 */
package app.core;

import android.view.View;

/**
 * 广告条目点击监听器
 *
 *
 */
class BannerItemClickListener2 implements View.OnClickListener{
	
	final AdvBannerView2.BannerAdapter parent;
	final int position;
	
	BannerItemClickListener2(AdvBannerView2.BannerAdapter parent, int position){
		this.parent = parent;
		this.position = position;	
	}
	
	@Override
	public void onClick(View v) {
		int realIdx;
		// Position 0 is the copy of the last item and size+1 the copy of the first; with 3 items,
		// position 0 gives 2, position 4 gives 0 and position 2 gives 1.
		if(position == 0)
			realIdx = parent.owner.entries.size()-1;
		else if(position == (parent.owner.entries.size() + 1))
			realIdx = 0;
		else 
			realIdx = position - 1;
		if(parent.owner.clickListener == null)
			parent.owner.entries.get(realIdx).open(parent.owner.getContext());
		else
			parent.owner.clickListener.onItemClick(parent.owner.entries.get(realIdx));
	}
}
