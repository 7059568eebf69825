/*
 * Title bar inflated from a layout with left, middle and right areas holding text and icons, plus
 * a bottom divider line. Setting text or an icon on the left or right side also makes that area
 * visible and clickable through setLeftAreaValid or setRightAreaValid, while the middle area gets
 * its click listener once in init. All three areas share one ButtonClickListener built with this
 * view, and the three OnTitleAreaClickListener fields only store what callers set. setCustomView
 * replaces the whole content with the caller's view.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TitleBarView extends LinearLayout {
	/**
	 * Areas and listener fields are package-visible, so other classes in app.core can read them.
	 */
	ViewGroup leftArea;
	ViewGroup midArea;
	ViewGroup rightArea;
	Context mContext;
	private View mView;
	private RelativeLayout titleBarLayout;
	private TextView titleText;
	private View customMiddleView;
	private TextView leftText;
	private TextView rightText;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageView midIcon;
	private View bottomLine;
	OnTitleAreaClickListener leftClickListener;
	OnTitleAreaClickListener rightClickListener;
	OnTitleAreaClickListener midClickListener;

	public interface OnTitleAreaClickListener {
		public void onClick(View ar);
	}

	public TitleBarView(Context context) {
		super(context);
		init(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBarView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context);
	}

	/**
	 * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout,
	 * so findViewById on this finds them.
	 */
	private void init(Context context) {
		mContext = context;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.muna_locker_toolbar, this, true);
		titleBarLayout = (RelativeLayout) findViewById(R.id.titlebar_relativelayout);
		rightText = (TextView) findViewById(R.id.locker_title_right_text);
		leftText = (TextView) findViewById(R.id.locker_title_left_text);
		titleText = (TextView) findViewById(R.id.locker_title_text);

		leftArea = ((ViewGroup) findViewById(R.id.locker_title_left_layout)); // locker_title_left_layout
		midArea = ((ViewGroup) findViewById(R.id.locker_title_middle_layout));
		rightArea = ((ViewGroup) findViewById(R.id.locker_title_right_layout));
		leftIcon = (ImageView) findViewById(R.id.locker_title_left_image);
		rightIcon = (ImageView) findViewById(R.id.locker_title_right_image);
		midIcon = (ImageView) findViewById(R.id.locker_title_image);
		bottomLine = findViewById(R.id.locker_title_bottom_line_view);

		// Field initializers run after super() and before the constructor body, so clickListener
		// is already set here; the left area starts enabled, the right one stays as the layout
		// defines it.
		midArea.setOnClickListener(clickListener);
		setLeftAreaValid(true);

	}
	
	/**
	 * INVISIBLE rather than GONE keeps the area's space, so the other areas don't shift when it is
	 * hidden.
	 */
	public void setLeftAreaValid(boolean valid){
		if(!valid){
			leftArea.setVisibility(View.INVISIBLE);
			leftArea.setOnClickListener(null);
			leftArea.setClickable(false);
		}else{
			leftArea.setVisibility(View.VISIBLE);
			leftArea.setClickable(true);
			leftArea.setOnClickListener(clickListener);
		}
	}
	
	public void setTitleBackground(int color)
	{
		titleBarLayout.setBackgroundColor(color);
	}

	public void setTitle(CharSequence text) {
		titleText.setText(text);
	}

	public void setTitle(int resId) {
		titleText.setText(resId);
	}

	/**
	 * The value goes straight to setTextColor, so it must be a resolved ARGB color, not a resource
	 * id.
	 */
	public void setTitleColor(int resId) {
		titleText.setTextColor(resId);
	}

	/**
	 * Setting text re-enables the area, undoing an earlier setLeftAreaValid(false).
	 */
	public void setLeftText(CharSequence text) {
		setLeftAreaValid(true);
		leftText.setText(text);
		leftText.setVisibility(View.VISIBLE);
	}

	public void setLeftText(int resid) {
		setLeftAreaValid(true);
		leftText.setText(resid);
		leftText.setVisibility(View.VISIBLE);
	}

	public void setRightText(CharSequence text) {
		setRightAreaValid(true);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
	}
	
	public void setRightAreaValid(boolean valid){
		if(!valid){
			rightArea.setVisibility(View.INVISIBLE);
			rightArea.setOnClickListener(null);
			rightArea.setClickable(false);
		}else{
			rightArea.setVisibility(View.VISIBLE);
			rightArea.setClickable(true);
			rightArea.setOnClickListener(clickListener);
		}
	}

	public void setRightText(int resid) {
		setRightAreaValid(true);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(resid);
	}

	public void setLeftIcon(Drawable icon) {
		setLeftAreaValid(true);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setImageDrawable(icon);
	}

	public void setLeftIcon(int iconResId) {
		setLeftAreaValid(true);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setImageResource(iconResId);
	}

	/**
	 * The middle area's clickability is left alone, since init already wired it.
	 */
	public void setMidIcon(Drawable icon) {
		midIcon.setVisibility(View.VISIBLE);
		midIcon.setImageDrawable(icon);
	}

	public void setMidIcon(int iconResId) {
		midIcon.setVisibility(View.VISIBLE);
		midIcon.setImageResource(iconResId);
	}

	public void setRightIcon(int iconResId) {
		setRightAreaValid(true);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(iconResId);
	}

	public void setRightIcon(Drawable icon) {
		setRightAreaValid(true);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageDrawable(icon);
	}

	/**
	 * Only stores the listener; view clicks always arrive at clickListener.
	 */
	public void setLeftTitleAreaOnClickListener(
			OnTitleAreaClickListener  clickListener) {
		leftClickListener = clickListener;
	}

	public void setRightTitleAreaOnClickListener(
			OnTitleAreaClickListener  clickListener) {
		rightClickListener = clickListener;
	}

	public void setMidTitleAreaOnClickListener(
			OnTitleAreaClickListener  clickListener) {
		midClickListener = clickListener;
	}
	
	/**
	 * Removes the inflated bar too; the view fields still point at the detached views, so later
	 * setters change views no longer shown.
	 */
	public void setCustomView(View v){
		removeAllViews();
		addView(v);
	}

	/**
	 * Replaces whatever the middle area held, including the title text and middle icon.
	 */
	public void setCustomMiddleView(View v){
		midArea.removeAllViews();
		customMiddleView = v;
		midArea.addView(v);
	}

	/**
	 * GONE, unlike INVISIBLE, frees the line's space.
	 */
	public void setBottomLine(boolean visible){
		if(visible){
			bottomLine.setVisibility(VISIBLE);
		}else{
			bottomLine.setVisibility(GONE);
		}
	}
	
	/**
	 * One shared listener for all three areas, created with this view as its argument.
	 */
	private OnClickListener clickListener = new ButtonClickListener(this);
}
