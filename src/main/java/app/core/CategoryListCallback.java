/*
 * Receives the category list response for CategoryActivity and turns it into the first-level list.
 * onSuccess and onResult both end in handleCategories. That method rebuilds firstCategories,
 * refreshes its adapter and selects the first entry, then asks the owner to load the second level,
 * whose results GoodsListCallback writes into secondCategories. The owner's lists and
 * selectedCategoryId are shared state that these callbacks change in place.
 */
package app.core;

class CategoryListCallback extends HttpUiCallback {
    final CategoryActivity owner;

    CategoryListCallback(CategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        handleCategories(activity, (AccountInfo) data);
    }

    @Override
    public void onResult(BaseActivity activity, Object result) {
        onRetry(activity, (AccountInfo) result);
    }

    /**
     * Only a non-empty result replaces the lists; a null or empty one leaves the earlier
     * firstCategories in place, and those then decide whether the empty view shows.
     */
    public void handleCategories(BaseActivity activity, AccountInfo result) {
        if (null != result) {
            if (result.getCategoryInfos().size() > 0) {
                if (owner.firstCategories != null) {
                    owner.firstCategories.clear();
                }
                if (owner.secondCategories != null) {
                    owner.secondCategories.clear();
                }
                for (int c = 0; c < result.getCategoryInfos().size(); c++) {
                    CategoryItem category = new CategoryItem();
                    category.setName(((CategoryInfo) result.getCategoryInfos().get(c)).getName());
                    // The id arrives as a string and is parsed, so "12" gives 12, while a
                    // non-numeric id throws NumberFormatException.
                    category.setCategoryId(Long.parseLong(((CategoryInfo) result.getCategoryInfos().get(c)).getId()));
                    owner.firstCategories.add(category);
                }
            }
        }
        // 判断商品分类为空的情况，显示空view
        if (owner.firstCategories == null || owner.firstCategories.size() == 0) {
            owner.showEmptyView(1);
        }
        owner.firstCategoryAdapter.setItems(owner.firstCategories);
        owner.firstCategoryAdapter.notifyDataSetChanged();
        // With category ids "12" and "30", position 0 is selected and selectedCategoryId becomes
        // 12. The second level is cleared and reloaded only for ids of zero or more.
        if (owner.firstCategories != null && owner.firstCategories.size() > 0) {
            owner.firstCategoryAdapter.setSelectedPosition(0);
            owner.selectedCategoryId = owner.firstCategories.get(0).getCategoryId();
            if (owner.selectedCategoryId >= 0) {
                if (owner.secondCategories != null) {
                    owner.secondCategories.clear();
                }
                owner.loadSecondCategories();
            }
        }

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
        handleCategories(activity, result);
    }

}
