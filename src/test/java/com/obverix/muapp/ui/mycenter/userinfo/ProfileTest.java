package com.obverix.muapp.ui.mycenter.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;
import com.obverix.muapp.ui.mycenter.settings.SettingActivity;
import com.obverix.muapp.ui.mycenter.settings.SettingsTest;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.core.ApiUrls;
import app.core.AppSession;
import app.core.CreditAuthService;
import app.core.H5PlusActivity;
import app.core.ImagePreviewActivity;
import app.core.LoginActivity;
import app.core.MainActivity;
import app.core.SignedIn;
import app.core.UserInfoIdentityActivity;
import backend.Backend;
import backend.Store;

import static app.core.Screens.click;
import static app.core.Screens.findText;
import static app.core.Screens.idle;
import static app.core.Screens.settle;
import static app.core.Screens.texts;
import static app.core.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-center tab, the personal centre and what it opens: avatar, identity, authorisations, company e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        new SettingsTest().freshProcess();
    }

    private <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        settle();
        return activity;
    }

    private View myCenter() {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.main_radio_my_center)).performClick();
        settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_my_center);
        assertTrue(tab.isVisible());
        shadowOf(app).clearNextStartedActivities();
        return tab.getView();
    }

    private Intent clickAndNext(View page, int id) {
        page.findViewById(id).performClick();
        idle(10);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the row that shows the word (the tap reaches the row that handles it). */
    private Intent tapAndNext(View page, String word) {
        View row = findText(page, word);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle(10);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void myCenterShowsTheUserAndPreviewsTheAvatar() {
        Store.Account user = SignedIn.as("13700137000");
        backend.Credit.line(Backend.store(), user.userId).overPay = new java.math.BigDecimal("128.50");
        View page = myCenter();
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_center_over_flow_layout).getVisibility());
        assertEquals("有128.50元可提取", ((TextView) page.findViewById(R.id.my_center_over_flow_number)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.my_center_login_text).getVisibility());
        assertEquals("13700137000", ((TextView) page.findViewById(R.id.my_center_user_mobile_text)).getText().toString());
        assertEquals("张三", ((TextView) page.findViewById(R.id.my_center_user_name_text)).getText().toString());

        Intent preview = clickAndNext(page, R.id.my_center_user_image);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(ApiUrls.headImageGetUrl + "?userId=" + user.userId, preview.getStringArrayListExtra("imageList").get(0));
        assertEquals(UserInfoPersonCenterActivity.class.getName(),
                tapAndNext(page, "个人中心").getComponent().getClassName());
    }

    @Test
    public void loggedOutMyCenterRowsOpenLogin() {
        View page = myCenter();
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_center_login_text).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.my_center_over_flow_layout).getVisibility());
        for (int id : new int[]{R.id.my_center_user_image, R.id.my_center_bill_text, R.id.my_center_order_layout,
                R.id.my_center_application_record_text}) {
            assertEquals(LoginActivity.class.getName(), clickAndNext(page, id).getComponent().getClassName());
        }
    }

    @Test
    public void accountRowsOpenTheirPages() {
        SignedIn.as("13700137001");
        View page = myCenter();
        String[] rows = {"账单", "最新待还", "所有待还", "还款记录", "我的消费", "申请记录"};
        String[] urls = {ApiUrls.billPageUrl, ApiUrls.billLatestPageUrl, ApiUrls.billAllPageUrl,
                ApiUrls.repayHistoryPageUrl, ApiUrls.orderPageUrl, ApiUrls.applyHistoryPageUrl};
        for (int i = 0; i < rows.length; i++) {
            Intent opened = tapAndNext(page, rows[i]);
            assertEquals(H5PlusActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(urls[i], opened.getStringExtra("url"));
        }
        assertEquals(CouponActivity.class.getName(), tapAndNext(page, "优惠券").getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tapAndNext(page, "设置").getComponent().getClassName());
    }

    private static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the avatar chooser of the personal centre and picks one of its rows. */
    private UserInfoPersonCenterActivity chooseAvatarFrom(String row) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoPersonCenterActivity centre = start(UserInfoPersonCenterActivity.class);
        centre.findViewById(R.id.user_info_user_img).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row).performClick();
        return centre;
    }

    /** The picker (gallery or crop) answers with the chosen file; the avatar is then uploaded. */
    private void pickerAnswers(UserInfoPersonCenterActivity centre, File chosen, Store.Account user) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        assertTrue(pick.intent.getComponent().getClassName().endsWith("PickerActivity"));
        shadowOf(centre).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(chosen)));
        settle();
        assertEquals("上传头像成功", toast());
        assertArrayEquals(java.nio.file.Files.readAllBytes(chosen.toPath()), Backend.store().headImages.get(user.userId));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        Store.Account user = SignedIn.as("13700137002");
        UserInfoPersonCenterActivity centre = chooseAvatarFrom("相册");
        pickerAnswers(centre, picture("avatar.png", 0xFF22AA44), user);
    }

    @Test
    public void avatarTakenWithTheCameraIsCroppedAndUploaded() throws Exception {
        Store.Account user = SignedIn.as("13700137013");
        UserInfoPersonCenterActivity centre = chooseAvatarFrom("拍照");
        ShadowActivity.IntentForResult capture = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera writes the photo where it was asked to
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        photo.getParentFile().mkdirs();
        java.nio.file.Files.copy(picture("photo.png", 0xFF8844CC).toPath(), photo.toPath());
        shadowOf(centre).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(centre).peekNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(output, crop.intent.getData());
        pickerAnswers(centre, picture("cropped.png", 0xFF8844CC), user);
    }

    @Test
    public void identityShowsTheMaskedNameIdAndPhone() {
        SignedIn.as("13700137003");
        UserInfoPersonCenterActivity centre = start(UserInfoPersonCenterActivity.class);
        centre.findViewById(R.id.user_info_profile_id_info).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoIdentityActivity.class.getName(), open.getComponent().getClassName());
        UserInfoIdentityActivity identity = Robolectric.buildActivity(UserInfoIdentityActivity.class, open).setup().get();
        String shown = texts(identity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张三"));
        assertTrue(shown, shown.contains("110***********1234"));
        assertTrue(shown, shown.contains("137****7003"));
    }

    private ListView authList(UserInfoAuthorizeActivity page) {
        ListView list = (ListView) page.findViewById(R.id.user_info_auth_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The row of the item at adapter position (the header is position 0). */
    private String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void zhimaAuthorisationIsSentToTheServerAndShown() {
        Store.Account user = SignedIn.as("13700137004");
        UserInfoAuthorizeActivity page = start(UserInfoAuthorizeActivity.class);
        ListView list = authList(page);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(row(list, 1), row(list, 1).contains("芝麻授权") && row(list, 1).contains("去授权"));
        assertTrue(row(list, 2), row(list, 2).contains("验证企业邮箱"));

        CreditAuthService.setNextResult(new Bundle());
        list.performItemClick(null, 1, 1);
        settle();
        assertTrue(Backend.store().zhimaAuthorized.contains(user.userId));
        assertTrue(row(list, 1), row(list, 1).contains("已授权"));
        list.performItemClick(null, 1, 1);
        assertEquals("您已授权芝麻信用，无需再次授权", toast());
    }

    @Test
    public void cancelledZhimaAuthorisationChangesNothing() {
        Store.Account user = SignedIn.as("13700137005");
        UserInfoAuthorizeActivity page = start(UserInfoAuthorizeActivity.class);
        ListView list = authList(page);
        list.performItemClick(null, 1, 1);
        settle();
        assertFalse(Backend.store().zhimaAuthorized.contains(user.userId));
        assertTrue(row(list, 1).contains("去授权"));
    }

    @Test
    public void companyEmailIsVerifiedWithTheCodeSentToIt() {
        Store.Account user = SignedIn.as("13700137006");
        UserInfoAuthorizeActivity auth = start(UserInfoAuthorizeActivity.class);
        authList(auth).performItemClick(null, 2, 2);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInfoVerifyCompanyEmailActivity.class.getName(), open.getComponent().getClassName());
        UserInfoVerifyCompanyEmailActivity page = Robolectric.buildActivity(UserInfoVerifyCompanyEmailActivity.class, open).setup().get();
        ((EditText) page.findViewById(R.id.company_name)).setText("深圳前海信用科技有限公司");
        ((EditText) page.findViewById(R.id.company_email)).setText("zhangsan@credit-tech.example");
        page.findViewById(R.id.company_email_verifying_button).performClick();
        settle();
        assertEquals("重新获取验证码", page.mCompanyEmailVerifyingButton.getText().toString());
        String code = Backend.store().emailCodes.get(user.userId)[1];

        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) page.findViewById(R.id.company_email_verifying)).setText(wrong);
        idle(10);
        page.findViewById(R.id.company_email_validation_save_button).performClick();
        settle();
        assertEquals("您输入的验证码有误，请重新输入", toast());
        assertNull(Backend.store().companyEmails.get(user.userId));

        ((EditText) page.findViewById(R.id.company_email_verifying)).setText(code);
        idle(10);
        page.findViewById(R.id.company_email_validation_save_button).performClick();
        settle();
        assertEquals("zhangsan@credit-tech.example", Backend.store().companyEmails.get(user.userId));
        assertTrue(page.isFinishing());
    }

    @Test
    public void malformedCompanyEmailIsRefusedBeforeAnyCodeIsSent() {
        Store.Account user = SignedIn.as("13700137007");
        UserInfoVerifyCompanyEmailActivity page = start(UserInfoVerifyCompanyEmailActivity.class);
        ((EditText) page.findViewById(R.id.company_name)).setText("深圳前海信用科技有限公司");
        ((EditText) page.findViewById(R.id.company_email)).setText("zhangsan@credit");
        page.findViewById(R.id.company_email_verifying_button).performClick();
        settle();
        assertEquals("请输入正确的邮箱地址", toast());
        assertNull(Backend.store().emailCodes.get(user.userId));
    }

    /** The base-info page with one section opened. */
    private UserInfoBaseInfActivity baseInfo(int section) {
        UserInfoBaseInfActivity page = start(UserInfoBaseInfActivity.class);
        click(page.findViewById(section));
        return page;
    }

    private void type(Activity page, int id, String text) {
        click(page.findViewById(id));
        page.findViewById(id).requestFocus(); // a tap focuses the field
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void contactsAreSavedAndShownAgainOnReopening() {
        Store.Account user = SignedIn.as("13700137008");
        UserInfoBaseInfActivity page = baseInfo(R.id.user_base_inf_contacts);
        // a field's clear button shows only while it has text and focus
        assertEquals(View.INVISIBLE, page.findViewById(R.id.contacts_name_edit_del_first).getVisibility());
        type(page, R.id.contacts_name_edit_first, "张三");
        click(page.findViewById(R.id.contacts_name_edit_del_first));
        assertEquals("", ((EditText) page.findViewById(R.id.contacts_name_edit_first)).getText().toString());
        type(page, R.id.contacts_name_edit_first, "李四");
        type(page, R.id.contacts_phone_edit_first, "13812345678");
        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        assertEquals("保存成功", toast());
        assertTrue(page.isFinishing());
        assertEquals("李四", Backend.store().profileInfo.get(user.userId).get("contactName"));
        assertEquals("13812345678", Backend.store().profileInfo.get(user.userId).get("contactMobile"));

        UserInfoBaseInfActivity again = baseInfo(R.id.user_base_inf_contacts);
        assertEquals("李四", ((EditText) again.findViewById(R.id.contacts_name_edit_first)).getText().toString());
        assertEquals("138****5678", ((EditText) again.findViewById(R.id.contacts_phone_edit_first)).getText().toString());
        // saving the masked number unchanged keeps the saved one
        type(again, R.id.contacts_name_edit_first, "王五");
        click(again.findViewById(R.id.user_base_inf_save));
        settle();
        assertEquals("王五", Backend.store().profileInfo.get(user.userId).get("contactName"));
        assertEquals("13812345678", Backend.store().profileInfo.get(user.userId).get("contactMobile"));
    }

    @Test
    public void malformedContactPhoneOrNameIsRefused() {
        Store.Account user = SignedIn.as("13700137009");
        UserInfoBaseInfActivity page = baseInfo(R.id.user_base_inf_contacts);
        type(page, R.id.contacts_name_edit_first, "李四");
        type(page, R.id.contacts_phone_edit_first, "1381234567");
        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        assertEquals("联系人手机号码请输入正确的手机号码", toast());
        type(page, R.id.contacts_phone_edit_first, "13812345678");
        type(page, R.id.contacts_name_edit_first, "Li Si");
        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        assertEquals("联系人姓名请输入汉字", toast());
        assertNull(Backend.store().profileInfo.get(user.userId));
        assertFalse(page.isFinishing());
    }

    private static app.core.WheelView firstWheel(View view) {
        if (view instanceof app.core.WheelView && view.getVisibility() == View.VISIBLE) {
            return (app.core.WheelView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                app.core.WheelView found = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void maritalStatusPickedOnTheWheelIsSaved() {
        Store.Account user = SignedIn.as("13700137010");
        UserInfoBaseInfActivity page = baseInfo(R.id.user_base_inf_person);
        click(page.findViewById(R.id.person_marital_status));
        firstWheel(shadowOf(app).getLatestPopupWindow().getContentView()).setCurrentItem(1, false);
        confirmLatestPicker();
        String chosen = ((TextView) page.findViewById(R.id.person_marital_status_select)).getText().toString();
        assertFalse(chosen.isEmpty());
        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        assertEquals(chosen, Backend.store().profileInfo.get(user.userId).get("marriage"));
    }

    @Test
    public void emptiedCompanyNameIsRefused() {
        Store.Account user = SignedIn.as("13700137011");
        UserInfoBaseInfActivity page = baseInfo(R.id.user_base_inf_company);
        type(page, R.id.company_name_edit, "深圳前海");
        type(page, R.id.company_name_edit, "");
        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        assertEquals("公司名称必须大于6个字符或3个汉字", toast());
        assertNull(Backend.store().profileInfo.get(user.userId));
    }

    private void confirmLatestPicker() {
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        idle(10);
    }

    @Test
    public void schoolIsPickedFromTheSchoolsOfThePickedCity() {
        Store.Account user = SignedIn.as("13700137012");
        UserInfoBaseInfActivity page = baseInfo(R.id.user_base_inf_school);
        click(page.findViewById(R.id.school_name));
        assertEquals("请选择地区后再选择学校", toast());

        click(page.findViewById(R.id.school_area));
        settle();
        confirmLatestPicker();
        settle();
        assertEquals("北京市东城区", ((TextView) page.findViewById(R.id.school_area_select)).getText().toString());
        // an area saved without a school offers its schools on reopening
        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        page = baseInfo(R.id.user_base_inf_school);
        settle();
        click(page.findViewById(R.id.school_name));
        confirmLatestPicker();
        assertEquals("北京大学", ((TextView) page.findViewById(R.id.school_name_select)).getText().toString());

        click(page.findViewById(R.id.user_base_inf_save));
        settle();
        java.util.Map<String, String> saved = Backend.store().profileInfo.get(user.userId);
        assertEquals("北京大学", saved.get("schoolName"));
        assertEquals("1001", saved.get("schoolCode"));
        assertEquals("110000", saved.get("schoolCityCode"));
    }
}
