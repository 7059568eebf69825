/*
 * Maps between layout resources and their data-binding classes for seven layouts. getDataBinder
 * turns a layout id plus its inflated view into the matching binding. getLayoutId turns a binding
 * tag string back into that layout id. Lookups that match nothing yield null or 0, not an
 * exception.
 */
package app.core;

import android.view.View;

import com.zl.fqbao.R;


class LayoutBinderMapper {
	final static int BINDER_COUNT = 15;

	public LayoutBinderMapper() {
	}

	/**
	 * Switches on the layout resource id and calls that binding's static bind with the view and
	 * binding component; a layout not in the list returns null, so callers must check for it.
	 */
	public ViewDataBinding getDataBinder(BindingComponent binding, View view, int layout) {
		switch (layout) {
			case R.layout.activity_about_llh :
				return AboutActivityBinding.bind(view, binding);

			case R.layout.activity_pay_code :
				return PayCodeBinding.bind(view, binding);

			case R.layout.layout_action_free_products :
				return FreeProductsSectionBinding.bind(view, binding);

			case R.layout.layout_action_hot_products :
				return HotProductsSectionBinding.bind(view, binding);

			case R.layout.layout_action_new_products :
				return NewProductsBinding.bind(view, binding);

			case R.layout.layout_action_promote_products :
				return ActionPromoteProductsBinding.bind(view, binding);

			case R.layout.layout_action_special_products :
				return SpecialProductsBinding.bind(view, binding);
		}
		return null;
	}

	/**
	 * Bindings over several root views are not mapped here; every call returns null.
	 */
	ViewDataBinding getDataBinderMulti(BindingComponent binding, View[] view, int layout) {
		return null;
	}

	/**
	 * Tags take the form "layout/<layout name>_0". For example, "layout/activity_pay_code_0"
	 * returns R.layout.activity_pay_code. Tags not listed, and tags with a different suffix, fall
	 * through to 0.
	 */
	int getLayoutId(String tag) {
		// Needed because a switch on a null String throws NullPointerException; null is reported
		// as 0, the same as an unknown tag.
		if (tag == null) {
			return 0;
		}
		switch (tag) {
			case "layout/layout_action_new_products_0" :
				return R.layout.layout_action_new_products;

			case "layout/layout_action_promote_products_0" :
				return R.layout.layout_action_promote_products;

			case "layout/layout_action_free_products_0" :
				return R.layout.layout_action_free_products;

			case "layout/activity_about_llh_0" :
				return R.layout.activity_about_llh;

			case "layout/activity_pay_code_0" :
				return R.layout.activity_pay_code;

			case "layout/layout_action_special_products_0" :
				return R.layout.layout_action_special_products;

			case "layout/layout_action_hot_products_0" :
				return R.layout.layout_action_hot_products;
		}
		return 0;
	}
}
