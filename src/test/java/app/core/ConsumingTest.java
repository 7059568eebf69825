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

import java.util.concurrent.Callable;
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
        java.lang.reflect.Field fragments = MainActivity.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        fragments.set(null, null);
    }

    static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.call());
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
        until(() -> texts(page).contains("热销爆款"));
        assertTrue(texts(page).contains("Apple iPhone 7 32G"));
        assertEquals("iPhone", ((TextView) page.findViewById(R.id.search_hot_keyword)).getText().toString());

        page.findViewById(R.id.consuming_category_image).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.consuming_search_layout).performClick();
        assertEquals(GoodsSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.consuming_messasge_image).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesShowTheirLevelsAndOpenTheGoodsOfOne() throws Exception {
        final CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        final View root = categories.getWindow().getDecorView();
        until(() -> texts(root).contains("家用电器") && texts(root).contains("智能手机"));

        android.widget.ListView first = (android.widget.ListView) categories.findViewById(R.id.category_first_category_list);
        first.performItemClick(first.getChildAt(1), 1, 1);
        until(() -> texts(root).contains("空调") && !texts(root).contains("智能手机"));

        ((View) find(root, "电视").getParent()).performClick();
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsSearchListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("categoryId"));
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static java.util.List<String> titles(GoodsSearchListActivity list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (ProductListResponse.Product p : GoodsSearchListActivity.getGoodsList(list)) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    @Test
    public void resultsSortByPriceBothWaysAndFilterByMerchantAndPrice() throws Exception {
        final GoodsSearchListActivity list = Robolectric.buildActivity(GoodsSearchListActivity.class,
                new Intent(app, GoodsSearchListActivity.class).putExtra("categoryId", "2")).setup().get();
        until(() -> titles(list).size() == 3);
        // composite: the best sellers first
        assertEquals(java.util.Arrays.asList("小米电视3S 48英寸", "美的 1.5匹变频空调", "戴森 V6 手持吸尘器"), titles(list));

        list.findViewById(R.id.price_label).performClick();
        final java.util.List<String> first = new java.util.ArrayList<>();
        until(() -> !titles(list).equals(java.util.Arrays.asList("小米电视3S 48英寸", "美的 1.5匹变频空调", "戴森 V6 手持吸尘器")));
        first.addAll(titles(list));
        list.findViewById(R.id.price_label).performClick();
        until(() -> !titles(list).equals(first));
        java.util.List<String> reversed = new java.util.ArrayList<>(titles(list));
        java.util.Collections.reverse(reversed);
        assertEquals(first, reversed);
        assertTrue(java.util.Arrays.asList(
                java.util.Arrays.asList("戴森 V6 手持吸尘器", "美的 1.5匹变频空调", "小米电视3S 48英寸"),
                java.util.Arrays.asList("小米电视3S 48英寸", "美的 1.5匹变频空调", "戴森 V6 手持吸尘器")).contains(first));

        // a price range typed in the filter drawer applies with the next sort
        ((TextView) list.findViewById(R.id.search_filter_lowest_price)).setText("2600");
        ((TextView) list.findViewById(R.id.search_filter_highest_price)).setText("2800");
        list.findViewById(R.id.composite_label).performClick();
        until(() -> titles(list).equals(java.util.Collections.singletonList("美的 1.5匹变频空调")));

        // a merchant chosen from the store popup
        ((TextView) list.findViewById(R.id.search_filter_lowest_price)).setText("");
        ((TextView) list.findViewById(R.id.search_filter_highest_price)).setText("");
        GoodsSearchListActivity.applyMerchant(list, 1);
        until(() -> titles(list).equals(java.util.Collections.singletonList("美的 1.5匹变频空调")) 
                && "1".equals(GoodsSearchListActivity.getQueryParams(list).get("merchant")));
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyView() throws Exception {
        final GoodsSearchListActivity list = Robolectric.buildActivity(GoodsSearchListActivity.class,
                new Intent(app, GoodsSearchListActivity.class).putExtra("keyword", "不存在的商品")).setup().get();
        final View empty = list.findViewById(R.id.goods_search_empty);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(titles(list).isEmpty());
    }
}
