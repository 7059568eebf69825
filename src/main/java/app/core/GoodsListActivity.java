/*
 * Shows a paged product list in one of two modes read from the launching intent: keyword search
 * (type 1) or a category listing (type 2). loadGoods picks the request for the current mode. The
 * request's callback feeds the JSON back through parseSearchResult or parseListResult and passes
 * the resulting Goods to onDataLoaded, and tapping an item opens ShopDetailActivity.
 * SearchKeyListener can switch the page into search mode at any time by updating searchKeyword,
 * goodsType and the page before calling loadGoods.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类商品列表页面
 */
@Deprecated
public class GoodsListActivity extends ListBaseActivity<Goods> {
    /**
     * Set to -1 when the intent lacks CATEGORY_KEY_NAME; it stays 0 when the type is neither 1 nor
     * 2.
     */
    private long categoryId;
    String searchKeyword;
    /**
     * Remains 0 until the intent or SearchKeyListener sets it, and with 0 loadGoods sends no
     * request.
     */
    int goodsType = 0;
    EditText searchInput;
    private LinearLayout goBackLayout;
    private RelativeLayout emptyLayout;

    @Override
    public String getPageName() {
        return "CategoryGoodsListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras leave goodsType at 0, and getInt also yields 0 for a missing
        // GOODS_TYPE_NAME.
        if (getIntent().getExtras() != null) {
            goodsType = getIntent().getExtras().getInt("GOODS_TYPE_NAME");
            if (goodsType == 1) {
                searchKeyword = getIntent().getExtras().getString("SEARCH_KEY_NAME");
                categoryId = getIntent().getExtras().getLong("CATEGORY_KEY_NAME", -1);
            } else if (goodsType == 2) {
                categoryId = getIntent().getExtras().getLong("CATEGORY_KEY_NAME", -1);
            }
        }
        // initViews reads goodsType and searchKeyword, so it must run after the extras are read
        // above.
        initViews();
        initEmptyView();
        setRefreshMode(PullToRefreshView.RefreshMode.BOTH);
        loadGoods(1);
    }

    /**
     * The page argument is not read; both request methods take the page from getPage(). Type 2
     * with a negative categoryId sends nothing, and so does any other type.
     */
    public void loadGoods(int page) {
        if (goodsType == 1) {
            searchGoods();
        } else if (goodsType == 2) {
            if (categoryId >= 0) {
                loadCategoryGoods();
            }
        }
    }

    private void initViews() {
        hideTitleBar();
        goBackLayout = (LinearLayout) findViewById(R.id.goods_list_search_goback_layout);
        goBackLayout.setOnClickListener(new CloseClickListener2(this));
        searchInput = (EditText) findViewById(R.id.goods_list_search_input_edit);
        // Only search mode prefills the box, and it places the cursor after the last character.
        if (goodsType == 1) {
            if (searchKeyword != null) {
                searchInput.setText(searchKeyword);
                searchInput.setSelection(searchKeyword.length());
            }
        }
        searchInput.setOnKeyListener(new SearchKeyListener(this));
    }

    private void initEmptyView() {
        emptyLayout = (RelativeLayout) findViewById(R.id.goods_list_empty_layout);
        // The inflated search_empty_layout, not emptyLayout, is what the list shows when it is
        // empty.
        View view = getLayoutInflater().inflate(R.layout.search_empty_layout, null);
        setEmptyView(view);
    }

    /**
     * Opens ShopDetailActivity the same way as onItemSelected, but reads the item from the clicked
     * adapter view.
     */
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener2(this);

    @Override
    public void onItemSelected(int position) {
        // The token holds the productId from the parsed JSON, so the detail page receives the
        // product id.
        Goods shop = getAdapter().getItem(position);
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("SHOP_ID_KEY_NAME", shop.getToken());
        intent.putExtra("DETAIL_TYPE_KEY", 1);
        startActivity(intent);
    }

    @Override
    public BaseListAdapter<Goods> createAdapter() {
        return new GoodsListAdapter(this);
    }

