package app.core;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;
import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consuming tab: the page, categories, search, results, product detail, buying, promotion areas. */
@RunWith(RobolectricTestRunner.class)
public class ConsumingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        Drive.freshProcess();
    }

    /** As Ui.waitFor, the texts under root told when the condition never holds. */
    static void until(BooleanSupplier condition, View root) {
        try {
            Ui.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError(texts(root));
        }
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { V f = find(((ViewGroup) v).getChildAt(i), type); if (f != null) return f; }
        return null;
    }

    @Test
    public void consumingPageShowsSectionsAndHotWord() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_id", 1)).setup().get();
        final View page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_action).getView();
        Ui.waitFor(() -> texts(page).contains("热销爆款"));
        assertTrue(texts(page).contains("Apple iPhone 7 32G"));
        assertEquals("iPhone", ((TextView) page.findViewById(R.id.search_hot_keyword)).getText().toString());

        page.findViewById(R.id.consuming_category_image).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ((View) page.findViewById(R.id.search_hot_keyword).getParent()).performClick();
        assertEquals(GoodsSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.consuming_messasge_image).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesShowTheirLevelsAndOpenTheGoodsOfOne() throws Exception {
        final CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        final View root = categories.getWindow().getDecorView();
        Ui.waitFor(() -> texts(root).contains("家用电器") && texts(root).contains("智能手机"));

        android.widget.ListView first = (android.widget.ListView) categories.findViewById(R.id.category_first_category_list);
        first.performItemClick(first.getChildAt(1), 1, 1);
        Ui.waitFor(() -> texts(root).contains("空调") && !texts(root).contains("智能手机"));

        ((View) Screens.findText(root, "电视").getParent()).performClick();
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsSearchListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("categoryId"));
    }

    /** The text of the latest toast ("" before any). */
    static String toast() {
        return String.valueOf(Drive.toast());
    }

    private static java.util.List<String> titles(GoodsSearchListActivity list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (ProductListResponse.Product p : GoodsSearchListActivity.getGoodsList(list)) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    @Test
    public void resultsSortByPriceBothWaysAndFilterByTagMerchantAndPrice() throws Exception {
        final GoodsSearchListActivity list = Robolectric.buildActivity(GoodsSearchListActivity.class,
                new Intent(app, GoodsSearchListActivity.class).putExtra("categoryId", "2")).setup().get();
        Ui.waitFor(() -> titles(list).size() == 3);
        // composite: the best sellers first
        assertEquals(java.util.Arrays.asList("小米电视3S 48英寸", "美的 1.5匹变频空调", "戴森 V6 手持吸尘器"), titles(list));

        list.findViewById(R.id.price_label).performClick();
        final java.util.List<String> first = new java.util.ArrayList<>();
        Ui.waitFor(() -> !titles(list).equals(java.util.Arrays.asList("小米电视3S 48英寸", "美的 1.5匹变频空调", "戴森 V6 手持吸尘器")));
        first.addAll(titles(list));
        list.findViewById(R.id.price_label).performClick();
        Ui.waitFor(() -> !titles(list).equals(first));
        java.util.List<String> reversed = new java.util.ArrayList<>(titles(list));
        java.util.Collections.reverse(reversed);
        assertEquals(first, reversed);
        assertTrue(java.util.Arrays.asList(
                java.util.Arrays.asList("戴森 V6 手持吸尘器", "美的 1.5匹变频空调", "小米电视3S 48英寸"),
                java.util.Arrays.asList("小米电视3S 48英寸", "美的 1.5匹变频空调", "戴森 V6 手持吸尘器")).contains(first));

        // a tag tapped in the filter drawer (包邮) filters the next search by it
        Ui.waitFor(() -> Screens.findText(list.mFilterService, "包邮") != null);
        // 筛选 slides the drawer in over the frames a device draws
        Screens.click(list.findViewById(R.id.filter_label));
        Screens.idle(600);
        View screen = list.getWindow().getDecorView();
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        Screens.click(Screens.findText(list.mFilterService, "包邮"));
        list.findViewById(R.id.composite_label).performClick();
        Ui.waitFor(() -> titles(list).size() == 2);
        assertTrue(titles(list).containsAll(java.util.Arrays.asList("戴森 V6 手持吸尘器", "美的 1.5匹变频空调")));

        // a price range typed in the filter drawer applies with the next sort
        ((TextView) list.findViewById(R.id.search_filter_lowest_price)).setText("2600");
        ((TextView) list.findViewById(R.id.search_filter_highest_price)).setText("2800");
        list.findViewById(R.id.composite_label).performClick();
        Ui.waitFor(() -> titles(list).equals(java.util.Collections.singletonList("美的 1.5匹变频空调")));
        // a price that is not a whole number clears the range
        ((TextView) list.findViewById(R.id.search_filter_lowest_price)).setText("2600.5");
        list.findViewById(R.id.composite_label).performClick();
        Ui.waitFor(() -> titles(list).size() == 2);

        // a merchant chosen from the store popup
        ((TextView) list.findViewById(R.id.search_filter_lowest_price)).setText("");
        ((TextView) list.findViewById(R.id.search_filter_highest_price)).setText("");
        GoodsSearchListActivity.applyMerchant(list, 1);
        Ui.waitFor(() -> titles(list).equals(java.util.Collections.singletonList("美的 1.5匹变频空调")) 
                && "1".equals(GoodsSearchListActivity.getQueryParams(list).get("merchant")));
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyView() throws Exception {
        final GoodsSearchListActivity list = Robolectric.buildActivity(GoodsSearchListActivity.class,
                new Intent(app, GoodsSearchListActivity.class).putExtra("keyword", "不存在的商品")).setup().get();
        final View empty = list.findViewById(R.id.goods_search_empty);
        Ui.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(titles(list).isEmpty());
    }

    @Test
    public void searchSuggestsKeepsOneHistoryEntryPerWordAndClearsIt() throws Exception {
        final GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        final View root = search.getWindow().getDecorView();
        final android.widget.EditText input = (android.widget.EditText) search.findViewById(R.id.search_input_edit_text);
        Ui.waitFor(() -> "iPhone".equals(String.valueOf(input.getHint())) && texts(search.findViewById(R.id.hot_search_layout)).contains("戴森"));

        input.setText("华为");
        assertEquals(View.VISIBLE, search.findViewById(R.id.clear_button).getVisibility());
        final android.support.v7.widget.RecyclerView tips = (android.support.v7.widget.RecyclerView) search.findViewById(R.id.goods_search_tips);
        until(() -> tips.getVisibility() == View.VISIBLE && tips.getAdapter().getItemCount() == 2, root);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsSearchListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("华为", results.getStringExtra("keyword"));
        assertTrue(search.isFinishing());

        // the same word again, then an empty search that takes the hint
        for (String word : new String[]{"华为", ""}) {
            final GoodsSearchActivity again = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
            final android.widget.EditText box = (android.widget.EditText) again.findViewById(R.id.search_input_edit_text);
            until(() -> texts(again.findViewById(R.id.search_history)).contains("华为") && box.getHint() != null, again.getWindow().getDecorView());
            box.setText(word);
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            Thread.sleep(200);
        }
        final GoodsSearchActivity last = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        final View history = last.findViewById(R.id.search_history);
        Ui.waitFor(() -> texts(history).contains("iPhone"));
        String shown = texts(history);
        assertEquals(shown.indexOf("华为|"), shown.lastIndexOf("华为|"));
        assertTrue(shown.indexOf("iPhone") < shown.indexOf("华为"));

        last.findViewById(R.id.search_history_delete).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.findText(confirm.getWindow().getDecorView(), "确定").performClick();
        Ui.waitFor(() -> last.findViewById(R.id.search_history_empty).getVisibility() == View.VISIBLE);
        final GoodsSearchActivity cleared = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertTrue(!texts(cleared.findViewById(R.id.search_history)).contains("华为"));
    }

    private ShopDetailActivity detail(String productId) throws Exception {
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(app, ShopDetailActivity.class).putExtra("SHOP_ID_KEY_NAME", productId)).setup().get();
        final TextView stock = (TextView) detail.findViewById(R.id.category_shop_detail_location_num_info_text);
        until(() -> stock.getText().length() > 0, detail.getWindow().getDecorView());
        return detail;
    }

    @Test
    public void productDetailShowsGoodsSkusAndRegionalStock() throws Exception {
        ShopDetailActivity detail = detail("1002");
        View root = detail.getWindow().getDecorView();
        // the goods name, with the default SKU's name once it is chosen
        assertTrue(((TextView) detail.findViewById(R.id.category_shop_detail_name_text)).getText().toString().startsWith("华为 P9 全网通 32G"));
        assertTrue(texts(root).contains("3188"));
        assertTrue(texts(root).contains("黑色") && texts(root).contains("高配版"));
        assertEquals("有货", ((TextView) detail.findViewById(R.id.category_shop_detail_location_num_info_text)).getText().toString());
        assertTrue(detail.findViewById(R.id.category_shop_detail_installment_buy_button).isEnabled());
        // the title bar with its share item, once the goods allow sharing
        assertTrue(detail.getTitleBar().isShown() && detail.getTitleBar().getRightArea().isShown());

        // another region picked: its stock answers
        backend.Goods.setStock("10021", "440300", 0);
        TextView place = (TextView) detail.findViewById(R.id.category_shop_detail_location_info_text);
        assertEquals("北京市", place.getText().toString());
        Drive.click(detail.findViewById(R.id.category_shop_detail_location_layout));
        Screens.settle();
        View picker = Screens.popup();
        ((WheelView) picker.findViewById(R.id.wheel_choose_1)).setCurrentItem(2, false);
        ((WheelView) picker.findViewById(R.id.wheel_choose_2)).setCurrentItem(1, false);
        Screens.click(picker.findViewById(R.id.confirm));
        until(() -> "无货".equals(((TextView) detail.findViewById(R.id.category_shop_detail_location_num_info_text)).getText().toString()), root);
        assertEquals("广东省深圳市", place.getText().toString());
        assertTrue(!detail.findViewById(R.id.category_shop_detail_installment_buy_button).isEnabled());
    }

    @Test
    public void aProductOutOfStockInTheRegionCannotBeBought() throws Exception {
        backend.Goods.setStock("10031", "110000", 0);
        ShopDetailActivity detail = detail("1003");
        assertEquals("无货", ((TextView) detail.findViewById(R.id.category_shop_detail_location_num_info_text)).getText().toString());
        assertTrue(!detail.findViewById(R.id.category_shop_detail_installment_buy_button).isEnabled());
    }

    @Test
    public void buyingOnInstallmentsAsksForLoginThenOpensTheOrderPage() throws Exception {
        ShopDetailActivity detail = detail("1001");
        shadowOf(app).clearNextStartedActivities();
        detail.findViewById(R.id.category_shop_detail_installment_buy_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SignedIn.as("13800000009");
        detail.findViewById(R.id.category_shop_detail_installment_buy_button).performClick();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("url"), order.getStringExtra("url").startsWith(ApiUrls.placeAnOrderPageUrl + "?goodsNum=1&productId=1001&skuId=10011"));
    }

    @Test
    public void todayInterestFreeShowsThreeAreasAndTheirProducts() throws Exception {
        final com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity area = Robolectric.buildActivity(
                com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity.class,
                com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity.createIntent(app, "7", "freeCredit")).setup().get();
        final View root = area.getWindow().getDecorView();
        until(() -> texts(root).contains("家用电器") && texts(root).contains("Apple iPhone 7 32G"), root);
        // only the interest-free goods of the area
        assertTrue(texts(root), !texts(root).contains("华为 P9"));
    }
}
