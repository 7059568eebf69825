/*
 * Shows a bottom-anchored dialog that holds one KeyboardView and reports to a Handler supplied by
 * the caller, with at most one dialog kept in the static instance. create() dismisses any showing
 * dialog before building a new one, and onStop clears the instance. The mode chooses one of
 * several prebuilt layouts, and toggleShift together with recordTap handles upper case and a
 * double-tap caps lock. onStart polls the keyboard's screen position every 100 ms and sends what=3
 * with its y coordinate; onStop stops the polling and sends what=2.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 安全键盘UI实现类
 *
 */
public class SafeKeyboardDialog extends Dialog {
	/**
	 * Longest gap in milliseconds between the two recorded shift taps that still counts as a
	 * double tap.
	 */
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

	/**
	 * The current dialog: create replaces it, and onStop and dismissInstance set it to null.
	 */
	private static SafeKeyboardDialog instance;
	public boolean shiftLocked = false;// 大小写锁频
	public boolean shiftActive = false;// 大小写活动
	public boolean shiftLatched = true;// 是否还可通过双击进入大写锁定

	// 最近2次连续点击大小写切换键的时间，用于检测是否双击了大小写切换键
	private int tapIndex = 0;
	/**
	 * Two-slot ring written by recordTap; toggleShift compares the two slots and sets both back to
	 * 0 when leaving upper case.
	 */
	private long[] tapTimestamps = { 0, 0 };

	Handler resultHandler = null; // 传递消息用的Handler
	@SuppressWarnings("deprecation")
	KeyboardView keyboardView;

	Keyboard numberSymbolsKeyboard;
	Keyboard numberWithChangeKeyboard;
	Keyboard symbolsKeyboard;
	Keyboard qwertyKeyboard;
	private View qwertyDivider;
	private View nineGridDivider;
	private Keyboard numberKeyboard;
	private Keyboard numberWithDotKeyboard;
	private Keyboard numberWithXKeyboard;
	private Context mContext;

	@SuppressWarnings("deprecation")
	private OnKeyboardActionListener actionListener;

	private Handler mHandler;

	private int inputMode = 0;

	/**
	 * Set by init to 0 for plain numbers, 4 with dot, 5 with X, 6 with change key and 1 for
	 * qwerty.
	 */
	int currentKeyboardMode = 0;

	/**
	 * 创建输入键盘实例
	 * 
	 * @param ctx
	 *            : Context
	 * @param mode
	 *            : 键盘模式，1=数字、2=带小数点的数字、3=带X的数字、4=带切换键的数字、其他=全键盘
	 * @param handler
	 *            : 接收键盘消息的Handler
	 */
	public static synchronized SafeKeyboardDialog create(Context ctx, int mode, Handler handler) {
		// A dialog that exists but is not showing is replaced without being dismissed.
		if (instance != null && instance.isShowing()) {
			instance.dismiss();
			instance = null;
		}
		instance = new SafeKeyboardDialog(ctx, mode, handler);
		return instance;
	}

	public static boolean isDialogShowing() {
		if ((instance != null) && instance.isShowing()) {
			return true;
		}
		return false;
	}

	public static void dismissInstance() {
		if (isDialogShowing())
			instance.dismiss();
		instance = null;
	}