    @Override
    protected void sendRequest() {
        loadGoods(getPage());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page and returns true, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 描述：搜索商品的调用.
     */
    public void searchGoods() {
        // Zero or negative category ids, such as the -1 default, are sent as an empty string.
        String catId = categoryId > 0 ? String.valueOf(categoryId) : "";
        RequestLauncher.startTaskWithFiveArgs(this, searchKeyword,
                String.valueOf(getPageSize()), String.valueOf(getPage()), catId,
                new GoodsListResponseCallback(this));
    }

    /**
     * 描述：搜索商品列表的解析.
     */
    public HashMap<String, Object> parseSearchResult(String jsonData) throws JSONException {
        // Builds a map with "result" and "totalPage". A non-empty activeProductList becomes one
        // SavedState named 精选商品 that holds a Goods for each item, and totalPage comes from
        // totalPages (0 if absent). A missing or empty list gives a null result and totalPage 1.
        // For example, 2 items with totalPages 5 give one group of 2 and totalPage 5.
        HashMap<String, Object> ret = new HashMap<String, Object>();
        JSONObject data = new JSONObject(jsonData);
        JSONArray list = data.optJSONArray("activeProductList");
        if (list != null && list.length() > 0) {
            ArrayList<SavedState> savedList = new ArrayList<SavedState>();
            SavedState saved = new SavedState();
            saved.setName("精选商品");
            ArrayList<Goods> shopList = new ArrayList<Goods>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject pItem = list.getJSONObject(i);
                Goods shop = new Goods();
                // Fields are stored under the setter names below, not the JSON names: productId
                // goes to token, title to mobile, imgeUrl to shopName and so on. Missing numbers
                // become "0".
                shop.setToken(String.valueOf(pItem.optLong("productId")));
                shop.setDetail(String.valueOf(pItem.optLong("activeProductId")));
                shop.setMobile(pItem.optString("title"));
                shop.setShopName(pItem.optString("imgeUrl"));
                shop.setDistrictName(pItem.optString("introductUrl"));
                shop.setAvatarUrl(pItem.optString("tips"));
                // The three tag fields default to null, not an empty string, when absent.
                shop.setBankCard(pItem.optString("imgTagUrl", null));
                shop.ignoreLegacy(pItem.optString("priceTagUrl", null));
                shop.setLabel(pItem.optString("priceTagText", null));
                shop.setContactName(String.valueOf(pItem.optLong("categoryId")));
                shop.setDistrictCode(String.valueOf(pItem.optLong("areaId")));
                JSONArray attributes = pItem.optJSONArray("attributes");
                if (attributes != null && attributes.length() > 0) {
                    // Only the first attribute entry is read, whatever the array length, and a
                    // missing price becomes "0.0".
                    for (int k = 0; k < 1; k++) {
                        JSONObject attribute = attributes.getJSONObject(k);
                        shop.setCityCode(attribute.optString("buyIntroduction"));
                        shop.setShortAddress(String.valueOf(attribute.optDouble("activePrices", 0.0)));
                        shop.setNickname(String.valueOf(attribute.optDouble("oldPrice", 0.0)));
                    }
                }
                pItem.optJSONObject("goods");
                shopList.add(shop);
            }
            saved.setPages(shopList);
            savedList.add(saved);
            ret.put("result", savedList);
            ret.put("totalPage", data.optInt("totalPages"));
        } else {
            ret.put("result", null);
            ret.put("totalPage", 1);
        }
        return ret;
    }

    /**
     * 描述：搜索分类商品的调用.
     */
    public void loadCategoryGoods() {
        RequestLauncher.startTaskWithFourArgs(this, String.valueOf(getPageSize()), String.valueOf(getPage()),
                String.valueOf(categoryId), new SearchResultCallback(this));
    }

    /**
     * 描述：搜索分类商品的解析.
     */
    public HashMap<String, Object> parseListResult(String jsonData) throws JSONException {
        // Uses the same field mapping and returns the same "result" and "totalPage" shape as
        // parseSearchResult; SearchResultCallback reads its result list.
        HashMap<String, Object> ret = new HashMap<String, Object>();
        JSONObject data = new JSONObject(jsonData);
        JSONArray list = data.optJSONArray("activeProductList");
        if (list != null && list.length() > 0) {
            ArrayList<SavedState> savedList = new ArrayList<SavedState>();
            SavedState saved = new SavedState();
            saved.setName("精选商品");
            ArrayList<Goods> shopList = new ArrayList<Goods>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject pItem = list.getJSONObject(i);
                Goods shop = new Goods();
                shop.setToken(String.valueOf(pItem.optLong("productId")));
                shop.setDetail(String.valueOf(pItem.optLong("activeProductId")));
                shop.setMobile(pItem.optString("title"));
                shop.setShopName(pItem.optString("imgeUrl"));
                shop.setDistrictName(pItem.optString("introductUrl"));
                shop.setAvatarUrl(pItem.optString("tips"));
                shop.setBankCard(pItem.optString("imgTagUrl", null));
                shop.ignoreLegacy(pItem.optString("priceTagUrl", null));
                shop.setLabel(pItem.optString("priceTagText", null));
                shop.setContactName(String.valueOf(pItem.optLong("categoryId")));
                shop.setDistrictCode(String.valueOf(pItem.optLong("areaId")));
                JSONArray attributes = pItem.optJSONArray("attributes");
                if (attributes != null && attributes.length() > 0) {
                    // As in parseSearchResult, only the first attribute entry fills the Goods.
                    for (int k = 0; k < 1; k++) {
                        JSONObject attribute = attributes.getJSONObject(k);
                        shop.setCityCode(attribute.optString("buyIntroduction"));
                        // A missing activePrices defaults to 0.0, as in parseSearchResult.
                        shop.setShortAddress(String.valueOf(attribute.optDouble("activePrices", 0.0)));
                        shop.setNickname(String.valueOf(attribute.optDouble("oldPrice", 0.0)));
                    }
                }
                shopList.add(shop);
            }
            saved.setPages(shopList);
            savedList.add(saved);
            ret.put("result", savedList);
            ret.put("totalPage", data.optInt("totalPages"));
        } else {
            ret.put("result", null);
            ret.put("totalPage", 1);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search_shoplist);
    }
}
