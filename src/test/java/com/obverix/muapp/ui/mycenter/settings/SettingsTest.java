package com.obverix.muapp.ui.mycenter.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;
import com.obverix.muapp.ui.mycenter.help.activity.HelpActivity;
import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;
import com.obverix.muna.share.WBShareActivity;
import com.obverix.muna.share.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.core.AboutActivity;
import app.core.ApiUrls;
import app.core.AppSession;
import app.core.BankCardListActivity;
import app.core.CacheManager;
import app.core.H5PlusActivity;
import app.core.LoginActivity;
import app.core.PairList;
import app.core.QQShareActivity;
import app.core.Screens;
import app.core.WeiboApiFactory;
import app.core.WeiboSendRequest;
import app.core.ShareDialog;
import app.core.SignedIn;
import app.core.WeChatPublicAccountActivity;

import static app.core.Screens.findText;
import static app.core.Screens.idle;
import static app.core.Screens.settle;
import static app.core.Screens.texts;
import static app.core.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (logged out), the WeChat account page, about, help and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The click debounce and the session are static; each test starts as a fresh process would. */
    @org.junit.Before
    public void freshProcess() throws Exception {
        AppSession.getInstance().setLoggedIn(false).setUserInfo(null).setCreditAccount(null).setApplyInfo(null);
        Screens.freshProcess();
    }

    private <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutSettingsHideAccountRowsAndSendThemToLogin() {
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.setting_logout_text).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_service_agreement_text).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_my_contract_text).getVisibility());

        settings.findViewById(R.id.setting_bankcard_manager_text).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("timeout", false));
        settings.findViewById(R.id.setting_account_security_text).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        settings.findViewById(R.id.setting_about_text).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted());
        settings.findViewById(R.id.setting_wechat_text).performClick();
        assertEquals(WeChatPublicAccountActivity.class.getName(), nextStarted());
    }

    @Test
    public void signedInSettingsOpenTheAgreementsAndAccountRows() {
        SignedIn.as("13900139001");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_logout_text).getVisibility());
        settings.findViewById(R.id.setting_service_agreement_text).performClick();
        Intent agreements = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), agreements.getComponent().getClassName());
        assertEquals(ApiUrls.agreementListPageUrl, agreements.getStringExtra("url"));
        settings.findViewById(R.id.setting_bankcard_manager_text).performClick();
        assertEquals(BankCardListActivity.class.getName(), nextStarted());
    }

    @Test
    public void myContractShowsOnlyWithAvailableCredit() {
        backend.Store.Account user = SignedIn.as("13900139002");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.setting_my_contract_text).getVisibility());
        // the credit granted, the home tab loads it
        backend.Credit.line(backend.Backend.store(), user.userId).grant("20000.00", "5000.00");
        start(app.core.MainActivity.class);
        settle();
        settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_my_contract_text).getVisibility());
        settings.findViewById(R.id.setting_my_contract_text).performClick();
        assertEquals(ApiUrls.contractPageUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void cacheSizeShownAndClearedToZero() {
        PairList params = new PairList();
        params.addPair("page", "1");
        CacheManager.getInstance().getUserCache().store("{\"list\":[1,2,3]}", ApiUrls.helpPageUrl, params);
        SettingActivity settings = start(SettingActivity.class);
        settle();
        TextView size = (TextView) settings.findViewById(R.id.setting_cache_size_text);
        assertNotEquals("", size.getText().toString());
        assertNotEquals(app.getString(R.string.cache_zero), size.getText().toString());

        settings.findViewById(R.id.setting_cache_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        settle();
        assertEquals(app.getString(R.string.cache_zero), size.getText().toString());
        assertEquals("成功清除应用缓存", toast());
        assertNull(CacheManager.getInstance().getUserCache().lookupCache(ApiUrls.helpPageUrl, params, app));

        // at zero, a second clear is refused
        settings.findViewById(R.id.setting_cache_layout).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("无需清除应用缓存", toast());
    }

    @Test
    public void weChatQrCodeLongPressSavesItToTheGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WeChatPublicAccountActivity page = start(WeChatPublicAccountActivity.class);
        page.findViewById(R.id.qrcode).performLongClick();
        settle();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertNotNull(saved);
        assertTrue(texts(saved.getWindow().getDecorView()).contains("保存图片成功"));
        // without WeChat the confirm asks for it to be installed
        findText(saved.getWindow().getDecorView(), "确定").performClick();
        assertEquals("请先安装微信!", toast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensIntroGuideAndUpdateCheck() {
        AboutActivity about = start(AboutActivity.class);
        idle(100);
        assertEquals("1.0.0(1)", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());

        about.findViewById(R.id.about_intro_text).performClick();
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(ApiUrls.llh001PageUrl, intro.getStringExtra("url"));

        about.findViewById(R.id.about_welcome_text).performClick();
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra("show_welcome", false));

        // Opened with the main-screen flag, a rotation keeps the screen; only closing it opens the main screen.
        org.robolectric.android.controller.ActivityController<AboutActivity> flagged = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class).putExtra("GOTO_MAIN_FLAG", true)).setup();
        flagged.recreate();
        assertNull(nextStarted());
        flagged.pause().stop().destroy();
        assertEquals(app.core.MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void helpDialsTheHotlineAndOpensHelpAndService() {
        HelpActivity help = start(HelpActivity.class);
        help.findViewById(R.id.mc_help_customer_service_phone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());

        idle(10);
        help.findViewById(R.id.mc_help_center).performClick();
        assertEquals(ApiUrls.helpPageUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        idle(10);
        help.findViewById(R.id.mc_help_online_customer_service).performClick();
        Intent service = shadowOf(app).getNextStartedActivity();
        assertEquals(ApiUrls.customerServicePageUrl, service.getStringExtra("url"));
        assertEquals("在线客服", service.getStringExtra("title"));
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Picks a platform on the settings share sheet and runs the activity it starts. */
    private Activity shareTo(SettingActivity settings, int platform) {
        settings.findViewById(R.id.setting_share_social_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(platform).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started.getComponent().getClassName().equals(QQShareActivity.class.getName())) {
            return Robolectric.buildActivity(QQShareActivity.class, started).setup().get();
        }
        return Robolectric.buildActivity(WBShareActivity.class, started).setup().get();
    }

    @Test
    public void shareTheAppToQqQzoneAndWeibo() {
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        SettingActivity settings = start(SettingActivity.class);
        String title = app.getString(R.string.social_share_app_title);

        assertTrue(shareTo(settings, R.id.share_qq_share_text).isFinishing());
        android.os.Bundle qq = com.tencent.tauth.Tencent.getSharedParams().get(0);
        assertEquals(title, qq.getString("title"));
        assertTrue(qq.getString("targetUrl").startsWith("https://share.example/act/downApp/"));
        shareTo(settings, R.id.share_qzone_share_text);
        assertEquals(1, com.tencent.tauth.Tencent.getSharedParams().get(1).getStringArrayList("imageUrl").size());

        shareTo(settings, R.id.share_weibo_share_text);
        WeiboSendRequest weibo = WeiboApiFactory.getSentRequests().get(0);
        assertEquals(title, weibo.message.mediaObject.title);
    }

    @Test
    public void shareTheAppToWeChatFriends() {
        install("com.tencent.mm");
        WXAPIFactory.setNextResponse(BaseResp.ErrCode.ERR_OK, null);
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.setting_share_social_text).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_weixin_friend_text).performClick();
        assertFalse(sheet.isShowing());

        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(app.getString(R.string.social_share_app_title), sent.message.title);
        assertTrue(sent.message.thumbData.length > 0);
        // WeChat answers through the app's WXEntryActivity, which closes after reporting
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zl.fqbao.wxapi.WXEntryActivity", answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
    }

    private FeedbackActivity feedbackPage() {
        SignedIn.as("13900139000");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity page = start(FeedbackActivity.class);
        settle();
        return page;
    }

    private void pickFirstQuestionType(FeedbackActivity page) {
        page.findViewById(R.id.feedback_question_type).performClick();
        android.widget.PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.confirm).performClick();
        idle(10);
    }

    /** Picks a picture from the gallery: the chooser's second row, answered with the file the test supplies. */
    private void attachPicture(FeedbackActivity page, int color) throws Exception {
        pickPicture(page, color, 0);
        idle(10);
    }

    /** As attachPicture, the file padded by so many bytes, and the page's work not waited for. */
    private void pickPicture(FeedbackActivity page, int color, int padding) throws Exception {
        android.widget.GridView grid = (android.widget.GridView) page.findViewById(R.id.feedback_img_gridview);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Dialog chooser = ShadowDialog.getLatestDialog();
        android.widget.ListView rows = (android.widget.ListView) chooser.findViewById(R.id.action_sheet_list);
        rows.performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File file = new java.io.File(app.getCacheDir(), "picked-" + color + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.write(new byte[padding]);
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void feedbackWithATypeTextAndTheKeptPictureIsStored() throws Exception {
        FeedbackActivity page = feedbackPage();
        pickFirstQuestionType(page);
        assertEquals("产品建议", page.mQuestionTypeTxt.getText().toString());
        page.mFeedbackContentEdit.setText("分期页面加载太慢");
        ((TextView) page.findViewById(R.id.contact_way)).setText("13900139000");
        attachPicture(page, 0xFF3366CC);
        attachPicture(page, 0xFFCC3366);
        // the first picture is removed again: only the other one is sent
        android.widget.GridView grid = (android.widget.GridView) page.findViewById(R.id.feedback_img_gridview);
        Screens.click(grid.getChildAt(0).findViewById(R.id.del_img));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);

        page.findViewById(R.id.feedback_submit_imgbtn).performClick();
        settle();
        assertEquals("反馈信息已提交", toast());
        java.util.Map<String, String> stored = backend.Backend.store().feedbacks.get(0);
        assertEquals("分期页面加载太慢", stored.get("content"));
        assertEquals("13900139000", stored.get("contactWay"));
        assertEquals("1", stored.get("images"));
        assertEquals("", page.mFeedbackContentEdit.getText().toString());

        // another, sent at once while its picture of over 512 KB is still being compressed
        FeedbackActivity again = feedbackPage();
        pickFirstQuestionType(again);
        again.mFeedbackContentEdit.setText("图片上传很慢");
        ((TextView) again.findViewById(R.id.contact_way)).setText("13900139000");
        pickPicture(again, 0xFF33CC66, 600 * 1024);
        again.findViewById(R.id.feedback_submit_imgbtn).performClick();
        settle();
        assertEquals(2, backend.Backend.store().feedbacks.size());
        assertEquals("图片上传很慢", backend.Backend.store().feedbacks.get(1).get("content"));
        assertEquals("1", backend.Backend.store().feedbacks.get(1).get("images"));
    }

    @Test
    public void feedbackTextUnderFourCharactersIsRefused() {
        FeedbackActivity page = feedbackPage();
        pickFirstQuestionType(page);
        page.mFeedbackContentEdit.setText("  慢  ");
        ((TextView) page.findViewById(R.id.contact_way)).setText("13900139000");
        page.findViewById(R.id.feedback_submit_imgbtn).performClick();
        settle();
        assertEquals("输入意见必须在4--500个文字之间!", toast());
        assertTrue(backend.Backend.store().feedbacks.isEmpty());
    }

    @Test
    public void atMostThreePicturesCanBeAttached() throws Exception {
        FeedbackActivity page = feedbackPage();
        android.widget.GridView grid = (android.widget.GridView) page.findViewById(R.id.feedback_img_gridview);
        attachPicture(page, 0xFFCC0000);
        attachPicture(page, 0xFF00CC00);
        attachPicture(page, 0xFF0000CC);
        // three pictures fill the grid: the add tile is gone and a tap on the last cell opens nothing
        assertEquals(3, grid.getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        grid.performItemClick(null, 2, 0);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
