package com.obverix.muapp.ui.mycenter.address.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.obverix.muapp.ui.mycenter.settings.SettingActivity;

import app.core.H5PlusActivity;
import app.core.MuWebView;
import app.core.SignedIn;
import app.core.WheelView;
import backend.Addresses;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import backend.Store;

import static app.core.Screens.click;
import static app.core.Screens.findText;
import static app.core.Screens.idle;
import static app.core.Screens.popup;
import static app.core.Screens.settle;
import static app.core.Screens.texts;
import static app.core.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Delivery addresses: the list with swipe-to-delete, adding (type, region, consignee),
 * editing, and the rules the form and the server keep (consignee, phone, region, one default).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store.Account account;

    @Before
    public void signIn() {
        account = SignedIn.as("139" + String.format("%08d", System.nanoTime() % 100000000));
    }

    private List<Addresses.Address> stored() {
        List<Addresses.Address> list = Addresses.addresses.get(account.userId);
        return list == null ? new ArrayList<Addresses.Address>() : list;
    }

    private static void turn(View picker, int wheel, int item) {
        ((WheelView) picker.findViewById(wheel)).setCurrentItem(item, false);
    }

    private static void swipeLeft(ListView list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
    }

    @Test
    public void listShowsTheDefaultFirstAndASwipeDeletes() throws Exception {
        Addresses.seed(account, "李四", "13711112222", "110105", "建国路88号", true);
        Addresses.seed(account, "王五", "13733334444", "440305", "科技园1栋", false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        click(settings.findViewById(R.id.setting_address_manager_text));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyCenterAddressManageActivity.class.getName(), opened.getComponent().getClassName());
        MyCenterAddressManageActivity manage = Robolectric.buildActivity(MyCenterAddressManageActivity.class,
                opened).setup().get();
        settle();
        ListView list = manage.mAddressListView;
        String shown = texts(list.getChildAt(0));
        assertTrue(shown, shown.contains("李四") && shown.contains("137****2222") && shown.contains("北京市朝阳区建国路88号"));
        assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("广东省深圳市南山区科技园1栋"));

        swipeLeft(list, list.getChildAt(1));
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        View delete = row.getChildAt(row.getChildCount() - 1);
        assertEquals("删除", texts(delete));
        click(((ViewGroup) delete).getChildAt(0));
        settle();
        assertEquals(1, stored().size());
        assertEquals("李四", stored().get(0).name);
        assertEquals(1, manage.mAddressListView.getAdapter().getCount() - 1);
    }

    private AddressManageAddAddressActivity openAdd() throws Exception {
        MyCenterAddressManageActivity manage = Robolectric.buildActivity(MyCenterAddressManageActivity.class,
                new Intent(app, MyCenterAddressManageActivity.class)).setup().get();
        settle();
        ListView list = manage.mAddressListView;
        // the add button under the list, or the add card in the list's place while it is empty
        click(list.getVisibility() == View.VISIBLE ? list.findViewById(R.id.address_manage_add) : manage.findViewById(R.id.add_card));
        Intent add = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddressManageAddAddressActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(AddressManageAddAddressActivity.class, add).setup().get();
    }

    private void pickType(AddressManageAddAddressActivity add, int item) throws Exception {
        click(add.findViewById(R.id.add_address_address_type_select));
        settle();
        View types = popup();
        turn(types, R.id.wheel_choose_1, item);
        click(types.findViewById(R.id.confirm));
    }

    private void pickRegion(AddressManageAddAddressActivity add, int province, int city, int district) throws Exception {
        click(add.findViewById(R.id.add_address_address_city));
        settle();
        View region = popup();
        turn(region, R.id.wheel_choose_1, province);
        turn(region, R.id.wheel_choose_2, city);
        turn(region, R.id.wheel_choose_3, district);
        click(region.findViewById(R.id.confirm));
    }

    @Test
    public void addingAnAddressSavesItAndTheListShowsIt() throws Exception {
        MyCenterAddressManageActivity manage = Robolectric.buildActivity(MyCenterAddressManageActivity.class,
                new Intent(app, MyCenterAddressManageActivity.class)).setup().get();
        settle();
        click(manage.findViewById(R.id.add_card));
        AddressManageAddAddressActivity add = Robolectric.buildActivity(AddressManageAddAddressActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();

        pickType(add, 1);
        assertEquals("家庭地址", add.mAddressType.getText().toString());
        // 广东省 / 深圳市 / 南山区
        pickRegion(add, 2, 1, 1);
        assertEquals("广东省深圳市南山区", add.mAddressSelected.getText().toString());
        add.mConsigneeName.setText("王五");
        add.mConsigneePhone.setText("13733334444");
        add.mAddressDetail.setText("科技园1栋");
        click(add.mSaveAddress);
        settle();

        assertEquals(1, stored().size());
        Addresses.Address saved = stored().get(0);
        assertEquals("王五", saved.name);
        assertEquals("13733334444", saved.phone);
        assertEquals("1", saved.addressType);
        assertTrue(saved.isDefault);
        assertTrue(add.isFinishing());
        // the list hears of the new address and shows it
        settle();
        assertTrue(texts(manage.mAddressListView), texts(manage.mAddressListView).contains("广东省深圳市南山区科技园1栋"));
    }

    @Test
    public void theFormChecksConsigneePhoneAndRegion() throws Exception {
        AddressManageAddAddressActivity add = openAdd();
        pickType(add, 2);
        add.mAddressDetail.setText("某路1号");

        add.mConsigneePhone.setText("13733334444");
        click(add.mSaveAddress);
        assertEquals("请填写收货人姓名", toast());

        add.mConsigneeName.setText("王五");
        add.mConsigneePhone.setText("2373333444");
        click(add.mSaveAddress);
        assertEquals("您输入的手机号码有误", toast());

        add.mConsigneePhone.setText("13733334444");
        click(add.mSaveAddress);
        assertEquals("请选择所在地区", toast());
        settle();
        assertTrue(stored().isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aNewDefaultAddressTakesTheMarkFromTheOld() throws Exception {
        Addresses.Address old = Addresses.seed(account, "李四", "13711112222", "110105", "建国路88号", true);
        AddressManageAddAddressActivity add = openAdd();
        pickType(add, 1);
        pickRegion(add, 3, 0, 1);
        add.mConsigneeName.setText("赵六");
        add.mConsigneePhone.setText("13755556666");
        add.mAddressDetail.setText("文三路1号");
        add.mSettingDefaultAddress.setChecked(true);
        click(add.mSaveAddress);
        settle();
        assertEquals(2, stored().size());
        assertFalse(old.isDefault);
        assertTrue(stored().get(1).isDefault);
        assertEquals("赵六", stored().get(1).name);
    }

    private AddressManageEditAddressActivity openEdit(MyCenterAddressManageActivity manage, int row) {
        click(manage.mAddressListView.getChildAt(row).findViewById(R.id.address_item_edit_address_btn));
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddressManageEditAddressActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(AddressManageEditAddressActivity.class, edit).setup().get();
    }

    @Test
    public void editingChangesAnAddressAndDeletesAnother() throws Exception {
        Addresses.Address home = Addresses.seed(account, "李四", "13711112222", "110105", "建国路88号", true);
        Addresses.seed(account, "王五", "13733334444", "440305", "科技园1栋", false);
        MyCenterAddressManageActivity manage = Robolectric.buildActivity(MyCenterAddressManageActivity.class,
                new Intent(app, MyCenterAddressManageActivity.class)).setup().get();
        settle();

        AddressManageEditAddressActivity edit = openEdit(manage, 0);
        assertEquals("北京市朝阳区", edit.mAddressSelected.getText().toString());
        assertEquals("李四", edit.mConsigneeName.getText().toString());
        edit.mAddressDetail.setText("建国路99号");
        click(edit.mSaveAddress);
        settle();
        assertEquals("建国路99号", home.address);
        assertEquals("13711112222", home.phone);
        assertTrue(edit.isFinishing());
        settle();
        assertTrue(texts(manage.mAddressListView.getChildAt(0)).contains("建国路99号"));

        // the other address, deleted from its edit screen's menu
        AddressManageEditAddressActivity other = openEdit(manage, 1);
        click(other.findViewById(R.id.titleRightArea));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除地址"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认要删除地址信息吗？"));
        click(confirm.findViewById(R.id.confirm));
        settle();
        assertEquals(1, stored().size());
        assertEquals("李四", stored().get(0).name);
        assertTrue(other.isFinishing());
    }

    /** An H5 page's view, through which the page calls the app's plugins. */
    private MuWebView page() {
        Intent intent = new Intent(app, H5PlusActivity.class);
        intent.putExtra("url", "http://m.lender-test.example/act/address.html");
        H5PlusActivity h5 = Robolectric.buildActivity(H5PlusActivity.class, intent).setup().get();
        return (MuWebView) h5.findViewById(R.id.mu_webview);
    }

    @Test
    public void aPageLocatesTheUserAndPicksTheRegion() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLocType(161);
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        LocationClient.setLocation(fix);
        MuWebView page = page();
        page.getJsBridge().handleJsCall("[\"AddressPopPlugin\",\"addressPop\",false,[\"cb7\"]]");
        settle();

        // the picker opens at the place the device reports
        View region = popup();
        assertEquals(2, ((WheelView) region.findViewById(R.id.wheel_choose_1)).getCurrentItem());
        assertEquals(1, ((WheelView) region.findViewById(R.id.wheel_choose_2)).getCurrentItem());
        assertEquals(1, ((WheelView) region.findViewById(R.id.wheel_choose_3)).getCurrentItem());
        click(region.findViewById(R.id.confirm));
        idle(10);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb7") && js.contains("440305") && js.contains("南山区") && js.contains("深圳市"));
    }

    @Test
    public void aPageHasTheUserSelectAnAddress() throws Exception {
        Addresses.Address home = Addresses.seed(account, "李四", "13711112222", "110105", "建国路88号", true);
        Addresses.Address office = Addresses.seed(account, "王五", "13733334444", "440305", "科技园1栋", false);
        MuWebView page = page();
        H5PlusActivity h5 = (H5PlusActivity) page.getActivity();
        page.getJsBridge().handleJsCall("[\"AddressSelectPlugin\",\"addressSelect\",false,[\"cb3\",{\"addressId\":\""
                + home.addressId + "\"}]]");
        idle(10);
        ShadowActivity.IntentForResult asked = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(MyCenterAddressManageActivity.class.getName(), asked.intent.getComponent().getClassName());

        MyCenterAddressManageActivity manage = Robolectric.buildActivity(MyCenterAddressManageActivity.class,
                asked.intent).setup().get();
        settle();
        ListView list = manage.mAddressListView;
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(manage.isFinishing());
        shadowOf(h5).receiveResult(asked.intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        idle(10);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb3") && js.contains(office.addressId) && js.contains("科技园1栋"));
    }
}
