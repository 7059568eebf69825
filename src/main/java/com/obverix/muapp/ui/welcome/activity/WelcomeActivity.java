/*
 * Runs the launch screen. After a safe-boot check that can redirect and finish, it either shows a
 * three-page guide pager or posts a WelcomeStarter to run 500 ms later. Other steps include
 * loading the splash or ad image, the two countdown timers, the permission checks and the move to
 * MainActivity. The public static accessors at the end open these private steps and fields to the
 * helper classes from app.core that it creates. handlePermissionCheck is the decision point: it
 * stops both timers, then goes to the main screen, shows the settings dialog or shows the
 * rationale dialog.
 */
package com.obverix.muapp.ui.welcome.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AgreeClickListener;
import app.core.AppSettingsClickListener;
import app.core.BaseActivity;
import app.core.DialogConfirmListener;
import app.core.ExitClickListener;
import app.core.GuideButtonClickListener;
import app.core.JumpUriClickListener;
import app.core.MainActivity;
import app.core.PageControlView;
import app.core.PermissionHelper;
import app.core.PermissionUtils;
import app.core.SafeBootActivity;
import app.core.SafeBootManager;
import app.core.SkipClickListener;
import app.core.SplashManager;
import app.core.SplashProvider;
import app.core.BindingUtils;
import app.core.StringUtils;
import app.core.WelcomeCallback;
import app.core.WelcomeStarter;

