/*
 * An Android screen that shows one product's details and sends the user to a web order page.
 * onCreate reads the product id from the intent, builds the views and starts a detail request
 * through RequestLauncher. parseShopDetail turns a detail JSON response into a map holding a
 * VideoParseRequest that carries an AddressInfo. renderShop draws the page from the goodsInfo
 * field, building banner pages, spec radio groups, tags and price text. SkuCheckListener keeps the
 * spec choices consistent, updates price and name, and asks for shipping data when the chosen sku
 * changes. buy checks login, price and spec choice, then opens the order page in H5PlusActivity.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page state lives in fields shared by all methods: goodsInfo for the loaded product, quantity for
 * the count to buy, selectedSku and pendingSku for the spec choice, and areaCode for the delivery
 * area.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShopDetailActivity extends BaseActivity {
   
    private ScrollView scrollView;

    /**
     * 轮播相关
     */
    private BannerPagerAdapter bannerAdapter;    //图片轮播adapter
    /**
     * One inflated page per product image, filled by addBanners; BannerPagerAdapter indexes into
     * this list by position, so its size must equal the size of goodsInfo's address list.
     */
    private ArrayList<View> bannerViews;    //轮播内容
    private ViewPager bannerPager;  //图片轮播viewPager
    /**
     * Its count is set in addBanners and its current page follows the pager through
     * PageChangeListener.
     */
    private PageIndicator bannerController; //图片轮播控制器

    /**
     * 买卖相关
     */
    private TextView nameText;      //商品名称
    private TextView descText;      //购物券描述
    private TextView promoteText;   //购物券的推广信息
    /**
     * Shows the current price, first from goodsInfo.getNickname and later from the chosen sku's
     * max amount.
     */
    private TextView marketPriceText;   //现价
    /**
     * Written only by SkuCheckListener when a full sku match is found.
     */
    private TextView haveNumText;   //剩余数量
    private LinearLayout contractLayout;    //买断
    private FlowLayout hotDescLayout;    //热销标签
    private FlowLayout endorsementLayout;      //背书
    private RelativeLayout shopDescLayout;     //图文简介
    private TextView moreGoodsText;     //浏览更多商品
    private RelativeLayout supplierLayout;  //非自营，商品提供者信息

    private TextView contractInfoText;  //合约套餐信息
    private LinearLayout skuLayout; //商品规格
    private LinearLayout contractSkuLayout;  //sku合约
    private LinearLayout contractContentLayout; //合约
    private LinearLayout normalBuyLayout;  //普通
    private Button contractInstallmentButton;
    private Button tryButton;           //未签约用户查看
    private TextView supplierNameText;  //供应商描述
    private SimpleDraweeView supplierImage;
    private TextView shopPriceText; //原价
    private LinearLayout shopPriceLayout;
    private ImageView priceView; //原价标签
    private LinearLayout quantityLayout;
    private ImageButton subButton; //减数量
    private TextView quantityText; //数量
    private ImageButton addButton;//加数量
    private LinearLayout normalShopLayout;  //非买断区域
    Button installmentBuyButton;    //分期购买
    /**
     * 广告条
     */
    private BannerLayout advLayout;    //轮播图片容器

    /**
     * Shows the stock state text set in renderShop, blue when stock is above zero and red
     * otherwise.
     */
    TextView locationNumText;   //地址栏
    TextView locationInfoText;  //地址栏

    private RelativeLayout locationLayout;  //选择地址容器

    private String shopId;

    /**
     * True only while buildSkuGroups runs, including the clicks it replays for pendingSku.
     */
    private Boolean isSettingSku = false;

    /**
     * Sent with every fetchShippingFee call and handed to the address picker as its default when
     * the location row is tapped.
     */
    String areaCode = "110000";//地址code

    private AddressPickerDialog locationPicker;

    private String contractTitle = null;

    /**
     * Read from the DETAIL_TYPE_KEY extra with default 1; the value 2 hides the quantity row in
     * initViews.
     */
    private int detailType = 1;

    /**
     * 购物券项目实例
     */
    AddressInfo goodsInfo;

    /**
     * The count sent to the order page; the click handlers keep it at 1 or more and no higher than
     * goodsInfo.getMaxCount when that is at least 1.
     */
    int quantity = 1;

    /**
     * The last sku chosen in spec mode 1; buildSkuGroups clicks its attribute values again so a
     * rebuilt spec area keeps the same choice.
     */
    ConfigHolder pendingSku = null;

    /**
     * The sku matched by the full spec choice, or null while the choice is incomplete; buy and
     * fetchShippingFee use its getDescription as the sku id and fall back to
     * goodsInfo.getDefaultSku when it is null.
     */
    private ConfigHolder selectedSku = null;

    /**
     * Set only by the mode 3 branch of SkuCheckListener.
     */
    private ConfigHolder contractSku = null;

    /**
     * 购物券订单实例
     */
    VideoParseRequest orderInfo;
    /**
     * Copied into locationInfoText each time renderShop runs.
     */
    String locationInfo;
    String areaName;

    @Override
    public String getPageName() {
        return "CategoryShopDetailActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shopdetail);
    }

    /**
     * Order matters here: shopId and detailType must be read before initViews, because initViews
     * checks detailType for the quantity row, and the views must exist before loadShopDetail and
     * initButtonTag use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without extras shopId stays null, so loadShopDetail starts no request and the page stays
        // hidden.
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("SHOP_ID_KEY_NAME");
            detailType = getIntent().getExtras().getInt("DETAIL_TYPE_KEY", 1);

        }
        initViews();
        // The picker gets a DetailInfoListener bound to this activity; it is shown from the
        // location row click.
        locationPicker = new AddressPickerDialog(this, new DetailInfoListener(this));

            normalShopLayout.setVisibility(View.VISIBLE);
            loadShopDetail();
            initButtonTag();

    }

    private void initButtonTag() {
            // Stores the string B_BUY on the buy button under the guapai_info_id tag key.
            installmentBuyButton.setTag(R.id.guapai_info_id, "B_BUY");
    }

    /**
     * Looks up every view, attaches this activity as click listener to the clickable ones, and
     * hides the scroll area until data arrives.
     */
    private void initViews() {

        setTitle("商品详情");

        //标题栏增加分享监听
        updateShareMenu();


        scrollView = (ScrollView) findViewById(R.id.category_shop_detail_scroll);
        // Hidden until renderShop finds a non-null goodsInfo.
        scrollView.setVisibility(View.GONE);

        advLayout = (BannerLayout) findViewById(R.id.category_shop_detail_adv_layout);
        advLayout.setPercent(720, 540);

        // The adapter is created empty here and only attached to the pager in renderShop, after
        // bannerViews is filled.
        bannerAdapter = new BannerPagerAdapter();
        bannerViews = new ArrayList<View>();

        bannerPager = (ViewPager) findViewById(R.id.category_shop_detail_image);
        bannerPager.setOnPageChangeListener(new PageChangeListener());
        bannerPager.setOnClickListener(new EmptyClickListener(this));

        bannerController = (PageIndicator) findViewById(R.id.category_shop_detail_ctrol_view);

        nameText = (TextView) findViewById(R.id.category_shop_detail_name_text);
        descText = (TextView) findViewById(R.id.category_shop_detail_desc_text);
        promoteText = (TextView) findViewById(R.id.category_shop_detail_promote_info_text);

        marketPriceText = (TextView) findViewById(R.id.category_shop_detail_market_price_text);
        haveNumText = (TextView) findViewById(R.id.category_shop_detail_havenum_text);
        skuLayout = (LinearLayout) findViewById(R.id.category_shop_detail_sku_content_layout);

        shopDescLayout= (RelativeLayout) findViewById(R.id.category_shop_detail_shopdesc_layout);
        shopDescLayout.setOnClickListener(this);

        normalBuyLayout = (LinearLayout) findViewById(R.id.category_shop_detail_buy_normal_content_layout);
        installmentBuyButton = (Button) findViewById(R.id.category_shop_detail_installment_buy_button);
        installmentBuyButton.setOnClickListener(this);
        contractLayout = (LinearLayout) findViewById(R.id.category_shop_detail_contract_layout);
        contractInfoText = (TextView) findViewById(R.id.category_shop_detail_contract_content_info_text);

        contractSkuLayout = (LinearLayout) findViewById(R.id.category_shop_detail_contract_sku_layout);
        contractContentLayout = (LinearLayout) findViewById(R.id.category_shop_detail_buy_constrat_content_layout);
        tryButton = (Button) findViewById(R.id.category_shop_detail_constract_try_button);
        tryButton.setOnClickListener(this);
        contractInstallmentButton = (Button) findViewById(R.id.category_shop_detail_constract_installment_buy_button);
        contractInstallmentButton.setOnClickListener(this);

        normalShopLayout = (LinearLayout) findViewById(R.id.normal_shop_content_layout);

        supplierImage = (SimpleDraweeView) findViewById(R.id.category_shop_detail_supplier_image);
        supplierLayout = (RelativeLayout) findViewById(R.id.category_shop_detail_supplier_layout);
        supplierNameText = (TextView) findViewById(R.id.category_shop_detail_supplier_name_text);

        //购买数量相关
        subButton = (ImageButton) findViewById(R.id.category_shop_detail_sub_button);
        subButton.setOnClickListener(this);
        addButton = (ImageButton) findViewById(R.id.category_shop_detail_add_button);
        addButton.setOnClickListener(this);
        quantityText = (TextView) findViewById(R.id.category_shop_detail_num_text);
        quantityLayout = (LinearLayout) findViewById(R.id.layout_quantity);
        // detailType 2 hides the quantity row at start; renderShop later sets its visibility again
        // from goodsInfo.getCount.
        if (detailType == 2) {
            quantityLayout.setVisibility(View.GONE);
        } else{
            quantityLayout.setVisibility(View.VISIBLE);
        }

        shopPriceLayout = (LinearLayout) findViewById(R.id.category_shop_detail_shop_price_layout);
        shopPriceText = (TextView) findViewById(R.id.category_shop_detail_shop_price_text);
        // The PriceTagView only keeps references to the original price layout and text.
        priceView = new PriceTagView(mContext, shopPriceLayout, shopPriceText);

        //地址栏选择地址
        locationLayout = (RelativeLayout) findViewById(R.id.category_shop_detail_location_layout);
        locationInfoText = (TextView) findViewById(R.id.category_shop_detail_location_info_text);
        locationNumText = (TextView) findViewById(R.id.category_shop_detail_location_num_info_text);
        locationLayout.setOnClickListener(this);

        //热销优惠
        hotDescLayout = (FlowLayout) findViewById(R.id.category_shop_detail_hot_desc_layout);

        //背书
        endorsementLayout = (FlowLayout) findViewById(R.id.category_shop_detail_endorsement_desc);

        //浏览更多商品
        moreGoodsText = (TextView) findViewById(R.id.category_shop_detail_more_goods_text);
        moreGoodsText.setOnClickListener(this);

    }

    /**
     * Requests sku data for the chosen sku, or for the product's default sku when nothing is
     * chosen, in the current areaCode; StockCallback receives the result. It reads goodsInfo, so
     * it must not run before goodsInfo is set.
     */
    final void fetchShippingFee() {
        RequestLauncher.startSkuTask(this,
                selectedSku != null ? selectedSku.getDescription() : goodsInfo.getDefaultSku(),
                areaCode,
                new StockCallback(this));
    }


    /**
     * 从服务器获取商品信息
     */
    private void loadShopDetail() {
        // A null or empty shopId starts no request.
        if (shopId != null && !"".equals(shopId)) {
            RequestLauncher.startTaskWithTwoArgs(this, shopId, new DetailCallback(this));
        }
    }

    /**
     * 分享处理逻辑
     */
    private void updateShareMenu() {
        // Sharing needs a goods name and isCanShare. Without them only the share item is hidden.
        if(goodsInfo == null || goodsInfo.getMobile() == null || !goodsInfo.getVerified()) {
            getTitleBar().setRightAreaVisible(false);
            return;
        }
        getTitleBar()
                .setRightIconDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.social_share)).setRightText("分享")
                .setRightListener(new ActionClickListener(this));
    }


    /**
     * Builds the detail result from a JSON string; JSON access that fails with getJSONObject or
     * getJSONArray throws JSONException out of this method. The map holds one entry, result, a
     * VideoParseRequest for this shopId whose title is goodsName and whose video info is the
     * parsed AddressInfo.
     */
    public HashMap<String, Object> parseShopDetail(String response) throws JSONException {

        HashMap<String, Object> returnMap = new HashMap<String, Object>();

        // The request object is tied to the shopId read in onCreate.
        VideoParseRequest result = new VideoParseRequest(this.shopId);

        JSONObject resultJsonObject = new JSONObject(response);
        result.setQuality(1);
        result.setTitle(resultJsonObject.optString("goodsName"));

        //购物券项目信息
        AddressInfo info = new AddressInfo();
        //物品数量需求
        info.setSortOrder(resultJsonObject.optInt("needRecipients", 1));
        //份数
        info.setCount(resultJsonObject.optInt("needNum", 1));
        //应用城市ID
        info.setExpireTime(resultJsonObject.optLong("cityId", -1l));
        //应用城市name
        info.setCityName(resultJsonObject.optString("cityName", null));
        //应用省份ID
        info.setCreatedAt(resultJsonObject.optLong("provinceId", -1l));
        //应用省份name
        info.setProvinceName(resultJsonObject.optString("provinceName", null));
        //库存数量
        info.setLastModified(resultJsonObject.optLong("stockNum", 0l));
        //商品分享地址
        info.setIdCard(resultJsonObject.optString("shareUrl", null));
        //是否可分享
        info.setVerified(resultJsonObject.optBoolean("isCanShare", false));

        //属性
        JSONObject activeProductJSONObject = resultJsonObject.getJSONObject("activeProduct");
        // Fields of activeProduct go into info through setters whose names do not match the JSON
        // keys, so read the key beside each call, not the setter name.
        if (activeProductJSONObject != null) {
            info.setDetail(String.valueOf(activeProductJSONObject.optLong("activeProductId")));
            info.setStreetAddress(String.valueOf(activeProductJSONObject.optLong("categoryId", 0l)));
            // This token is replaced below by goods.productId whenever the goods object is read.
            info.setToken(String.valueOf(activeProductJSONObject.optLong("productId")));
            //图文简介Url
            info.setDistrictName(activeProductJSONObject.optString("introductUrl"));
            //图片标签链接
            info.setBankCard(activeProductJSONObject.optString("imgTagUrl", null));
            //标签链接
            info.ignoreLegacy(activeProductJSONObject.optString("priceTagUrl", null));
            //价格标签文字
            info.setLabel(activeProductJSONObject.optString("priceTagText", null));

            // The goods object supplies the name, description, prices, images, specs and skus
            // shown on the page.
            JSONObject goodsJSONObject = activeProductJSONObject.getJSONObject("goods");
            if (goodsJSONObject != null) {
                //商品名称
                info.setMobile(goodsJSONObject.optString("goodsName"));
                //商品描述
                info.setAvatarUrl(goodsJSONObject.optString("productIntroduction"));
                //商品ID
                info.setToken(String.valueOf(goodsJSONObject.optLong("productId")));
                //商品种类ID
                info.setContactName(String.valueOf(goodsJSONObject.optLong("categoryId")));
                //商品图片
                info.setShopName(goodsJSONObject.optString("goodsPicUrl"));
                //商品价格
                info.setNickname(String.valueOf(goodsJSONObject.optDouble("goodsPrice")));
                //原价
                try {
                    // optDouble gives NaN when originalPrice is absent or not numeric, and that
                    // NaN is stored as the balance; renderShop hides the original price unless the
                    // balance is above zero.
                    info.setBalance(Double.valueOf(goodsJSONObject.optDouble("originalPrice")));
                } catch (Exception e) {
                    info.setBalance(Double.valueOf(0.0));
                }
                //商品链接（扫描后跳转页面）
                info.setRemark(goodsJSONObject.optString("goodsUrl"));
                //商品所属商户ID
                info.setMerchantId(goodsJSONObject.optLong("merchantId"));
                //商户Logo
                info.setDescription(goodsJSONObject.optString("merchantLogoUrl", null));
                //商户名称
                info.setServiceTime(goodsJSONObject.optString("merchantName", null));

                //商品图片数组
                JSONArray goodsPicUrlArray = goodsJSONObject.optJSONArray("productImgs");
                // Each productImgs entry becomes one AddressItem with its imageUrl, which
                // addBanners later turns into one banner page.
                if (goodsPicUrlArray != null && goodsPicUrlArray.length() > 0) {

                    ArrayList<AddressItem> itemArrayList = new ArrayList<AddressItem>();
                    for (int index = 0; index < goodsPicUrlArray.length(); index++) {
                        AddressItem item = new AddressItem();
                        item.setImageUrl(goodsPicUrlArray.getJSONObject(index).optString("imageUrl"));
                        itemArrayList.add(item);
                    }
                    info.setAddressList(itemArrayList);
                }
                //无图片链接 将商品展示图用  商品图片代替
                if (info.getAddressList() == null) {
                    //商品展示图片链接 如果没有图片则用 商品图片
                    ArrayList<AddressItem> itemArrayList = new ArrayList<AddressItem>();
                    AddressItem item = new AddressItem();
                    // With no product images the banner gets one page whose URL is info.getShopId.
                    item.setImageUrl(info.getShopId());
                    itemArrayList.add(item);
                    info.setAddressList(itemArrayList);
                }
                //默认sku 与 是否有规格
                info.setDefaultSku(String.valueOf(goodsJSONObject.optLong("defaultSku")));
                // hasSpecification gates all spec and sku parsing; without it the product has no
                // spec groups and buy sends the default sku.
                info.setDefaultFlag(goodsJSONObject.optBoolean("hasSpecification"));
                if (info.getDefaultFlag()) {

                    //规格范围参数
                    JSONObject productSpecsJSONObject = goodsJSONObject.getJSONObject("productSpecs");
                    if (productSpecsJSONObject != null) {

                        //规格范围参数处理
                        ArrayList<NamedGroup> namedGroups = new ArrayList<NamedGroup>();
                        // Each key of productSpecs has the form id,name and its value is an array
                        // of options; for example the key 12,颜色 gives a group with id 12 and name
                        // 颜色.
                        Iterator<String> keyIt = productSpecsJSONObject.keys();
                        while (keyIt.hasNext()) {
                            NamedGroup namedGroup = new NamedGroup();
                            String key = keyIt.next();
                            String[] keyValue = key.split(",");
                            // A key that does not split into exactly two parts leaves the group id
                            // and name unset, so no sku option can match that group later.
                            if (keyValue.length == 2) {
                                namedGroup.setId(keyValue[0]);
                                namedGroup.setName(keyValue[1]);
                            }
                            // Only groups whose option array is non-empty are added to the list.
                            JSONArray productSpecsArray = productSpecsJSONObject.getJSONArray(key);
                            if (productSpecsArray != null && productSpecsArray.length() > 0) {

                                ArrayList<SpecOption> specOptions = new ArrayList<SpecOption>();
                                for (int index = 0; index < productSpecsArray.length(); index++) {
                                    JSONObject productSpecsItemJSONObject = productSpecsArray.getJSONObject(index);

                                    String specOptionId = String.valueOf(productSpecsItemJSONObject.optLong("specOptionId"));
                                    String specOptionValue = productSpecsItemJSONObject.optString("specOptionValue");
                                    boolean defaultSpecOption = productSpecsItemJSONObject.optBoolean("default");

                                    // The option id is stored with the suffix aa, for example 5
                                    // becomes 5aa; sku parsing below appends the same suffix
                                    // before comparing, so both sides must keep it.
                                    SpecOption specOption = new SpecOption(specOptionId + "aa", specOptionValue, defaultSpecOption);
                                    specOptions.add(specOption);
                                }
                                namedGroup.setEntries(specOptions);
                                namedGroups.add(namedGroup);
                            }
                        }
                        info.setItemList(namedGroups);
                    }

                    //sku处理
                    JSONArray skuArray = goodsJSONObject.optJSONArray("skus");
                    // Each sku becomes a ConfigHolder only when at least one of its options
                    // matches a parsed spec group; the rest are skipped.
                    if (skuArray != null && skuArray.length() > 0) {
                        Address addressList = new Address();
                        for (int index = 0; index < skuArray.length(); index++) {

                            ConfigHolder configHolder = new ConfigHolder();

                            JSONObject itemJSONObject = skuArray.getJSONObject(index);
                            String skuId = itemJSONObject.optString("skuId");
                            String productId = itemJSONObject.optString("productId");

                            String extSkuUrl = itemJSONObject.optString("extSkuUrl");
                            String unitPrice = itemJSONObject.optString("unitPrice");
                            String originalPrice = itemJSONObject.optString("originalPrice");
                            String skuOption = itemJSONObject.optString("skuOption");
                            String skuName = itemJSONObject.optString("skuName", null);
                            // org.json returns the text null for a JSON null, so null, empty and
                            // that text are all turned into a real null.
                            if(skuName == null || "null".equals(skuName) || "".equals(skuName)) {
                                skuName = null;
                            }
                            String introInfo = itemJSONObject.optString("introInfo", null);
                            if(introInfo == null || "null".equals(introInfo) || "".equals(introInfo)) {
                                introInfo = null;
                            }

                            StringBuffer name = new StringBuffer();
                            StringBuffer config = new StringBuffer();

                            //key:value1;key:value2
                            if (skuOption != null && !"".equals(skuOption) && !"null".equals(skuOption)) {
                                String[] optionArrays = skuOption.split(";");

                                for (int i = 0; i < optionArrays.length; i++) {
                                    String[] option = optionArrays[i].split(":");
                                    // A pair without a colon stops parsing of the remaining pairs
                                    // for this sku, keeping what was matched so far.
                                    if (option.length > 1) {

                                        ArrayList<NamedGroup> namedGroups = info.getItemList();
                                        if (namedGroups != null && namedGroups.size() > 0) {
                                            for (int j = 0; j < namedGroups.size(); j++) {
                                                NamedGroup namedGroup = namedGroups.get(j);
                                                if (namedGroup != null && namedGroup.getEntries() != null && namedGroup.getEntries().size() > 0) {
                                                    // The pair key must equal a group id from
                                                    // productSpecs.
                                                    if (option[0].equals(namedGroup.getId())) {
                                                        ArrayList<SpecOption> specOptions = namedGroup.getEntries();
                                                        for (int k = 0; k < specOptions.size(); k++) {
                                                            // The pair value gets the aa suffix to match the
                                                            // stored option ids.
                                                            if ((option[1] + "aa").equals(specOptions.get(k).getId())) {

                                                                if (name.length() > 0) {
                                                                    name.append(";");
                                                                }
                                                                //name: key:value:规格项:规格值
                                                                name.append(option[0] + ":" + option[1] + "aa:" + namedGroup.getName() + ":" + specOptions.get(k).getName());

                                                                if (config.length() > 0) {
                                                                    config.append(";");
                                                                }
                                                                //config: key:value
                                                                config.append(option[0] + ":" + option[1] + "aa");

                                                                // Stops at the first matching option in the group.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }

                                // 封装成一个Sku
                                if (!"".equals(name.toString())) {

                                    try {
                                        // unitPrice becomes the max amount shown as the sku price,
                                        // and originalPrice becomes the min amount used as the
                                        // sku's original price.
                                        configHolder.setMaxAmount(Double.parseDouble(unitPrice));
                                        configHolder.setMinAmount(Double.parseDouble(originalPrice));
                                    } catch (Exception exception) {
                                        // If either text is not a number the min amount is 0; when
                                        // unitPrice itself fails, the max amount is not set by
                                        // this block.
                                        configHolder.setMinAmount(0.0);
                                    }
                                    //标注是否是默认SKU
                                    if (info.getDefaultSku().equals(skuId)) {
                                        // The default flag is set when the skuId text equals the
                                        // defaultSku text, which is 0 if defaultSku was absent.
                                        configHolder.setDefault(true);
                                    } else {
                                        configHolder.setDefault(false);
                                    }

                                    configHolder.setDescription(skuId);
                                    configHolder.setConfig(config.toString());
                                    configHolder.setName(name.toString());
                                    // Count is the sku's 1-based position in the skus array, for
                                    // example 1 for the first sku.
                                    configHolder.setCount(index + 1);
                                    configHolder.setLabel(productId);
                                    configHolder.setProductId(productId);
                                    //设置skuName
                                    configHolder.setUrl(skuName);
                                    //设置introInfo
                                    configHolder.setExtra(introInfo);

                                    // Only skus with at least one matched option reach this line.
                                    addressList.add(configHolder);
                                }

                            }
                        }
                        if (addressList.getItems() != null && addressList.getItems().size() > 0) {
                            // init runs once after all skus are added and before the list is
                            // stored on info.
                            addressList.init();
                            info.setCurrentAddress(addressList);
                        }
                    }
                }
            }
            //合约处理，只取第一组合约
            JSONArray contractListArray = activeProductJSONObject.optJSONArray("contractList");
            // Contract items become ConfigHolders in a separate list stored through
            // setPickupAddress.
            if (contractListArray != null && contractListArray.length() > 0) {
                Address addressList = new Address();
                // Only the first entry of contractList is read.
                JSONObject itemJSONObject = contractListArray.getJSONObject(0);
                JSONArray contractItemsJSONArray = itemJSONObject.optJSONArray("contractItems");
                for (int contractIndex = 0; contractIndex < contractItemsJSONArray.length(); contractIndex++) {
                    ConfigHolder configHolder = new ConfigHolder();
                    JSONObject contractItemsJSONObject = contractItemsJSONArray.getJSONObject(contractIndex);

                    String contractId = String.valueOf(contractItemsJSONObject.optLong("contractId"));
                    String contractName = contractItemsJSONObject.optString("contractName");
                    String contractPeriod = String.valueOf(contractItemsJSONObject.optInt("contractPeriod"));
                    String comsumptionAmt = String.valueOf(contractItemsJSONObject.optInt("comsumptionAmt"));
                    String contractSkuName = contractItemsJSONObject.optString("skuName", null);
                    if(contractSkuName == null || "null".equals(contractSkuName) || "".equals(contractSkuName)) {
                        contractSkuName = null;
                    }
                    String introInfo = contractItemsJSONObject.optString("introInfo", null);
                    if(introInfo == null || "null".equals(introInfo) || "".equals(introInfo)) {
                        introInfo = null;
                    }

                    configHolder.setDescription(contractId);
                    // With index 0 and name A, the name is 1:01:合约套餐:A and the config is 1:01, so
                    // every contract item forms one group keyed 1 with values 01, 11, 21 and so
                    // on.
                    configHolder.setName("1:" + String.valueOf(contractIndex) + "1:合约套餐:" + contractName);
                    configHolder.setConfig("1:" + String.valueOf(contractIndex) + "1");
                    // The consumption amount is kept as the label and the period as the product
                    // id; SkuCheckListener mode 3 builds its contract title from these two.
                    configHolder.setLabel(comsumptionAmt);
                    configHolder.setProductId(contractPeriod);
                    configHolder.setUrl(contractSkuName);
                    configHolder.setExtra(introInfo);

                    addressList.add(configHolder);
                }
                if (addressList.getItems() != null && addressList.getItems().size() > 0) {
                    addressList.init();
                    info.setPickupAddress(addressList);
                }
            }

            //副标题
            info.setPhoneNumber(activeProductJSONObject.optString("subtitle", null));

            // Tags with tagType 1 go to the coupon list and tagType 3 to the history list; any
            // other type is ignored.
            JSONArray productTagListJSONArray = activeProductJSONObject.optJSONArray("productTagList");
            if (productTagListJSONArray != null && productTagListJSONArray.length() > 0) {
                for (int index = 0; index < productTagListJSONArray.length(); index++) {
                    JSONObject productTagListJSONObject = productTagListJSONArray.getJSONObject(index);

                    int tagType = productTagListJSONObject.optInt("tagType", -1);
                    String imgTagUrl = productTagListJSONObject.optString("imgTagUrl", null);
                    String priceTagText = productTagListJSONObject.optString("priceTagText", null);
                    String priceTagUrl = productTagListJSONObject.optString("priceTagUrl", null);
                    // A JSON null text turns into an empty label instead of the word null.
                    if("null".equals(priceTagText)) {
                        priceTagText = "";
                    }

                    // Hot tags keep imgTagUrl while endorsement tags keep priceTagUrl, which
                    // renderEndorsements shows as the image.
                    if(tagType == 1) {
                        if(info.getCouponList() == null) {
                            info.setCouponList(new ArrayList<CouponItem>());
                        }
                        (info.getCouponList()).add(new CouponItem(priceTagText, imgTagUrl));
                    } else if(tagType == 3) {
                        if(info.getHistoryList() == null) {
                            info.setHistoryList(new ArrayList<CouponItem>());
                        }
                        (info.getHistoryList()).add(new CouponItem(priceTagText, priceTagUrl));
                    }

                }
            }

        }
        // An orientLimitAmt of zero, below zero or absent marks info as selected; a positive
        // amount marks it not selected.
        if(info != null) {
            if(resultJsonObject.optDouble("orientLimitAmt", 0) <= 0) {
                info.setSelected(true);
            } else {
                info.setSelected(false);
            }

        }
        // The caller takes the VideoParseRequest from the result key of the returned map.
        result.setVideoInfo(info);
        returnMap.put("result", result);

        return returnMap;
    }


    /**
     * 订单信息获取成功后调用的委托
     */
    final void renderShop() {

        // With no goodsInfo the whole scroll area stays hidden and nothing else is drawn.
        if (goodsInfo == null) {

            scrollView.setVisibility(View.GONE);

        } else {

            scrollView.setVisibility(View.VISIBLE);
            //普通购物券
            normalShopLayout.setVisibility(View.VISIBLE);
            shopDescLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps the page list the same size as the image list when renderShop
            // runs again.
            bannerViews.clear();
            //轮播显示
            addBanners(goodsInfo.getAddressList().size(),true);
            // The adapter is attached only after bannerViews is filled, because getCount reads the
            // image list while instantiateItem reads bannerViews.
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();

            //购物券基本信息
            nameText.setText(goodsInfo.getMobile());
            descText.setText(goodsInfo.getAvatarUrl());
            //显示推广信息
            if (goodsInfo.getPhoneBound()) {
                // The promote line shows getPhoneNumber, which the parser filled from subtitle.
                promoteText.setVisibility(View.VISIBLE);
                promoteText.setText(goodsInfo.getPhoneNumber());
            } else {
                promoteText.setVisibility(View.GONE);
            }

            //购物券信息
            if(goodsInfo.getCurrentAddress() != null && goodsInfo.getCurrentAddress().getItems().size() > 0) {
                // The spec area is cleared before rebuilding so a second render does not add
                // duplicate groups.
                skuLayout.removeAllViews();
                // Mode 1 is the normal sku mode, where choices change price, name and the selected
                // sku.
                buildSkuGroups(new SkuSelection(1, goodsInfo.getCurrentAddress(), skuLayout));
            }

            // The price text comes from getNickname, which the parser set from goodsPrice.
            marketPriceText.setText("" + StringUtils.formatAmount(goodsInfo.getNickname()));
            //显示普通区域
            showNormalBuy();
            //供应商名称
            if (TextUtils.isEmpty(goodsInfo.getDescription()) && goodsInfo.getServiceTime() == null) {
                // The supplier row is hidden only when both the merchant logo text is empty and
                // the merchant name is null.
                supplierLayout.setVisibility(View.GONE);
            } else {
                supplierLayout.setVisibility(View.VISIBLE);
                // The logo URL is set even when it is empty, as long as a merchant name exists.
                supplierImage.setImageURI(goodsInfo.getDescription());

                if (goodsInfo.getServiceTime() != null) {
                    supplierNameText.setText("该商品由" + goodsInfo.getServiceTime() + "提供");
                } else {
                    supplierNameText.setText("");
                }
            }

            //增加购买数量
            if(goodsInfo.getCount() == 0) {
                // A count of zero hides the quantity row; any other value shows it, overriding
                // what initViews chose from detailType.
                quantityLayout.setVisibility(View.GONE);
            } else {
                quantityLayout.setVisibility(View.VISIBLE);
            }

            //显示原价
            if (goodsInfo.getBalance() != null && !(goodsInfo.getBalance() <= 0)) {
                // The original price shows only when it is above the current price; for example
                // 299 over 199 shows it, 199 over 199 hides it, and a price text that is not a
                // number hides it.
                try {
                    double priceDouble = Double.valueOf(goodsInfo.getNickname());
                    if (Double.valueOf(goodsInfo.getBalance()) > priceDouble) {
                        shopPriceText.setVisibility(View.VISIBLE);
                    } else {
                        shopPriceText.setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                    shopPriceText.setVisibility(View.GONE);
                }

                // The strike-through flag is added to the existing paint flags, so repeated
                // renders keep it set once.
                shopPriceText.getPaint().setFlags(shopPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The pattern gives two decimals, for example 299.5 becomes 299.50.
                DecimalFormat df = new DecimalFormat("#0.00");
                try {
                    String priceString = df.format(goodsInfo.getBalance());
                    shopPriceText.setText("\uFFE5".concat(priceString));
                } catch (Exception exception) {
                    shopPriceText.setText("\uFFE5");
                    exception.printStackTrace();
                }

            } else {
                shopPriceText.setVisibility(View.GONE);
            }

            //热销标签
            renderHotDesc();

            //背书
            renderEndorsements();

            //有货无货
            if(goodsInfo.getLastModified() > 0) {
                // getLastModified holds stockNum from the parser; stock above zero enables the buy
                // button, and zero or less disables it.
                locationNumText.setTextColor(getResources().getColor(R.color.blue));
                locationNumText.setText("有货");
                installmentBuyButton.setEnabled(true);
            } else {
                locationNumText.setTextColor(getResources().getColor(R.color.red));
                locationNumText.setText("无货");
                installmentBuyButton.setEnabled(false);
            }
            locationInfoText.setText(locationInfo);
            // A quantity above 1 keeps the minus button active; otherwise quantity is reset to 1
            // and minus is disabled.
            if(quantity > 1) {
                subButton.setEnabled(true);
            } else{
                quantity = 1;
                subButton.setEnabled(false);
            }

            // Runs again now that goodsInfo exists. initViews called it while goodsInfo was still
            // null, which hid the share item.
            updateShareMenu();
        }
    }

    /**
     * Shares only when a goods name exists and isCanShare was true; otherwise a toast tells the
     * user sharing is not available.
     */
    final void shareShop() {
        if(goodsInfo == null || goodsInfo.getMobile() == null || !goodsInfo.getVerified()) {
            ToastHelper.show(this, "当前页面暂不支持分享");
        } else {
            //分享处理
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(goodsInfo.getMobile());
            shareInfo.setContent(!TextUtils.isEmpty(goodsInfo.getAvatarUrl()) ? goodsInfo.getAvatarUrl() :
                    goodsInfo.getMobile());
            shareInfo.setImageUrl(goodsInfo.getShopId());
            // The share link is getLocationInfo when set, else getDistrictName, which holds the
            // graphic detail URL.
            shareInfo.setUrl(goodsInfo.getLocationInfo() == null ? goodsInfo.getDistrictName() : goodsInfo.getLocationInfo());

            SocialShareLauncher.open(this, shareInfo);
        }
    }

    /**
     * 轮播相关
     */
    private void addBanners(int imageCount, boolean isImageShow) {
        // Adds one page per image to bannerViews, each with a 12dp margin around the image, then
        // resets the indicator to that count and page 0; the caller must clear bannerViews first.
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < imageCount; i++) {
            View view = inflater.inflate(R.layout.banner_pager_item_layout, null);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.banner_image);
            RelativeLayout.LayoutParams clicklayoutChildParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            int padding = StringUtils.dpToPx(this, 12);
            clicklayoutChildParams.setMargins(padding, padding, padding, padding);
            imageView.setLayoutParams(clicklayoutChildParams);
            // With isImageShow false every page gets the same fixed placeholder URL instead of the
            // product image.
            imageView.setImageURI(isImageShow ? goodsInfo.getAddressList().get(i).getImageUrl() : "http://test");
            bannerViews.add(view);
        }
        // The indicator count must match the number of pages just added.
        bannerController.count = imageCount;
        bannerController.setCurrentPage(0);
    }
    /**
     * Serves the prebuilt views from bannerViews instead of creating pages; each page added gets a
     * click listener with its position.
     */
    class BannerPagerAdapter extends PagerAdapter {
        final ShopDetailActivity shop = ShopDetailActivity.this;

        @Override
        public int getCount() {
            // The page count is the image list size, which must equal the bannerViews size or
            // instantiateItem indexes past the list.
            return goodsInfo.getAddressList().size();
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The same view object is added and removed each time its page comes and goes.
            View view = bannerViews.get(position);
            ((ViewPager) container).addView(view);
            // A new ImageListClickListener with the page position is attached each time the page
            // is added.
            view.setOnClickListener(new ImageListClickListener(this, position));
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(bannerViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity comparison decides which view belongs to
            // which item.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Keeps the page indicator on the page the pager shows.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only page selection matters; scroll callbacks do nothing.
            bannerController.setCurrentPage(position);
        }
    }

    /**
     * 构建sku商品规格组合
     *
     * @param skuSelector 规格数据及 sku 动态添加容器
     */
    private void buildSkuGroups(SkuSelection skuSelector) {

        // Builds one titled group per spec key, lays its values out as check boxes in rows of
        // numColumns weight units, then replays pendingSku clicks.
        isSettingSku = true;

        //从skuList中获得所有的规格项
        skuSelector.specNames = skuSelector.skuList.getSpecNames();
        //从skuList中获得所有的规格值
        skuSelector.specValues = skuSelector.skuList.getSpecValues();
        //从skuList中获得所有的规格项KEY
        skuSelector.specKeys = skuSelector.skuList.getSpecKeys();
        //从skuList中获得所有CONFIG对应的SPEKKEY-SPEKVALUE的索引，是个二维hashmap，以SPECKEY-SPECVALUE为key，
        // 相同的SPECKEY做分组处理
        skuSelector.skuIndex = skuSelector.skuList.getSkuIndex();

        // enabledValues gets an empty list for each spec key; SkuCheckListener fills these lists
        // with the key:value entries still possible.
        skuSelector.enabledValues = new HashMap<String, ArrayList<String>>();
        // sortedKeys only gets its size here, one slot per spec key.
        skuSelector.sortedKeys = new String[skuSelector.specKeys.size()];
        // 为选中的属性分配空间
        for (String key : skuSelector.specKeys) {
            skuSelector.enabledValues.put(key, new ArrayList<String>());
        }

        skuSelector.container.measure(0, 0);

        // 按照规格项依次填充
        for (String key : skuSelector.specKeys) {
            // Each group's list is reset again before its views are built.
            skuSelector.enabledValues.put(key, new ArrayList<String>());
            // 获取一个填充规格项的容器
            View item = getLayoutInflater().inflate(skuSelector.itemLayoutRes, null, false);
            TextView title = (TextView) item.findViewById(R.id.sku_title);
            title.setText(skuSelector.specNames.get(key).concat(":"));
            LinearLayout group = (LinearLayout) item.findViewById(R.id.sku_group);
            // The group tag is the spec key; SkuCheckListener reads it from a box's grandparent
            // and enableSku finds the group by it.
            group.setTag(key);
            skuSelector.container.addView(item);
            item.measure(0, 0);
            group.measure(0, 0);
            // specValues holds a TreeSet, so values appear in sorted order, not in the JSON order.
            TreeSet<String> values = skuSelector.specValues.get(key);
            int columnCount = 0;
            int fillIndex = 1;
            LinearLayout row = null;
            // 填充每一个值
            for (String value : values) {
                CheckBox radio = (CheckBox) getLayoutInflater().inflate(R.layout.item_sku_radio_btn, null);
                radio.setOnCheckedChangeListener(new SkuCheckListener(skuSelector));
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                // Width counts a Chinese character as one unit and two other characters as one;
                // the total picks a weight of 1, 2 or 3 columns.
                String temp_value = skuSelector.specNames.get(value);
                int chats = temp_value.length();
                int bts = StringUtils.getChineseCharCount(temp_value);
                // For example 红色 gives 2 and weight 1, 128GB gives 0 plus 5 divided by 2, which is
                // 2, and weight 1, and a 16-letter Latin name gives 8 and weight 2.
                int betweenSpace = bts + ((chats - bts) / 2);
                if (betweenSpace <= 4) {
                    mLayoutParams.weight = 1.0f;
                    columnCount += 1;
                } else if (betweenSpace <= 8) {
                    mLayoutParams.weight = 2.0f;
                    columnCount += 2;
                } else {
                    mLayoutParams.weight = 3.0f;
                    columnCount += 3;
                }

                mLayoutParams.setMargins(padding, padding, padding, padding);
                radio.setLayoutParams(mLayoutParams);
                radio.setText(skuSelector.specNames.get(value));
                radio.setTag(value);

                // The first value always starts a new row in the group.
                if (fillIndex == 1) {
                    row = new LinearLayout(this);
                    row.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.addView(radio);
                    group.addView(row);
                } else {
                    // When the new value would push the row past numColumns, the current row is
                    // padded with blanks and the value starts a new row.
                    if (columnCount > skuSelector.numColumns) {
                        // 用不可见的占位项补满当前行
                        int r = (int) (skuSelector.numColumns - (columnCount - mLayoutParams.weight));
                        if (r != 0)
                            for (int i = 0; i < r; i++) {
                                CheckBox blank = (CheckBox) getLayoutInflater().inflate(R.layout.item_sku_radio_btn, null);
                                blank.setVisibility(View.INVISIBLE);
                                // The tag -1 marks padding boxes, so SkuCheckListener ignores
                                // them.
                                blank.setTag("-1");
                                LinearLayout.LayoutParams blankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                int blankPadding = (int) TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                                blankParams.weight = 1.0f;
                                blankParams.setMargins(blankPadding, blankPadding, blankPadding, blankPadding);
                                blank.setLayoutParams(blankParams);
                                row.setOrientation(LinearLayout.HORIZONTAL);
                                row.addView(blank);
                            }

                        row = new LinearLayout(this);
                        row.setLayoutParams(
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.addView(radio);
                        group.addView(row);

                        // The new row starts with this value's weight as its column count.
                        columnCount = (int) (mLayoutParams.weight);
                    } else {
                        row.addView(radio);
                    }
                }

                fillIndex++;
            }

            // The last row is padded up to numColumns; columnCount never exceeds numColumns after
            // the loop, so the blank count is never negative.
            int margin_width = skuSelector.numColumns - columnCount;
            if (margin_width != 0) {
                for (int i = 0; i < margin_width; i++) {
                    CheckBox blank = (CheckBox) getLayoutInflater().inflate(R.layout.item_sku_radio_btn, null);
                    blank.setVisibility(View.INVISIBLE);
                    blank.setTag("-1");
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    int padd = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                    mLayoutParams.weight = 1.0f;
                    mLayoutParams.setMargins(padd, padd, padd, padd);
                    blank.setLayoutParams(mLayoutParams);
                    row.addView(blank);
                }
            }
        }

        // Replays each saved attribute by clicking the matching box, which runs SkuCheckListener
        // as if the user chose it; each attribute key must equal a group tag and each value a box
        // tag.
        if (pendingSku != null) {
            HashMap<String, String> attrs = pendingSku.getAttributes();
            for (String key : attrs.keySet()) {
                View group = skuSelector.container.findViewWithTag(key);
                // performClick toggles the box, so a box that is already checked would be
                // unchecked by this replay.
                group.findViewWithTag(attrs.get(key)).performClick();
            }
        }
        // Reset only after all replayed clicks have run.
        isSettingSku = false;
    }

    /**
     * 显示普通区域
     */
    private void showNormalBuy() {
        // Shows the normal buy area and hides all contract areas.
        contractLayout.setVisibility(View.GONE);
        contractContentLayout.setVisibility(View.GONE);
        normalBuyLayout.setVisibility(View.VISIBLE);
        contractSkuLayout.setVisibility(View.GONE);
    }

    /**
     * 热销标签
     */
    private void renderHotDesc() {
        // Old tags are removed first so a second render does not duplicate them; with no coupon
        // tags the layout is hidden.
        hotDescLayout.removeAllViews();
        if(goodsInfo.getCouponList() == null || goodsInfo.getCouponList().size() == 0) {
            hotDescLayout.setVisibility(View.GONE);
            return;
        } else {
            hotDescLayout.setVisibility(View.VISIBLE);
        }

        for(CouponItem item: goodsInfo.getCouponList()) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_shopdetail_hot, null, false);
            textView.setText(item.getText());
            hotDescLayout.addView(textView);
        }
    }

    /**
     * 背书
     */
    private void renderEndorsements() {

        // Same pattern as renderHotDesc, but each history item shows both its text and its image.
        endorsementLayout.removeAllViews();
        if(goodsInfo.getHistoryList() == null || goodsInfo.getHistoryList().size() == 0) {
            endorsementLayout.setVisibility(View.GONE);
            return;
        } else {
            endorsementLayout.setVisibility(View.VISIBLE);
        }

        for(CouponItem item: goodsInfo.getHistoryList()) {
            View view_item = getLayoutInflater().inflate(R.layout.item_shopdetail_endorsement, null, false);
            SimpleDraweeView imageView = (SimpleDraweeView)view_item.findViewById(R.id.endorsement_item_img);
            TextView textView = (TextView)view_item.findViewById(R.id.endorsement_item_txt);
            textView.setText(item.getText());
            imageView.setImageURI(item.getImageUrl());

            endorsementLayout.addView(view_item);
        }

    }


    /**
     * 自定义类
     */

    class PriceTagView extends ImageView {
        /**
         * Holds the original price layout and text passed from initViews; the class adds no
         * drawing of its own.
         */
        public LinearLayout tagLayout;
        public TextView tagText;

        public PriceTagView(Context context, LinearLayout layout, TextView priceText) {
            super(context);
            this.tagLayout = layout;
            this.tagText = priceText;
        }

    }

    /**
     * Holds one spec area's data and choice state; buildSkuGroups fills the index fields from
     * skuList, and one SkuCheckListener per box shares this object.
     */
    class SkuSelection {
        LinkedHashMap<String, String> specNames;
        HashMap<String, TreeSet<String>> specValues;
        HashMap<String, ArrayList<String>> enabledValues;
        /**
         * Keyed by key:value text, each entry maps every spec key to the set of key:value entries
         * that occur together with that value in some sku.
         */
        HashMap<String, HashMap<String, HashSet<String>>> skuIndex;
        TreeSet<String> specKeys;
        Address skuList;
        LinearLayout container;
        ConfigHolder selectedSku;
        /**
         * The value chosen in each group, keyed by spec key; at most one value per group.
         */
        HashMap<String, String> selectedValues;
        String[] sortedKeys;
        int mode;
        int numColumns;
        int itemLayoutRes;

        public SkuSelection(int mode, Address skuList, LinearLayout container) {
            this.mode = mode;
            this.skuList = skuList;
            this.container = container;
            this.selectedValues = new HashMap<String, String>();
            // Rows hold three weight units, and item_sku is the layout inflated for each group.
            this.numColumns = 3;
            this.itemLayoutRes = R.layout.item_sku;
        }
    }

    /**
     * sku选择监听
     */
    class SkuCheckListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Reacts to box changes in one spec area: updates the choice map, clears the other boxes
         * of the group, recomputes which values stay enabled, and acts on a full sku match.
         */
        private SkuSelection selection;

        public SkuCheckListener(SkuSelection selection) {
            this.selection = selection;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (null == buttonView) {
                return;
            }
            String value = (String) buttonView.getTag();

            if ("-1".equals(value))
                return;
            // The box sits in a row inside the group layout, so its grandparent carries the spec
            // key tag.
            String key = (String) ((ViewGroup) buttonView.getParent().getParent()).getTag();

            //如果选中的，那么待选状态也需要更新
            if (isChecked) {

                // A newly checked box replaces any earlier choice for the same group.
                selection.selectedValues.put(key, value);

            } else if (isChecked == false && buttonView.isPressed()) {

                // Only a box unchecked by the user's own press removes the choice.
                selection.selectedValues.remove(key);

            } else {
                // Boxes unchecked from code, such as by uncheckSiblings below, end here, so
                // clearing siblings does not set off further updates.
                return;
            }

            //清除其他的check标记
            clearOtherChecks(buttonView);

            // 清理上一次的记录
            for (String k : selection.specKeys) {
                // Each group's list of enabled values is emptied before being computed again from
                // the current choices.
                selection.enabledValues.get(k).clear();
            }

            updateEnabledValues(selection.selectedValues, selection.enabledValues);

            //判断当前整个的选择情况，如果啥都没有选，那么选项卡全部复位成可点击状态；
            //                 如果部分选择了，那么按照已有的选择去访问索引取出合理的结果
            if (selection.selectedValues.size() == 0) {
                // 不管节点有多少，全该为生效状态
                setGroupEnabled(selection.container, true);
            }
            // 如果只选择了一个，直接遍历更新
            else if (selection.selectedValues.size() == 1) {
                // With one choice, all boxes are disabled and then every value of the chosen group
                // is enabled again, so the user can switch within that group; refreshSkuState then
                // enables the compatible values of the other groups.
                setGroupEnabled(selection.container, false);
                TreeSet<String> values = selection.specValues.get(selection.selectedValues.keySet().iterator().next());
                for (String v : values) {
                    enableSku(v, selection.selectedValues.keySet().iterator().next());
                }
            }
            //针对多选的情况，由于已经有状态记录，所以只需要按照SKU索引取交集之后
            // 对应回去的索引去设置可选状态就足够了
            else {
                // With two or more choices, only values in the intersection built by
                // updateEnabledValues are enabled again by refreshSkuState.
                setGroupEnabled(selection.container, false);
            }

            // Entries are key:value text, split to find the group and the box to enable.
            refreshSkuState(selection.enabledValues);

            // 查找与当前选中值匹配的sku
            selection.selectedSku = findMatchingSku();

            // Mode 1 updates the product display from the matched sku and tracks the selected sku
            // for buying.
            if(selection.mode == 1) {

                if (null != selection.selectedSku) {

                    // Shows the sku's count, which the parser set to its 1-based position in the
                    // skus array.
                    haveNumText.setText(String.valueOf(selection.selectedSku.getCount()));
                    marketPriceText.setText("" + StringUtils.formatAmount(String.valueOf(selection.selectedSku.getMaxAmount())));
                    // The chosen sku's prices are written back into goodsInfo, so buy and later
                    // renders use them.
                    goodsInfo.setNickname(String.valueOf(selection.selectedSku.getMaxAmount()));
                    goodsInfo.setBalance(Double.valueOf(selection.selectedSku.getMinAmount()));
                    //商品名称
                    if(selection.selectedSku.getUrl() != null) {
                        // A sku name, when given, replaces the goods name shown and shared.
                        goodsInfo.setMobile(selection.selectedSku.getUrl());
                    }
                    nameText.setText(goodsInfo.getMobile());
                    //商品简介
                    if(selection.selectedSku.getExtra() != null) {
                        // The sku introInfo replaces the graphic detail URL opened from the detail
                        // row and used for sharing.
                        goodsInfo.setDistrictName(selection.selectedSku.getExtra());
                    }

                    //原价 如果不大于价格，不显示
                    try {
                        // The original price is updated only when goodsInfo.getEnabled is false; a
                        // price text that is not a number hides it.
                        if(!goodsInfo.getEnabled()) {
                            double priceDouble = Double.valueOf(goodsInfo.getNickname());
                            if (Double.valueOf(goodsInfo.getBalance()) > priceDouble) {
                                shopPriceText.setVisibility(View.VISIBLE);
                                shopPriceText.getPaint().setFlags(shopPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                DecimalFormat df = new DecimalFormat("#0.00");
                                try {
                                    String priceString = df.format(goodsInfo.getBalance());
                                    shopPriceText.setText("\uFFE5".concat(priceString));
                                } catch (Exception exception) {
                                    shopPriceText.setText("\uFFE5");
                                    exception.printStackTrace();
                                }
                            } else {
                                shopPriceText.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception exception) {
                        shopPriceText.setVisibility(View.GONE);
                    }
                }

                //之前选中的skuId
                String oldText;
                // The earlier sku id is the last selected sku, or the default sku when none was
                // chosen yet.
                if(selectedSku != null) {
                    oldText = selectedSku.getDescription();
                } else {
                    oldText = goodsInfo.getDefaultSku();
                }
                //新选中的skuId
                String newText;
                // findMatchingSku is called again here and below; it returns null until every
                // group has a choice.
                if(findMatchingSku() != null) {
                    newText = findMatchingSku().getDescription();
                } else {
                    newText = null;
                }

                // pendingSku follows selectedSku so a rebuilt spec area restores this choice,
                // including clearing it when the choice is incomplete.
                selectedSku = findMatchingSku();
                pendingSku = selectedSku;
                // Shipping data is fetched only when both ids exist and differ; for example going
                // from default sku 101 to 102 fetches, while unchecking a value gives null and
                // fetches nothing.
                if (oldText != null && newText != null) {
                    if (!oldText.equals(newText)) {
                        fetchShippingFee();
                    }
                }

            } else if(selection.mode == 3) {

                // Mode 3 records the matched contract item and shows its title.
                contractSku = findMatchingSku();
                if (null != selection.selectedSku) {
                    // For a label of 58 and a product id of 12 the title reads 58元套餐/12个月合约, taken
                    // from consumption amount and contract period.
                    contractTitle = selection.selectedSku.getLabel() + "元套餐/" + selection.selectedSku.getProductId() + "个月合约";
                    contractInfoText.setBackgroundResource(R.drawable.mid_info);
                    contractInfoText.setText(contractTitle);
                }
            }
        }

        /**
         * Each entry is split on the colon into a spec key and a value, and that value's box in
         * that key's group is enabled.
         */
        protected void refreshSkuState(HashMap<String, ArrayList<String>> attributes) {
            for (String k : attributes.keySet()) {
                for (String s : attributes.get(k)) {
                    String[] ks = s.split(":");
                    enableSku(ks[1], ks[0]);
                }
            }
        }

        /**
         * Finds the group by its key tag, then the box by its value tag inside that group.
         */
        private void enableSku(String sku, String category) {
            selection.container.findViewWithTag(category).findViewWithTag(sku).setEnabled(true);
        }

        /**
         * Works on the grandparent, so all rows of the clicked box's group are covered but no
         * other group.
         */
        protected void clearOtherChecks(CompoundButton buttonView) {
            uncheckSiblings((ViewGroup) buttonView.getParent().getParent(), buttonView);
        }

        /**
         * Walks nested layouts and unchecks every check box except the given one; each uncheck
         * calls the listener, which returns early because the box was not pressed.
         */
        private void uncheckSiblings(ViewGroup group, CompoundButton except) {
            int count = group.getChildCount();

            for (int i = 0; i < count; i++) {
                View view = group.getChildAt(i);

                if (view instanceof ViewGroup) {
                    uncheckSiblings((ViewGroup) view, except);
                } else {
                    if (view instanceof CheckBox) {
                        if (view != except) {
                            ((CheckBox) view).setChecked(false);
                        }
                    }
                }
            }
        }

        /**
         * Walks nested layouts and sets the enabled state on every CompoundButton, including
         * invisible padding boxes.
         */
        protected void setGroupEnabled(ViewGroup group, boolean enable) {
            int count = group.getChildCount();

            for (int i = 0; i < count; i++) {
                View view = group.getChildAt(i);
                if (view instanceof ViewGroup) {
                    setGroupEnabled((ViewGroup) view, enable);
                } else {
                    if (view instanceof CompoundButton) {
                        view.setEnabled(enable);
                    }
                }
            }
        }

        /**
         * True when every spec key has a chosen value; false if any part of the state is missing.
         */
        private boolean isAllSpecSelected() {
            if (null != selection && null != selection.selectedValues && null != selection.specKeys) {

                return selection.selectedValues.size() == selection.specKeys.size();

            }
            return false;
        }

        /**
         * Returns the first sku in list order whose attributes agree with all choices, or null
         * when some group has no choice or no sku matches.
         */
        protected ConfigHolder findMatchingSku() {

            // 如果所有属性全部选上了进入
            if (isAllSpecSelected()) {
                for (ConfigHolder configHolder : selection.skuList.getItems()) {
                    // 只要有一个SKU属性的值没匹配上就中断，继续检查下一个SKU；
                    // 如果全部匹配到了，就返回该SKU
                    int match = 1;

                    // enabledValues holds every spec key, so every group's choice is checked for
                    // each sku.
                    for (String category : selection.enabledValues.keySet()) {
                        String value = selection.selectedValues.get(category);
                        HashMap<String, String> attributes = configHolder.getAttributes();
                        // A sku without an attribute for a group counts as matching that group.
                        if (null != attributes && null != attributes.get(category)) {
                            if (!attributes.get(category).equals(value)) {
                                match = 0;
                                break;
                            }
                        }
                    }

                    if (match == 1) {
                        return configHolder;
                    }
                }
            }
            return null;
        }

        /**
         * 因为不同SKU之间的属性可能是交叉的，所以需要先做合并，然后清理掉已经不能选取的值
         * 组装所有满足条件的动态列表
         *
         * @param selectedValues 包含specKey的已经选择的属性值
         * @param validAttrs     选中的属性若在这个范围中视为合法
         */
        private void updateEnabledValues(HashMap<String, String> selectedValues, HashMap<String, ArrayList<String>> validAttrs) {
            // For each chosen value, looks up its co-occurrence sets and keeps only entries
            // present for every choice; the first set added to an empty list starts the
            // intersection.
            for (String category : selectedValues.keySet()) {
                String value = selectedValues.get(category);
                for (String s : selection.specKeys) {
                    ArrayList<String> attrs = validAttrs.get(s);
                    // The key:value entry for each choice must exist in skuIndex, since its map is
                    // read without a null check.
                    HashSet<String> set = selection.skuIndex.get(category + ":" + value).get(s);

                    if (set == null) continue;
                    // For example, choices 12:5aa and 13:7aa each give a set for group 14; the
                    // list for group 14 keeps only entries found in both sets.
                    if (attrs.size() > 0) {
                        //取出交集
                        attrs.retainAll(set);
                    } else {
                        attrs.addAll(set);
                    }
                }
            }
        }

    }

    /**
     * 客户点击事件监听
     * @param view
     */
    @Override
    public void onGeneralClick(View view) {

        // Handles taps on quantity buttons, the location row, the detail row, the more goods link
        // and the buy button.
        switch (view.getId()) {
            case R.id.category_shop_detail_sub_button://数量减
                // Decrementing below 1 keeps quantity at 1 and disables the minus button.
                quantity--;
                if (quantity < 1) {
                    quantity = 1;
                    subButton.setEnabled(false);
                }else{
                    subButton.setEnabled(true);
                }
                quantityText.setText(String.valueOf(quantity));
                break;
            case R.id.category_shop_detail_add_button://数量加
                quantity++;
                // getMaxCount must hold an integer text, since parseInt throws otherwise; with max
                // 5 and quantity 5, a tap gives 6, which is clamped back to 5, and a max below 1
                // clamps to 1.
                int maxNumber = Integer.parseInt(goodsInfo.getMaxCount().trim());
                if (quantity > maxNumber) {
                    if (maxNumber >= 1) {
                        quantity = maxNumber;
                    } else {
                        quantity = 1;
                    }
                }

                if (quantity < 1) {
                    quantity = 1;
                    subButton.setEnabled(false);
                } else{
                    subButton.setEnabled(true);
                }
                quantityText.setText(String.valueOf(quantity));
                break;
            case R.id.category_shop_detail_location_layout:// 地址选择
                // With both area code and name empty the picker switches to simple mode; otherwise
                // it opens with the current name and code as default.
                if(TextUtils.isEmpty(areaCode) && TextUtils.isEmpty(areaName)) {
                    locationPicker.setSimpleMode(true);
                } else {
                    locationPicker.loadDataWithDefault(1, areaName, areaCode);
                }
                break;
            case R.id.category_shop_detail_shopdesc_layout:
                // Opens the graphic detail URL in H5PlusActivity unless it is empty or the text
                // null, in which case a toast is shown.
                if(!"null".equals(goodsInfo.getDistrictName()) && !"".equals(goodsInfo.getDistrictName())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", goodsInfo.getDistrictName());
                    bundle.putString("title", "图文详情");
                    Intent intent = new Intent(this, H5PlusActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                } else {
                    showToast("跳转链接不正确");
                    return;
                }

            case R.id.category_shop_detail_more_goods_text:
                // Opens the category screen and closes this one.
                startActivity(new Intent(ShopDetailActivity.this, CategoryActivity.class));
                finish();
                break;

            case R.id.category_shop_detail_installment_buy_button: //普通购买
                buy();
                break;
        }
    }

    /**
     * 购买链接
     */
    private void buy() {

        //登录判断
        if (!MuApplication.getInstance().checkLogin(this, 10001)) {
            return;
        }


        // getNickname must hold a number text, as parseDouble throws otherwise; a price of zero or
        // less stops the purchase with a toast.
        if (Double.parseDouble(goodsInfo.getNickname()) <= 0) {
            showToast("商品金额(小于0)");
            return;
        }



        //判断是否选择规格
        if(goodsInfo.getDefaultFlag() && goodsInfo.getCurrentAddress() != null && goodsInfo.getCurrentAddress().getItems() != null && goodsInfo.getCurrentAddress().getItems().size() > 0) {
            // A product with specs and a non-empty sku list needs a full spec choice before
            // buying.
            if(selectedSku == null) {
                showToast("请选择商品规格");
                return;
            }
        }

        //规格
        int count = quantity;
        String productId= goodsInfo.getToken();
        StringBuffer config = new StringBuffer();
        //选中规格名
        if(goodsInfo.getDefaultFlag() && goodsInfo.getCurrentAddress() != null && goodsInfo.getCurrentAddress().getItems() != null && goodsInfo.getCurrentAddress().getItems().size() > 0) {
            // Takes the fourth part of each name entry, the value name, so
            // 12:5aa:颜色:红色;13:7aa:容量:64G with quantity 2 gives 红色  64G  2个.
            String[] optionArrays = selectedSku.getName().split(";");
            for(int i = 0; i < optionArrays.length; i ++) {
                String[] option = optionArrays[i].split(":");
                if(config.length() > 0) {
                    config.append("  ");
                }
                // Without specs the goods name stands in for the spec text.
                config.append(option[3]);
            }
        } else {
            config.append(goodsInfo.getMobile());
        }
        config.append("  " + count + "个");


        //判断是否可以购买
        if(goodsInfo.getDefaultFlag() && (goodsInfo.getCurrentAddress() == null ||
                goodsInfo.getCurrentAddress().getItems() == null || goodsInfo.getCurrentAddress().getItems().size() < 1)) {
            // A product that claims specs but has no sku list cannot be bought.
            showToast("商品信息错误不能购买");
            return;
        }

        //选中的code
        String skuId = selectedSku != null ?
                selectedSku.getDescription() : goodsInfo.getDefaultSku();

        // Passes the count as text, getToken as the product id, the chosen or default sku id, and
        // getContactName.
        openWebBuy(String.valueOf(count), productId, skuId, goodsInfo.getContactName());
    }

    /**
     * 跳转h5支付
     * @param productId 商品id
     */
    private void openWebBuy(String count, String productId, String skuId, String activeProductId) {

        // Builds the order page URL from placeAnOrderPageUrl and opens it in H5PlusActivity; the
        // values are joined without URL encoding.
        Bundle bundle = new Bundle();
        // For count 2, product 88 and sku 101 the query is
        // ?goodsNum=2&productId=88&skuId=101&_hideNav=1.
        bundle.putString("url", ApiUrls.placeAnOrderPageUrl + "?goodsNum=" +
                count + "&productId=" + productId + "&skuId=" + skuId + "&_hideNav=1");
        Intent intent = new Intent(ShopDetailActivity.this, H5PlusActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
