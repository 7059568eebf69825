/*
 * Receives the second-level category response for CategoryActivity. onSuccess and onResult both go
 * to handleGoods. That method copies the CategoryInfo list into the owner's secondCategories, then
 * toggles the empty state and hands the list to secondCategoryAdapter.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

class GoodsListCallback extends HttpUiCallback {
    final CategoryActivity owner;

    GoodsListCallback(CategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        handleGoods(activity, (AccountInfo) data);
    }

    @Override
    public void onResult(BaseActivity activity, Object result) {
        onRetry(activity, (AccountInfo) result);
    }

    public void handleGoods(BaseActivity activity, AccountInfo result) {
        // A null or empty response keeps whatever secondCategories already holds. handleCategories
        // clears that list before loading, so on that path the empty view appears.
        if (null != result) {
            if (null != result.getCategoryInfos() && result.getCategoryInfos().size() > 0) {
                ArrayList<CategoryInfo> categoryInfos = result.getCategoryInfos();
                if (categoryInfos != null) {
                    if (categoryInfos.size() > 0) {
                        if (owner.secondCategories != null) {
                            owner.secondCategories.clear();
                        }
                        owner.secondCategories.addAll(categoryInfos);
                    }
                }
            }
        }
        // 判断商品分类为空的情况，显示空view
        if (owner.secondCategories == null || owner.secondCategories.size() == 0) {
            owner.showEmptyView(2);
        } else {
            owner.secondCategoryEmptyLayout.setVisibility(View.GONE);
        }
        owner.secondCategoryAdapter.setItems(owner.secondCategories);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        super.onResponse(activity, error);
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        super.onError(activity, error);
    }

    public void onRetry(BaseActivity activity, AccountInfo result) {
        handleGoods(activity, result);
    }
}
