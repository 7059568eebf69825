/*
 * A LinearLayout whose direct children act as tabs. A click on a child selects it by index: its
 * leaf descendants are marked selected, the previous tab's are cleared, and the listener is told.
 * init runs in each constructor and after every addView. It re-attaches the click listener to all
 * children and, once a child exists, silently selects initialTab.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabBar extends LinearLayout implements View.OnClickListener {
	protected int initialTab = 0;
	/**
	 * -1 means nothing is selected yet. The first selection then clears getChildAt(-1), which is
	 * null, and setViewSelectedStatus ignores null.
	 */
	int selectedTab = -1;
	OnTabChangeListener tabChangeListener;

	public interface OnTabChangeListener {
		void onTabChanged(int tabPosition, View tabView);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TabBar(Context context) {
		super(context);

		init();
	}

	public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}

	protected void init() {
		// Passes false, so the initial selection never notifies the listener. With no children yet
		// it does nothing.
		setCurrentTab(initialTab, false);

		if (getChildCount() > 0) {
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				getChildAt(i).setOnClickListener(this);
			}
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);

		init();
	}

	public void setCurrentTab(int tab, boolean changeTab) {
		// A tab of -1 comes from a click on a view that is not a direct child. Selecting the
		// current tab again changes nothing and sends no callback.
		if (selectedTab != tab && getChildCount() != 0 && tab != -1) {
			setViewSelectedStatus(getChildAt(tab), true);
			setViewSelectedStatus(getChildAt(selectedTab), false);
			selectedTab = tab;

			if (tabChangeListener != null && changeTab) {
				tabChangeListener.onTabChanged(selectedTab, getChildAt(selectedTab));
			}
		}
	}

	public void setViewSelectedStatus(View view, boolean status) {
		// A group with no children is itself marked; otherwise only leaf descendants are marked,
		// never the groups between them.
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int child = viewGroup.getChildCount();
			if (child == 0) {
				viewGroup.setSelected(status);
			} else {
				for (int j = 0; j < child; j++) {
					View innerView = viewGroup.getChildAt(j);
					if (innerView instanceof ViewGroup) {
						setViewSelectedStatus(innerView, status);
					} else {
						innerView.setSelected(status);
					}
				}
			}
		} else if (view != null) {
			view.setSelected(status);
		}
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked child's index by identity, leaving -1 if none matches.
		int tab = -1;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			if (getChildAt(i) == v) {
				tab = i;
				break;
			}
		}

		setCurrentTab(tab, true);
	} 
}