/**
 * 欢迎界面&用户引导图
 *
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public String getPageName() {
        // A fixed name for this screen, equal to the class's simple name.
        return "WelcomeActivity";
    }

    // 当前程序所需的所有危险权限
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //
            Manifest.permission.READ_PHONE_STATE, //
            Manifest.permission.ACCESS_COARSE_LOCATION//
    };

    /**
     * WelcomeActivity$$ViewBinder fills these fields during BindingUtils.bind and nulls them in
     * unbind, so they stay non-private and are null before binding.
     */
    @Bind
    RelativeLayout mWelcomeLayout;
    @Bind
    ImageView mWelcomeImageView;
    @Bind
    ViewPager mGuideViewPages;
    @Bind
    PageControlView mPageControlView;
    @Bind
    Button mConfirmButton;
    @Bind
    public TextView mSkipAdText;

    // 启动屏等待时间
    private int splashDurationMillis = 2000;
    /**
     * Stays null until a caller stores a timer through setSplashTimer; handlePermissionCheck
     * cancels it only when it is set.
     */
    private CountDownTimer splashTimer;
    private CountDownTimer adCountdownTimer;

    // 引导页数组
    private int[] mGuideViewImgIds = new int[]{R.drawable.guide0, R.drawable.guide1, R.drawable.guide2};

    /**
     * Created in initLayout before either branch and returned by getHandler; it is null if the
     * safe-boot redirect returns early.
     */
    private Handler mHandler;

    /**
     * 是否显示引导页，默认为否
     */
    private boolean showWelcome = false;

    /**
     * 是否已显示引导页
     */
    private boolean showGuideView = false;

    /**
     * Starts as the default splash, so getAdInfo returns that until setupAdBanner replaces it.
     */
    private SplashManager.SplashImage adInfo = SplashManager.defaultSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        // When the intent has no SafeBootManager string extra and a safe boot is due, the activity
        // hands over to SafeBootActivity and returns before any layout is set or views are bound.
        if (getIntent().getStringExtra("SafeBootManager") == null &&
                SafeBootManager.getInstance().shouldSafeBoot()) {
            startActivity(new Intent(this, SafeBootActivity.class));
            finish();
            return;
        }
        //去掉标题栏
        hideTitleBar();
        setContentView(R.layout.activity_welcome);
        // Must follow setContentView, because the binder looks views up in the inflated layout;
        // every m* field used below depends on it.
        BindingUtils.bind(this);
        setTranslucentStatus(true);

        mHandler = new Handler();
        //判断是否显示引导页
        showWelcome = getIntent().getBooleanExtra("show_welcome", false);

        if (showWelcome) {
            // 显示引导图
            showGuideViews();
        } else {
            // 延迟500毫秒后开始启动流程
            mHandler.postDelayed(new WelcomeStarter(this), 500);
        }

        //跳过广告点击事件
        mSkipAdText.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * 初始化广告栏
     */
    private void setupAdBanner() {
        adInfo = SplashProvider.getSplashImage(); // 获取图片

        // 如果缺少某个权限，则一律使用默认图片，默认图片无点击跳转功能
        if (!PermissionUtils.areAllGranted(requiredPermissions)
                && adInfo.type.equals("0APP_AD_BANNER")) {
            // For example, an ad-banner image with location permission denied falls back here, so
            // below there is no skip text, the wait stays 2000 ms and no click-through is
            // attached.
            adInfo = SplashManager.defaultSplash;
        }
        if (adInfo != null) {
            if (adInfo.type.equals("0APP_AD_BANNER")) { //只有广告图类型才有跳过广告按钮,启动等待时间长一点
                mSkipAdText.setVisibility(View.VISIBLE);

                // Ad banners wait 4000 ms instead of the default 2000; helpers read this value
                // through getSplashDurationMillis.
                splashDurationMillis = 4000;
            }
            // imagePath is parsed as a URI, so the banner image is loaded from whatever location
            // the provider's path names.
            mWelcomeImageView.setImageURI(Uri.parse(adInfo.imagePath)); //加载图片

            if (!StringUtils.isEmpty(adInfo.targetUrl) && adInfo.type.equals("0APP_AD_BANNER")) {
                //如果有跳转地址，只有广告图类型启动图才响应点击跳转
                mWelcomeImageView.setOnClickListener(new JumpUriClickListener(this));
            }
        }
        //添加动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.welcome_anim);
        // The animation starts whichever image was chosen, including when adInfo is null and no
        // image was set.
        mWelcomeImageView.startAnimation(animation);
    }

    private ArrayList<View> guideViews;
    private GuidePagerAdapter guideAdapter;

    /**
     * 初始化引导页View
     */
    private void initGuideViews() {
        guideViews = new ArrayList<>();
        guideAdapter = new GuidePagerAdapter();
        //设置监听，主要是设置点点的背景
        mGuideViewPages.setOnPageChangeListener(new PageChangeListener());
        //设置按钮监听
        mConfirmButton.setOnClickListener(new AgreeClickListener(this));
        // The pages have to be in guideViews before the adapter is attached, because
        // instantiateItem looks them up in that list by position.
        populateGuidePages();
        mGuideViewPages.setAdapter(guideAdapter);
        guideAdapter.notifyDataSetChanged();
    }

    private void populateGuidePages() {
        // Makes one full-screen ImageView per drawable id, stretched with FIT_XY, in array order,
        // so page 0 shows guide0.
        for (int i : mGuideViewImgIds) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageDrawable(getResources().getDrawable(i));

            guideViews.add(iv);
        }
        // The dot indicator gets one dot per image, three here, and starts on the first.
        mPageControlView.count = mGuideViewImgIds.length;
        mPageControlView.setCurrentPage(0);
    }

    /**
     * 引导页ViewPager Adapter
     */
    public class GuidePagerAdapter extends PagerAdapter {
        /**
         * Gives code that holds only the adapter a way to reach the activity; instantiateItem
         * passes the adapter itself to each GuideButtonClickListener.
         */
        public final WelcomeActivity activity = WelcomeActivity.this;

        @Override
        public int getCount() {
            // The count comes from the image array, which matches the size of guideViews once
            // populateGuidePages has run.
            return mGuideViewImgIds.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Each page key is the view itself, because instantiateItem returns the view it added.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {

            // The PagerAdapter default answers POSITION_UNCHANGED, so notifyDataSetChanged keeps
            // pages that already exist instead of rebuilding them.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(guideViews.get(arg1));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // The same view object is reused for a position. destroyItem detaches it and a later
            // instantiateItem adds it back with a fresh click listener that holds the page index.
            View guideView = guideViews.get(arg1);
            ((ViewPager) arg0).addView(guideView);
            guideView.setOnClickListener(new GuideButtonClickListener(this, arg1));
            return guideView;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores what it is given, so pages are
            // rebuilt from guideViews.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /**
     * 处理权限返回后的逻辑
     */
    private void handlePermissionCheck() {
        // Both countdowns are stopped before the outcome is chosen, so none of them keeps running
        // once the result is shown.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if (adCountdownTimer != null) {
            adCountdownTimer.cancel();
        }
        if (PermissionUtils.areAllGranted(requiredPermissions)) {
            navigateToMain();
        } else if (PermissionUtils.isNeverAskAgain(requiredPermissions)) {
            // never-ask-again 状态下，直接弹出跳转系统设置的对话框
            showPermissionDeniedDialog();
        } else {
            // 弹出权限申请信息对话框
            showPermissionRationale();
        }
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // This is true only after showGuideViews has run; on the splash path MainActivity receives
        // false.
        intent.putExtra("show_guide_view", showGuideView); // 标记是否已显示引导页
        startActivity(intent);
        // Finishing removes the welcome screen, so going back from the main screen does not return
        // to it.
        finish();
    }

    /**
     * 申请危险权限
     */
    private void requestPermissions() {
        // The result of the request goes to a WelcomeCallback that holds this activity.
        PermissionHelper.request(requiredPermissions, new WelcomeCallback(this));
    }

    /**
     * 显示权限信息
     */
    private void showPermissionRationale() {
        SpannableStringBuilder span = new SpannableStringBuilder(
                "为了保证您正常、安全地使用示例应用，当需要获取您的存储空间、位置信息、拨打和管理电话的权限时，请点击允许\n\n");
        // pos marks where the second paragraph starts, so the grey colour covers only the warning
        // sentence appended after it.
        int pos = span.length();
        span.append("拒绝后可能会影响您的使用体验以及账户安全");
        span.setSpan(new ForegroundColorSpan(Color.GRAY), pos, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PermissionUtils.showRationaleDialog(this, span, "去允许", new DialogConfirmListener(this));
    }

    /**
     * 跳转Settings对话框
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder;
        // The Material alert theme is used only on API 21 and up; older devices get the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        SpannableStringBuilder span = new SpannableStringBuilder(
                "未取得您的使用权限，可能会影响您正常使用示例应用。请在应用权限设置中打开");
        int pos = span.length();
        final List<String> permissions = PermissionUtils.findDenied(requiredPermissions);
        StringBuilder p = new StringBuilder();
        // The labels of the denied permissions are joined with "、". Two denied permissions A and B
        // build "A、B、", and the trailing separator is removed below to give "A、B".
        for (int i = 0; i < permissions.size(); ++i) {
            p.append(PermissionHelper.getPermissionLabel(permissions.get(i)) + "、");
        }
        // The guard keeps deleteCharAt from running on an empty builder when nothing is denied.
        if (permissions.size() > 0) {
            p.deleteCharAt(p.length() - 1);
        }
        span.append(p.toString());
        span.append("权限");
        // The red span starts where the labels begin and runs for p.length() characters, so only
        // the permission names are red and the trailing "权限" keeps the default colour.
        span.setSpan(new ForegroundColorSpan(Color.RED), pos, pos + p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setCustomTitle(View.inflate(this, R.layout.dialog_permission_refuse_title, null));
        builder.setMessage(span);
        builder.setPositiveButton("去设置", new AppSettingsClickListener(this));
        builder.setNegativeButton("暂不设置", new ExitClickListener(this));
        // The dialog cannot be dismissed by back or by touching outside it, so the user has to
        // choose settings or exit.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The custom title view is the only title shown, because the standard window title is
        // turned off.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    protected void setTranslucentStatus(boolean on) {
        // The translucent-status flag exists only from API 19; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // OR sets just this bit, and the AND with the inverse below clears just this bit,
                // so other window flags are left as they were.
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    /**
     * 页卡切换监听
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The button shows on the first launch only. Its listener goes on to the main screen,
            // while the intro opened from settings closes through its last page.
            if (position == mGuideViewImgIds.length - 1 && !showWelcome) {
                mConfirmButton.setVisibility(View.VISIBLE);
            } else {
                mConfirmButton.setVisibility(View.GONE);
            }
            // The dots follow every page change, including the pages where the button is hidden.
            mPageControlView.setCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 显示引导页
     */
    private void showGuideViews() {
        initGuideViews();
        // Hiding the splash layout uncovers the pager; the flag set next is sent to MainActivity
        // by navigateToMain.
        mWelcomeLayout.setVisibility(View.GONE);
        showGuideView = true;
    }

    /**
     * 返回后重新判断权限
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 triggers a new permission check; any other result is ignored.
        switch (requestCode) {
            case 3:
                handlePermissionCheck();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about resume here and about pause in onPause, so each visible period is
        // reported as one pair.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    // Accessors for the app.core listeners and timers that drive this screen (they sit in another
    // package, so they reach the private state through these).
    public static CountDownTimer getSplashTimer(WelcomeActivity activity) {
        return activity.splashTimer;
    }

    /**
     * This replaces the stored timer without cancelling the one it held before.
     */
    public static void setSplashTimer(WelcomeActivity activity, CountDownTimer timer) {
        activity.splashTimer = timer;
    }

    public static CountDownTimer getAdCountdownTimer(WelcomeActivity activity) {
        return activity.adCountdownTimer;
    }

    public static void setAdCountdownTimer(WelcomeActivity activity, CountDownTimer timer) {
        activity.adCountdownTimer = timer;
    }

    public static int getSplashDurationMillis(WelcomeActivity activity) {
        return activity.splashDurationMillis;
    }

    public static SplashManager.SplashImage getAdInfo(WelcomeActivity activity) {
        return activity.adInfo;
    }

    public static Handler getHandler(WelcomeActivity activity) {
        return activity.mHandler;
    }

    public static boolean isShowWelcome(WelcomeActivity activity) {
        return activity.showWelcome;
    }

    public static int[] getGuideImageIds(WelcomeActivity activity) {
        // This returns the array field itself, so a change made through it also changes what the
        // adapter and the page listener see.
        return activity.mGuideViewImgIds;
    }

    /**
     * These static wrappers call the private steps of the given activity unchanged, so whatever
     * each step needs still holds; for example, setupAdBanner and showGuideViews need the views
     * bound.
     */
    public static void setupAdBanner(WelcomeActivity activity) {
        activity.setupAdBanner();
    }

    public static void handlePermissionCheck(WelcomeActivity activity) {
        activity.handlePermissionCheck();
    }

    public static void navigateToMain(WelcomeActivity activity) {
        activity.navigateToMain();
    }

    public static void requestPermissions(WelcomeActivity activity) {
        activity.requestPermissions();
    }

    public static void showPermissionDeniedDialog(WelcomeActivity activity) {
        activity.showPermissionDeniedDialog();
    }

    public static void showGuideViews(WelcomeActivity activity) {
        activity.showGuideViews();
    }
}