	private SafeKeyboardDialog(Context context, int mode, Handler handler) {
		// requestWindowFeature must run before setContentView, and init must run after it because
		// init uses findViewById.
		super(context, android.R.style.Theme_Dialog);
		mContext = context;
		actionListener = new KeyboardActionListener(this);
		mHandler = new ScreenCheckHandler(this);
		resultHandler = handler;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.muna_kb_keyboard);
		inputMode = mode;
		init();
		// Anchors the window to the bottom of the screen at full width.
		android.view.WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.gravity = Gravity.BOTTOM;
		wmlp.width = LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(wmlp);
		// 解决背景暗的问题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Removes the decor padding so the keyboard reaches the screen edges.
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setWindowAnimations(R.style.SafeKeyboardAnimation);
	}

	private void init() {
		findViewById(R.id.safe_keyboard_safe_sign_text).setVisibility(View.VISIBLE);
		findViewById(R.id.muna_safekeyboard_close_button).setOnClickListener(new KeyboardClickListener(this));

		// Every layout is built up front, so changing layout only takes a setKeyboard call.
		numberKeyboard = new Keyboard(mContext, R.xml.muna_kb_number);
		numberSymbolsKeyboard = new Keyboard(mContext, R.xml.muna_kb_number_symbols);
		numberWithDotKeyboard = new Keyboard(mContext, R.xml.muna_kb_number_with_dot);
		numberWithXKeyboard = new Keyboard(mContext, R.xml.muna_kb_number_with_x);
		numberWithChangeKeyboard = new Keyboard(mContext, R.xml.muna_kb_number_with_change);
		symbolsKeyboard = new Keyboard(mContext, R.xml.muna_kb_symbols);
		qwertyKeyboard = new Keyboard(mContext, R.xml.muna_kb_qwerty);
		keyboardView = (KeyboardView) findViewById(R.id.safe_keyboard_view);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(true);
		keyboardView.setOnKeyboardActionListener(actionListener);
		qwertyDivider = findViewById(R.id.muna_safekeyboard_qwerty_divider);
		// Both dividers must be found before applyNumericStyle below, because it changes their
		// visibility.
		nineGridDivider = findViewById(R.id.muna_safekeyboard_nine_grid_divider);

		// 根据输入模式选择初始键盘
		if (inputMode == 1) {
			applyNumericStyle(true);
			keyboardView.setKeyboard(numberKeyboard);
			currentKeyboardMode = 0;
		} else if (inputMode == 2) {
			applyNumericStyle(true);
			keyboardView.setKeyboard(numberWithDotKeyboard);
			currentKeyboardMode = 4;
		} else if (inputMode == 3) {
			applyNumericStyle(true);
			keyboardView.setKeyboard(numberWithXKeyboard);
			currentKeyboardMode = 5;
		} else if (inputMode == 4) {
			applyNumericStyle(true);
			keyboardView.setKeyboard(numberWithChangeKeyboard);
			currentKeyboardMode = 6;
		} else {
			// Any mode outside 1 to 4, including the default 0, gets the full qwerty layout.
			applyNumericStyle(false);
			keyboardView.setKeyboard(qwertyKeyboard);
			currentKeyboardMode = 1;
		}
	}

	/**
	 * Skips the work when the size already matches; otherwise calls Keyboard's private resize by
	 * reflection, and any failure is ignored, which leaves the size unchanged.
	 */
	void resizeKeyboard(Keyboard keyboard, int w, int h) {
		if (keyboard.getMinWidth() == w && keyboard.getHeight() == h) {
			return;
		}
		try {
			Method m = Keyboard.class.getDeclaredMethod("resize", int.class, int.class);
			m.setAccessible(true);
			m.invoke(keyboard, w, h);
		} catch (Exception e) {
		}
	}

	/**
	 * Switches preview, dividers and background between the numeric and qwerty looks, then writes
	 * the key background into KeyboardView's private mKeyBackground field; if reflection fails,
	 * the old background stays.
	 */
	final void applyNumericStyle(boolean isNumeric) {
		Drawable bg = null;
		if (isNumeric) {
			bg = mContext.getResources().getDrawable(R.drawable.muna_kb_num_key_bg);
			keyboardView.setPreviewEnabled(false);
			qwertyDivider.setVisibility(View.GONE);
			nineGridDivider.setVisibility(View.VISIBLE);
			keyboardView.setBackgroundColor(Color.BLACK);
		} else {
			bg = mContext.getResources().getDrawable(R.drawable.muna_kb_key_bg);
			qwertyDivider.setVisibility(View.VISIBLE);
			nineGridDivider.setVisibility(View.GONE);
			keyboardView.setPreviewEnabled(true);
			keyboardView.setBackgroundColor(Color.TRANSPARENT);
		}
		try {
			Field f = KeyboardView.class.getDeclaredField("mKeyBackground");
			f.setAccessible(true);
			f.set(keyboardView, bg);
		} catch (Exception e) {
		}
	}

	/**
	 * 更改大小写的法则，需要注意<br>
	 * 1. tapIndex是索引，在写入新值到tapTimestamps数组前，需要该索引值对2取模<br>
	 */
	final void toggleShift(Keyboard keyboard) {
		// 更改键盘上所有英文字母的大小
		List<Keyboard.Key> keys = keyboard.getKeys();
		// A second press within the timeout while the latch is still open locks upper case:
		// letters stay upper and only the shift icon changes. For example, taps at 1000 and 1200
		// with a 300 timeout differ by 200, so the keyboard locks.
		if (shiftActive) {
			if (shiftLatched && isWithinDoubleTap(tapTimestamps[0], tapTimestamps[1])) {
				shiftLatched = false;
				for (Keyboard.Key key : keys) {
					if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
						try {
							key.icon = mContext.getResources().getDrawable(R.drawable.muna_kb_shift_actived_lasting);
						} catch (Exception e) {
						}
					}
				}

				return;
			}

			// 将全部大写字母转为小写字母
			shiftActive = false;
			shiftLatched = true;
			tapIndex = 0;
			tapTimestamps[0] = 0;
			tapTimestamps[1] = 0;
			for (Keyboard.Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					// Adding 32 moves an ASCII upper-case code to lower case, for example 65 to
					// 97.
					key.codes[0] = key.codes[0] + 32;
				}
				// 将shift键改为默认状态
				if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					try {
						key.icon = mContext.getResources().getDrawable(R.drawable.muna_kb_shift_normal);
					} catch (Exception e) {
					}
				}
			}
		} else {
			// 将全部小写字母转为大写字母
			shiftActive = true;
			for (Keyboard.Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					// Subtracting 32 moves lower case to upper, for example 97 to 65.
					key.codes[0] = key.codes[0] - 32;
				}
				// 将shift键改为大写状态
				if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					try {
						key.icon = mContext.getResources().getDrawable(R.drawable.muna_kb_shift_actived);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Uses a substring test, so a label made of a run of the alphabet such as "abc" also counts as
	 * a letter.
	 */
	private boolean isLetter(String str) {
		String wordstr = "abcdefghijklmnopqrstuvwxyz";
		if (wordstr.contains(str.toLowerCase())) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Consumes every touch that reaches the dialog itself.
		return true;
	}

	@Override
	public void show() {
		
		super.show();
	}

	@Override
	public void dismiss() {
		
		super.dismiss();
	}

	@Override
	public void onStart() {
		
		super.onStart();
		// Starts the position polling; ScreenCheckHandler keeps reposting until the view has a
		// nonzero x.
		mHandler.sendEmptyMessageDelayed(ScreenCheckHandler.MSG_CheckScreenPosition, 100);
		
		// A tap outside the dialog cancels it, which leads to onStop.
		setCanceledOnTouchOutside(true);

	}

	@Override
	public void onStop() {
		
		super.onStop();
		// Cancels any pending position check so that none runs after the dialog stops.
		mHandler.removeMessages(ScreenCheckHandler.MSG_CheckScreenPosition);
		
		// 通知键盘已关闭
		if (resultHandler != null) {
			Message msg = new Message();
			// what=2 means the keyboard closed; resultHandler is then set to null so this message
			// is sent only once per dialog.
			msg.what = 2;
			resultHandler.sendMessage(msg);
			resultHandler = null;
		}
		instance = null;
	}
	
	/**
	 * 判断时间上是否双击了大小写切换键
	 * 
	 * @param t1
	 *            : 上次点击时间
	 * @param t2
	 *            : 本次点击时间
	 */
	private boolean isWithinDoubleTap(final long t1, final long t2) {
		// Uses the absolute difference because the ring alternates slots, so either slot may hold
		// the newer tap.
		return Math.abs(t1 - t2) <= DOUBLE_TAP_TIMEOUT;
	}

	/** 记录最近一到两次点击时间 */
	final void recordTap() {
		// The index reaches 2 after two taps, so it must be reduced before each write to stay at 0
		// or 1.
		tapIndex %= 2;
		tapTimestamps[tapIndex] = System.currentTimeMillis();
		++tapIndex;
	}

	/**
	 * Static so it holds no implicit outer reference; the owner is passed in explicitly.
	 */
	private static class ScreenCheckHandler extends Handler {
		static final int MSG_CheckScreenPosition = 4;

		SafeKeyboardDialog owner;

		public ScreenCheckHandler(SafeKeyboardDialog owner) {
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			int[] screenPos = new int[2];
			
			// Fills screenPos with the x and y of the sign text on screen.
			owner.findViewById(R.id.safe_keyboard_safe_sign_text).getLocationOnScreen(screenPos);
			
			// 键盘尚未就位时稍后再检查，否则把键盘在屏幕上的纵坐标发送出去
			if (screenPos[0] == 0) {
				// Checks again in 100 ms while the view still reports x as 0.
				owner.mHandler.sendEmptyMessageDelayed(MSG_CheckScreenPosition, 100);
			} else {
				// Locks on the class, the same lock that create uses.
				synchronized (SafeKeyboardDialog.class) {
					Message m = Message.obtain();
					m.what = 3;
					// arg1 carries the keyboard's screen y, tagged with what=3.
					m.arg1 = screenPos[1];
					owner.resultHandler.sendMessage(m);
				}
			}
		}
	}
}
