/*
 * Shows a two-level category browser. A request fills the first-level list. A tap on a first-level
 * row stores its id and requests the second level, and both request callbacks receive this
 * activity. selectedCategoryId links the two levels. showEmptyView reveals an empty layout for
 * either level, and the first-level one carries a refresh button.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class CategoryActivity extends BaseActivity {

	private RelativeLayout searchLayout;

	private Button refreshButton;

	private CategoryListView firstCategoryList;
	CategoryListAdapter firstCategoryAdapter;
	ArrayList<CategoryItem> firstCategories;

	private CategoryListView secondCategoryList;
	CategoryGridAdapter secondCategoryAdapter;
	ArrayList<CategoryInfo> secondCategories;

	/**
	 * Minus one means no first-level category is chosen yet. The click listener only requests the
	 * second level for ids of zero or more.
	 */
	long selectedCategoryId = -1;

	View secondCategoryEmptyLayout;
	RelativeLayout categoryEmptyLayout;

	/**
	 * Clears both lists before re-requesting, so rows from an earlier load are not mixed with the
	 * new response. The null checks cover a call made before initViews has built the lists.
	 */
	public void reload() {
		if (firstCategories != null)
			firstCategories.clear();
		if (secondCategories != null)
			secondCategories.clear();
		loadFirstCategories();
	}

	private void loadFirstCategories() {
		RequestLauncher.requestChildCategories(this, "", 0,
				new CategoryListCallback(this));
	}

	final void loadSecondCategories() {
		// Sends the selected first-level id as text and uses the cached request variant, unlike
		// the first-level load.
		RequestLauncher.requestChildCategoriesCached(this,
				String.valueOf(selectedCategoryId), 1,
				new GoodsListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("商品分类");
		initViews();
		loadFirstCategories();
		// Hands the first-level list, still empty at this point, to the adapter.
		bindFirstCategories();
		checkMaintain("B_CATEGORY");
	}

	private void initViews() {
		searchLayout = (RelativeLayout) findViewById(R.id.category_search_layout);
		searchLayout.setOnClickListener(new OpenSearchClickListener(this));

		firstCategories = new ArrayList<CategoryItem>();
		firstCategoryAdapter = new CategoryListAdapter(this);
		firstCategoryList = (CategoryListView) findViewById(R.id.category_first_category_list);
		firstCategoryList.setAdapter(firstCategoryAdapter);
		// Field initializers run during construction, so this listener already exists when
		// onCreate reaches initViews and attaches it.
		firstCategoryList
				.setOnItemClickListener(firstCategoryClickListener);

		secondCategories = new ArrayList<CategoryInfo>();
		secondCategoryAdapter = new CategoryGridAdapter(this);
		secondCategoryList = (CategoryListView) findViewById(R.id.category_second_category_list);
		secondCategoryList.setAdapter(secondCategoryAdapter);

		secondCategoryEmptyLayout = findViewById(R.id.category_second_category_list_empty_layout);

		categoryEmptyLayout = (RelativeLayout) findViewById(R.id.category_fist_category_list_empty_layout);
		refreshButton = (Button) categoryEmptyLayout
				.findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(new ReloadClickListener3(this));
	}

	private void bindFirstCategories() {
		firstCategoryAdapter.setItems(firstCategories);
		firstCategoryAdapter.notifyDataSetChanged();

	}

	AdapterView.OnItemClickListener firstCategoryClickListener =new CategoryItemClickListener(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_shop_category);
	}

	@Override
	public String getPageName() {
		return "CategoryActivity";
	}

	/**
	 * 1 shows the first-level empty layout and 2 the second-level one. Any other value changes
	 * nothing, and neither layout is hidden again here.
	 */
	final void showEmptyView(int pageNumber) {
		if(pageNumber==1){
			categoryEmptyLayout.setVisibility(View.VISIBLE);
		}else if(pageNumber==2){
			secondCategoryEmptyLayout.setVisibility(View.VISIBLE);;
		}
	}
}
