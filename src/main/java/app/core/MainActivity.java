/*
 * Home screen with four tab fragments switched by a radio group, plus startup work. onCreate
 * registers eventListener for four account events, shows the tab named by the Intent's fragment_id
 * extra and starts a background signature check. It then follows an optional jump URI, may open
 * GuideActivity, posts a delayed update check and fetches the splash config. Tab changes go from a
 * checked radio button through RadioCheckListener to showFragment. The back key needs two presses
 * within two seconds to exit, and eventListener is unregistered in onDestroy.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zl.fqbao.R;

public class MainActivity extends BaseActivity {

    /**
     * Filled on the first showFragment call by looking up the layout's fragments by id; index i
     * holds the fragment for tab i.
     */
    private Fragment[] fragments;
    private RadioGroup mainRadioGroup;
    private RadioButton homeRadio, consumingRadio, creditLifeRadio, myCenterRadio;

    private Handler mHandler;
    private boolean showGuideView = false;

    private int defaultFragmentId = 0;
    private DataListener eventListener = new RegisterCompleteListener(this);
    /**
     * The tab to show once a deferred switch is allowed; it stays -1 until showFragment defers a
     * switch.
     */
    private int pendingFragmentId = -1;

    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioCheckListener(this);

    @Override
    public String getPageName() {
        return "MainActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getInstance().register(AccountEvents.eventReserved3, true, eventListener);
        ApplicationInitializer.initialize(getApplication());

        initViews();

        int fragmentId = getFragmentIdFromIntent(getIntent());
        // showFragment runs first, then the matching button is checked. The radio listener fires
        // only if the checked button actually changes, and then it calls showFragment again for
        // the same tab.
        showFragment(fragmentId);
        checkRadioButton(fragmentId);

        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true, eventListener);
        EventBus.getInstance().register(AccountEvents.eventAccountVerified, true, eventListener);
        EventBus.getInstance().register(AccountEvents.eventReserved2, true, eventListener);

        // verifySignature ignores the argument; the task checks the signature off the main thread
        // and handles the outcome back on it.
        new VersionCheckTask().execute(0);

        // 跳转到 Intent 中指定的页面
        String jumpUri = getIntent().getStringExtra("extra_jump_uri");
        if (!StringUtils.isEmpty(jumpUri)) {
            JumpRouter.getInstance().jumpSimple(this, jumpUri, true);
        }

        mHandler = new Handler();

        showGuideView = getIntent().getBooleanExtra("show_guide_view", false);
        // 以免意外，使用后置空
        getIntent().removeExtra("show_guide_view");
        // 显示引导页
        if (showGuideView) {
            showGuideActivity();
        }

        // The update check runs one second after onCreate, through DelayedEventPost on the
        // main-thread Handler.
        mHandler.postDelayed(new DelayedEventPost(this), 1000);

        // 如果设备是 Root 过的就提示用户注意可能存在的安全隐患
        if (StringUtils.isDeviceRooted()) {
            showToast(getString(R.string.root));
        }

        SplashManager.fetchSplashConfig(this);
    }

    private void showGuideActivity() {
        showGuideView = false;
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
    }

    private void initViews() {
        hideTitleBar();
        mainRadioGroup = (RadioGroup) findViewById(R.id.main_radio_group);
        mainRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

        homeRadio = (RadioButton) findViewById(R.id.main_radio_home);
        consumingRadio = (RadioButton) findViewById(R.id.main_radio_consuming);
        creditLifeRadio = (RadioButton) findViewById(R.id.main_radio_credit_life);
        myCenterRadio = (RadioButton) findViewById(R.id.main_radio_my_center);
    }

    private int getFragmentIdFromIntent(Intent intent) {
        return intent.getIntExtra("fragment_id", defaultFragmentId);
    }

    final void showFragment(int fragmentId) {
        if (isFinishing()) { // 0 -- product; 1 -- action; 2 -- credit life; 3 -- my centre fragment
            return;
        }

        // Only tab 3 can be deferred, and only when isFragmentSwitchAllowed returns false;
        // onActivityResult for request 1002 later shows the recorded tab.
        if (fragmentId == 3 && !isFragmentSwitchAllowed()) {
            // 暂不允许切换时记下目标页面
            pendingFragmentId = fragmentId;
            return;
        }

        if (fragments == null) {
            synchronized (MainActivity.class)
            {
                fragments = new Fragment[4];
                fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_products);
                fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_action);
                fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_credit_life);
                fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_my_center);
            }
        }

        // Hiding all four fragments before showing one leaves exactly one tab visible, whichever
        // was shown before. commitAllowingStateLoss lets the switch go through even after state
        // has been saved, which fits onSaveInstanceState dropping fragment state.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[0])
                .hide(fragments[1])
                .hide(fragments[2])
                .hide(fragments[3])
                .show(fragments[fragmentId]).commitAllowingStateLoss();

    }

    /**
     * Ids outside 0-3 change nothing. Checking a button is what drives the fragment switch through
     * RadioCheckListener.
     */
    private void checkRadioButton(int fragmentId) {
        switch (fragmentId) {
            case 0:
                homeRadio.setChecked(true);
                break;
            case 1:
                consumingRadio.setChecked(true);
                break;
            case 2:
                creditLifeRadio.setChecked(true);
                break;
            case 3:
                myCenterRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    public boolean isFragmentSwitchAllowed() {
        return true;
    }

    @Override
    protected void initLayout() {
        if (AppConfig.isActiveVersion()) {
            setContentView(R.layout.activity_main_active);
        }
        else {
            setContentView(R.layout.activity_main);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every time the activity resumes, the application's token and extra data are cleared.
        MuApplication.getInstance().setToken(null);
        MuApplication.getInstance().setExtraData(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // For request 1002, a cancelled result moves the selection back to the home tab, and
            // the radio listener then shows fragment 0; an OK result shows the tab stored in
            // pendingFragmentId.
            case 1002:
                if (resultCode != Activity.RESULT_OK) {
                    checkRadioButton(0);
                }
                else {
                    showFragment(pendingFragmentId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // Returning true consumes the back key, so the default back handling never runs and
            // handleBackPress decides.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only the radio selection is updated here, and the fragment switch follows through
            // RadioCheckListener; getIntent still returns the first Intent because setIntent is
            // not called.
            int fragmentId = getFragmentIdFromIntent(intent);
            checkRadioButton(fragmentId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存 Fragment 状态
        if (outState != null) {
            // With the support library's saved-fragments key removed, fragments are not restored
            // from state; after the activity is recreated they are looked up from the layout
            // again.
            outState.remove("android:support:fragments");
        }
    }

    private long lastBackPressTime = 0;

    public void handleBackPress() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at time t shows the toast and stores t. A second press at t+1500 ms exits; one at
        // t+2500 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // 两秒之内再次点击退出
            ToastUtils.showMessage(this, getString(R.string.exit_app));
            lastBackPressTime = System.currentTimeMillis();
        }
        else {
            MuApplication.getInstance().exitApp();
        }
    }

    /**
     * Hashes each signature's lowercased char string with Md5Util, joins the hashes and compares
     * the result with the stored hash, ignoring case; if the package info cannot be found the
     * check returns false.
     */
    private boolean checkSignature() {
        String realSignatureMd5 = "22df6de3c20724982edfedfb4ceb9c6d";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder builder = new StringBuilder();
            //current app signature
            for (Signature signature : info.signatures) {
                builder.append(Md5Util.md5(signature.toCharsString().toLowerCase()));
            }

            return realSignatureMd5.equalsIgnoreCase(builder.toString());
        } catch (PackageManager.NameNotFoundException ignored) {
            //can not get PackageInfo
            return false;
        }

    }

    // 在异步任务中验证 app 的签名是否正确
    class VersionCheckTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Reference to the enclosing activity, which ExitDialogClickListener reads to finish it.
         */
        final MainActivity mainActivity = MainActivity.this;

        private VersionCheckTask() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return verifySignature(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onSignatureChecked(aBoolean);
        }

        /**
         * Runs on the main thread after the check. A failed check shows a non-cancelable dialog
         * whose button finishes this activity and exits the app; a passed check does nothing.
         */
        protected void onSignatureChecked(Boolean aBoolean) {
            if (!aBoolean) {
                // 如果验证失败提示用户签名不正确并退出应用
                MessageDialog.Builder builder = new MessageDialog.Builder(MainActivity.this);
                builder.withMessage("您使用的不是正版应用，请在正规的应用市场上搜索下载“示例应用”！").withCancelable(false)
                        .withPositiveButton(new ExitDialogClickListener(this));
                builder.create().show();
            }
        }

        protected Boolean verifySignature(Integer... params) {
            return checkSignature();
        }
    };
}
