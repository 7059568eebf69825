/*
 * Swaps a view in its parent for another view, placing it at the same child index with the
 * original layout params, and swaps the original back on restore. Parent, index and params are
 * captured lazily on the first showView.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 显示区域保留父容器布局参数的控件切换类
 */
public class ViewSwapper implements ContentSwitcher {

	private View view;
	
	private ViewGroup parent;
	
	private int index;
	
	private ViewGroup.LayoutParams layoutParams;
	
	private View currentView;
	
	public ViewSwapper(View view){
		this.view = view;
	}

	private void init(){
		layoutParams =  view.getLayoutParams();
		if(view.getParent()!=null){
			parent = (ViewGroup)view.getParent();
		}else{
			parent = (ViewGroup)view.getRootView().findViewById(android.R.id.content);
		}
		int count =  parent.getChildCount();
		for(int i=0;i<count;i++){
			if(view==parent.getChildAt(i)){
				index = i;
				break;
			}
		}
		currentView = view;
	}
	
	@Override
	public void restore(){
		showView(view);
	}

	@Override
	public void showView(View nextView){

		if(null == parent) {
			init();
		}
		
		currentView = nextView;

		// Showing the view already at that index does nothing. Otherwise nextView is first
		// detached from any other parent, because addView needs an unparented child.
		if(parent.getChildAt(index)!=nextView) {
			 ViewGroup p2 = (ViewGroup)nextView.getParent();
			 if(null!= p2) {
			     p2.removeView(nextView);
			 }
			parent.removeViewAt(index);
			parent.addView(nextView,index,layoutParams);
			parent.postInvalidateDelayed(200);
		}
	}
	
	@Override
	public View inflateLayout(int layout){
		// Inflating with a null parent leaves the root without layout params; showView supplies
		// the original view's params.
		return LayoutInflater.from(view.getContext()).inflate(layout, null);
	}

	@Override
	public Context getContext() {
		return view.getContext();
	}
}
