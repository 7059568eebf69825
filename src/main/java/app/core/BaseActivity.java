/*
 * Base screen for the app's activities: onCreate installs a shared frame holding a title bar, a
 * content area, an error-page stub and a maintenance-hint stub, then calls the subclass's
 * initLayout, whose setContentView places its view inside the content area. Lifecycle callbacks
 * keep the application's activity stack and current-activity reference up to date, feed page and
 * touch events to the trackers, and pair the connectivity receiver's registration with its
 * removal. Dialog buttons, the status page and maintenance notices call back into overridable
 * hooks here, so subclasses react by overriding onPositiveClick, onNegativeClick and similar
 * methods.
 */
package app.core;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends FragmentActivity implements ButtonBinder, View.OnClickListener {
	/**
	 * Set to this in onCreate; MaintainHintClickListener reads it to build its dialogs and to
	 * check whether the screen is finishing.
	 */
	protected Context mContext;
	/**
	 * Read from the launching intent's GOTO_MAIN_FLAG extra; stays false when the intent has no
	 * extras.
	 */
	private Boolean gotoMainFlag = false;
	/**
	 * Backs isDestroyed below API 17; set at the start of onDestroy.
	 */
	private boolean mDestroyed = false;
	/**
	 * Status page over the content area; created at the end of onCreate, or earlier on first use
	 * by a showStatus method.
	 */
	private ErrorPageController stateLayout = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);
	private TitleBar titleBar;
	private ViewGroup contentArea;
	private ViewStub errorPagerStub;
	/**
	 * The subclass view last passed to setContentView; findViewById searches it first.
	 */
	private View contentView;
	private View emptyView;
	/**
	 * Current action mode, kept so onPause can finish it; cleared when the mode ends.
	 */
	private ActionMode actionMode;
	private GuapaiClickListener clickHandler;
	/**
	 * Set once a B_CATEGORY notice with abort "1" is seen; nothing in this class resets it.
	 */
	private boolean categoryMaintain;
	/**
	 * Banner inflated from maintainHintStub on first need and reused afterwards, since a ViewStub
	 * can inflate only once.
	 */
	private View maintainHintView;
	private ViewStub maintainHintStub;

	@Override
	public boolean isDestroyed() {
		// Activity.isDestroyed exists from API 17; older devices fall back to the flag set in
		// onDestroy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return super.isDestroyed();
		} else {
			return mDestroyed;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content is set, which is why it comes before the base layout is
		// installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subclasses returning false from isTranslucentStatusBar keep the normal status bar.
        if (isTranslucentStatusBar()) {
            setTranslucentStatus(true);
            setStatusBarBackground(new ColorDrawable(getResources().getColor(R.color.black)));
        }

		// Matched by the removal in onDestroy.
		MuApplication.getInstance().getActivityStack().add(this);
		if(getIntent().getExtras()!=null){
		gotoMainFlag = getIntent().getExtras().getBoolean("GOTO_MAIN_FLAG");
		}
		mContext = this;

		// super is used so the frame becomes the window content; this class's own setContentView
		// instead fills contentArea.
		super.setContentView(R.layout.baseactivity_main_layout);

		contentArea =  (ViewGroup) super.findViewById(R.id.content_area);
		titleBar = (TitleBar) super.findViewById(R.id.title_bar);
		errorPagerStub = (ViewStub) super.findViewById(R.id.error_pager_stub);
		maintainHintStub = (ViewStub) super.findViewById(R.id.maintain_hint);

		// 注册网络连接状态监听广播接收器
		registerNetworkReceiver();

		// 初始化当前Activity布局
		initLayout();
		// Runs after initLayout and before stateLayout is created below, so status-page calls made
		// up to here create it lazily.
		onPostInit();

		ActivityInitializer.initialize(this);

		if (null != getContentArea()) {
			stateLayout = new ErrorPageController(getContentArea());
		}
	}

	@Override
	public Resources getResources()
	{
		// Each call resets the configuration to defaults (for example font scale 1) before
		// returning, so text sizes ignore the system font setting; if the update throws, the
		// unmodified resources are returned.
		Resources resources = super.getResources();
		try
		{
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			return resources;
		}catch (Exception e)
		{
			resources = super.getResources();
		}
			return resources;
	}

	public TitleBar getTitleBar(){
		return titleBar;
	}

	@Override
	public void setTitle(CharSequence title) {
		// Requires onCreate to have run; titleBar is null before that.
		titleBar.setTitle(title);
	}

	@Override
	public void setTitle(int resId) {
		titleBar.setTitleRes(resId);
	}

	protected abstract void initLayout();
	public abstract String getPageName();
	protected void onPostInit() {}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates with no parent so the View overload can add the view to contentArea.
		View view = View.inflate(this, layoutResID, null);
		this.setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		contentView = view;
		// Replaces any earlier content view, so calling this twice keeps only the last view.
		contentArea.removeAllViews();
		contentArea.addView(contentView); // 加入view到layout当中
	}

	/**
	 * 隐藏标题栏
	 */
	protected void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	/**
	 * 获取内容区域
	 */
	protected View getContentArea() {
		return contentArea;
	}

	@Override
	public View findViewById(int id) {
		View view = null;

		// Searching the subclass view first finds its ids before any same id in the base frame; a
		// miss falls back to the whole window.
		if (contentView != null) {
			view = contentView.findViewById(id);
		}

		return view != null ? view : super.findViewById(id);
	}

	/**
	 * activity 启动
	 */
	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
		// NetworkStateReceiver compares against this current activity before showing its toast.
		MuApplication.getInstance().setCurrentActivity(this);
		// true marks page entry, paired with the false recorded in onDestroy.
		BeaconTracker.getInstance().recordPageEvent(
				getPageName(), null, null, true, this);
		StatService.onResume(this);
	}

	/**
	 * acitivity 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
		StatService.onPause(this);
		// Finishes any action mode still open when the screen is paused.
		dismissActionMode();
	}

	/**
	 * 显示主体
	 */
	public void showContent() {
		contentArea.setVisibility(View.VISIBLE);
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 弹出确认对话框，只有一个确认按钮
	 *
	 * @param title   title of dialog
	 * @param message message of dialog
	 * @param button  string value of the button text
	 * @param id      unique id dispatched to next callbacks
	 * @return the reference to MessageDialog
	 */
	public Dialog showDialog(String title, String message, String button, int id) {
		// No negative text is passed, so only the positive button is added; the id comes back as
		// the action argument of onPositiveClick.
		Dialog dialog = this.buildDialog(title, message, button, null, id, null);
		return dialog;
	}

	/**
	 * 弹出确认对话框，一个确认按钮，一个取消按钮
	 *
	 * @param message message of dialog
	 * @param okText 确认按钮文字
	 * @param cancelText 取消按钮文字
	 * @param id      Dialog类别
	 * @return the reference to MessageDialog
	 */
	public Dialog showMessageDialog(String message, String okText, String cancelText,int id) {
		Dialog messageDialog = this.buildDialog(null, message, okText, cancelText, id, null);
		return messageDialog;
	}


	/**
	 * 初始化对话框对象.
	 * @return the reference to MessageDialog
	 */
    public Dialog buildDialog(String title, String message, String positive,
			String negative, int action, Object data) {
		// Only non-empty parts are added; for example buildDialog(null, "msg", "OK", null, 3,
		// null) yields a message with one button whose click dismisses the dialog and calls
		// onPositiveClick(3, null).
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		if (!StringUtils.isEmpty(title)) {
			builder.withTitle(title);
		}

		if (!StringUtils.isEmpty(message)) {
			builder.withMessage(message);
		}

		if (!StringUtils.isEmpty(positive)) {
			builder.withPositiveText(positive)
					.withPositiveButton(new DialogPositiveListener(this, action, data));
		}

		if (!StringUtils.isEmpty(negative)) {
			builder.withNegativeText(negative)
					.withNegativeButton(new DialogNegativeListener(this, action, data));
		}
		// If create or show throws, the exception is dropped and null is returned, so callers must
		// allow a null dialog.
		try {
			MessageDialog dialog = builder.create();
			dialog.show();
			return dialog;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Hook for subclasses; action and data are the values that were given to buildDialog.
	 */
	public void onPositiveClick(int action, Object data) {
    }

    public void onNegativeClick(int action, Object data) {
    }

    /**
     * 无网络刷新
     */
    protected void showStatusMessage(boolean showPager, String msg) {
		// Lazily creates the controller, because these methods can be called from initLayout or
		// onPostInit before onCreate builds it.
		if (null == stateLayout ) {
			stateLayout = new ErrorPageController(getContentArea());
		}
		if (showPager) {
			stateLayout.showMessage(msg);
		} else {
			stateLayout.restore();
		}
	}

	/**
	 * showPager true shows the error page with a text action and its listener; false restores the
	 * normal content.
	 */
	protected void showStatusWithAction(boolean showPager, String text, View.OnClickListener listener) {
		if (null == stateLayout ) {
			stateLayout = new ErrorPageController(getContentArea());
		}
		if (showPager) {
			stateLayout.showError(text, listener);
		} else {
			stateLayout.restore();
		}
	}

	/**
	 * Same pattern, but shows the no-network page, whose retry runs the listener.
	 */
	protected void showStatusWithListener(boolean showPager, View.OnClickListener listener) {
		if (null == stateLayout) {
			stateLayout = new ErrorPageController(getContentArea());
		}
		if (showPager) {
			stateLayout.showNoNetwork(listener);
		} else {
			stateLayout.restore();
		}
	}

	@Override
	public void setSecondaryAction(String action, View.OnClickListener listener) {
		// Primary and secondary actions both show the same error page with the given text as its
		// action.
		showStatusWithAction(true, action, listener);
	}

	@Override
	public void setPrimaryAction(String action, View.OnClickListener listener) {
		showStatusWithAction(true, action, listener);
	}

	public void showRetryAction(View.OnClickListener listener) {
		showStatusWithListener(true, listener);
	}

	@Override
	public void dismiss2() {
		showStatusMessage(false, null); // 隐藏没网的界面

	}

	/**
	 * 显示提示信息
	 * @param msg 提示的信息内容
	 */
	public void showToast(String msg) {
		// Null or empty messages show nothing.
		if (!StringUtils.isEmpty(msg)) {
			ToastHelper.showMessage(this, msg);
		}
	}

	// ///////////////////Life Cycle Methods/////////////////////////
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so isDestroyed already reports true on old devices during
		// teardown.
		mDestroyed = true;
		super.onDestroy();
		MuApplication.getInstance().getActivityStack().remove(this);
		// Pairs with the registration made in onCreate.
		unregisterReceiver(networkReceiver);  // 注销广播接收器
		// Set from the GOTO_MAIN_FLAG extra, so closing this screen returns to the main screen. A
		// rotation recreates the screen and is no close.
		if(gotoMainFlag && !isChangingConfigurations()){
			startHomeActivity();
		}
		// false marks page exit, paired with the true recorded in onResume.
		BeaconTracker.getInstance().recordPageEvent(
				getPageName(), null, null, false, this);
	}

	// ////////////////End Life Cycle Methods///////////////////////

	// ////////////////Touch Interceptors///////////////////////////

	/**
	 * 触摸事件拦截接口
	 */
	public interface TouchInterceptor {
		boolean onInterceptTouch(MotionEvent event);
	}

	/**
	 * touch event interceptors
	 */
	private ArrayList<TouchInterceptor> touchInterceptors = new ArrayList<TouchInterceptor>(10);

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every interceptor sees each event before the page and beacon trackers, and dispatch
		// continues to super whatever they return.
		for (TouchInterceptor interceptor : touchInterceptors) {
			interceptor.onInterceptTouch(event);
		}
		PageTracker.onTouchEvent(this, event);
		BeaconTracker.getInstance().onTouchEvent(event, getWindow().getDecorView(),
				getPageName());
		return super.dispatchTouchEvent(event);
	}

	// ////////////////End Touch Interceptors///////////////////////////

	// /////////////////////Network State Receiver///////////////////////////

	private void registerNetworkReceiver() {

		// 注册监听网络状态变化的广播接收器
		IntentFilter networkFilter = new IntentFilter();
		// 改变连接状态的Action
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens only for CONNECTIVITY_ACTION broadcasts; the registration lasts until onDestroy.
		registerReceiver(networkReceiver, networkFilter);  // 注册广播接收器

	}
	protected void startHomeActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP finishes activities above an existing MainActivity in the task, so going home
		// does not stack more screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 启动指定activity
	 *
	 * @param activityClass 目标Activity类
	 */
	public void openActivity(Class<? extends Activity> activityClass) {
		// overridePendingTransition right after startActivity swaps the default transition for the
		// alpha_in/alpha_out animations.
		startActivity(new Intent(this, activityClass));
		// 加载过度动画
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	/**
	 * 启动指定activity
	 *
	 * @param targetActivity 目标Activity类
	 */
	public void openActivityWithBundle(Class<? extends Activity> targetActivity, Bundle bundle) {
		Intent intent = new Intent(this, targetActivity);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		// 加载过度动画
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	/**
	 * 退出事件
	 */
	public void logoutToLogin() {
		// Clears the login state first, then opens LoginActivity; this screen itself is not
		// finished here.
		AccountEvents.logout();
		Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
		startActivity(intent);
	}

    protected void setTranslucentStatus(boolean on) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19; older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // Sets or clears only that bit, keeping every other window flag.
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    protected void setStatusBarBackground(Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A null drawable turns tinting off; any other drawable is drawn behind the
            // translucent status bar.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            if (background != null) {
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintDrawable(background);
            } else {
                tintManager.setStatusBarTintEnabled(false);
                tintManager.setTintDrawable(null);
            }
        }
    }

    /**
     * Subclasses override this to return false and skip both status-bar calls in onCreate.
     */
    protected boolean isTranslucentStatusBar() {
        return true;
    }

	@Override
	public void onClick(View v) {
		// The delegating listener is created on the first click and reused after that.
		ensureClickHandler();
		clickHandler.onClick(v);
	}

	private void ensureClickHandler() {
		if (clickHandler == null) {
			clickHandler = new DelegatingClickListener(this);
		}
	}

	public void onGeneralClick(View v) {
	}

	/**
	 * Null or empty ids return at once; each id is looked up and skipped when it has no info or
	 * page content. Template "00" with outline text shows the top banner; otherwise only B_STARTUP
	 * and B_CATEGORY are passed to GuapaiDispatcher.dispatch and other ids are ignored. For
	 * example, B_CATEGORY with template "01" and abort "1" sets categoryMaintain and is
	 * dispatched.
	 */
	public void checkMaintain(String ...funds) {
		if ((funds == null) || (funds.length == 0))
			return;
		for (String requestFun : funds) {
			MaintainBean.GuapaiInfo info = GuapaiDispatcher.findGuapaiInfo(requestFun);
			if ((info == null) || (info.getPageFieldContent() == null))
				continue;
			// 查找到挂牌信息
			if ("00".equals(info.getPageTemplateId()) && !TextUtils.isEmpty(info.getPageFieldContent().getOutlineText())) {
				// 顶部提示
				if (maintainHintView == null)
					maintainHintView = maintainHintStub.inflate();
				// Several "00" entries share the one banner, so the last one's text is what
				// remains shown.
				showMaintainHint(maintainHintView, info);
			} else {
				// 其他页面覆盖，先记录挂牌信息
				if ("B_STARTUP".equals(info.getFunId())) {
					GuapaiDispatcher.dispatch(info, new GuapaiDialogManager(this));
				}
				if ("B_CATEGORY".equals(info.getFunId())) {
					if ("1".equals(info.getAbort()))
						categoryMaintain = true;
					GuapaiDispatcher.dispatch(info, new GuapaiDialogManager(this));
				}
			}
		}
	}

	public boolean isCategoryMaintained() {
		return categoryMaintain;
	}

	public void showMaintainHint(View hintLayout, @NonNull MaintainBean.GuapaiInfo info) {
		final TextView text = (TextView) hintLayout.findViewById(R.id.maintain_hint_text);
		ImageView closeView = (ImageView) hintLayout.findViewById(R.id.maintain_hint_close);
		String hintText = info.getPageFieldContent().getOutlineText();
		if (!TextUtils.isEmpty(info.getPageFieldContent().getDetailText())) {
			// With detail text a four-character suffix is appended and colored; for an outline of
			// length 10 the span runs from 10 to 14, covering exactly the suffix
			// MaintainHintClickListener looks for.
			String extraText = hintText + "查看详情";
			SpannableStringBuilder spannable = new SpannableStringBuilder(extraText);
			spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.maintain_hint_text_more)), hintText.length(), hintText.length()+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(spannable);
		} else {
			text.setText(hintText);
		}
		// Tapping the text opens the detail dialogs; the close icon hides the whole banner.
		text.setOnClickListener(new MaintainHintClickListener(this, text, info));
		closeView.setOnClickListener(new HideOnClickListener(this, hintLayout));
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
		actionMode = mode;
	}

	private void dismissActionMode() {
		if (actionMode != null) {
			actionMode.finish();
		}
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		// Cleared so dismissActionMode never finishes a mode that has already ended.
		actionMode = null;
	}
}
