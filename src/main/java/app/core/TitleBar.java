/*
 * Title bar that inflates a fixed layout into itself and offers chainable setters for left and
 * right areas, a middle title, icons and a search mode. Clicks on the three areas all go through
 * one TitleBarClickListener, which reads the left, right and middle listener fields set here.
 * Showing a side area attaches that shared listener, and hiding it removes it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

public class TitleBar extends LinearLayout {

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    Context mContext;

    private View mView;
    private TextView leftText;
    private TextView rightText;
    private TextView rightBottomText;
    private TextView leftBottomText;
    private TextView titleText;
    private ViewGroup leftArea;
    private ViewGroup rightArea;
    private ViewGroup middleArea;
    private View searchView;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView centerIcon;

    private ImageView searchDeleteIcon;
    private EditText searchEdit;

    private View divider;

    private void init(Context context) {
        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attached to this empty layout, so the inflated root becomes child 0, which setLightStyle
        // relies on.
        mView = inflater.inflate(R.layout.title_bar, this, true);

        rightText = (TextView) findViewById(R.id.titleRightText);
        leftText = (TextView) findViewById(R.id.titleLeftText);

        rightBottomText = (TextView) findViewById(R.id.titleRightBottomText);
        leftBottomText = (TextView) findViewById(R.id.titleLeftBottomText);

        titleText = (TextView) findViewById(R.id.title);

        leftArea = (ViewGroup) findViewById(R.id.titleLeftArea);
        middleArea = (ViewGroup) findViewById(R.id.titleMiddleArea);
        rightArea = (ViewGroup) findViewById(R.id.titleRightArea);
        searchView = findViewById(R.id.title_search_view);

        leftIcon = (ImageView) findViewById(R.id.titleLeftIcon);
        rightIcon = (ImageView) findViewById(R.id.titleRightIcon);
        centerIcon = (ImageView) findViewById(R.id.titleIcon);

        searchDeleteIcon = (ImageView) findViewById(R.id.title_search_view_delete_image);
        searchEdit = (EditText) findViewById(R.id.title_search_view_text);

        divider = findViewById(R.id.titleDivider);

        // areaClickListener is a field initializer, which runs before any constructor body, so it
        // is already set when init uses it. The middle area is always listened to. The left area
        // gets the listener through the call below, and the right area only once it is shown.
        middleArea.setOnClickListener(areaClickListener);

        setLeftAreaVisible(true);
    }

    /**
     * INVISIBLE keeps the area's space in the layout. The click listener is dropped, so a hidden
     * area does nothing when tapped.
     */
    public TitleBar setLeftAreaVisible(boolean visible) {
        if (!visible) {
            leftArea.setVisibility(View.INVISIBLE);
            leftArea.setOnClickListener(null);
            leftArea.setClickable(false);
        } else {
            leftArea.setVisibility(View.VISIBLE);
            leftArea.setClickable(true);
            leftArea.setOnClickListener(areaClickListener);
        }

        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        this.titleText.setText(text);
        return this;
    }

    public TitleBar setTitleRes(int textId) {
        this.titleText.setText(textId);
        return this;
    }

    private void setTextAndShow(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    public void setTextBackRes(int v) {
        this.titleText.setBackgroundResource(v);
    }

    /**
     * The title's layout params must be RelativeLayout params, or the cast fails. Width and height
     * are pixels or the MATCH_PARENT and WRAP_CONTENT values.
     */
    public void setTextParam(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        this.titleText.setLayoutParams(layoutParams);
    }

    public void setTextListener(OnClickListener listener) {
        this.titleText.setOnClickListener(listener);
    }

    /**
     * Setting text or an icon on a side also shows that side and enables its clicks.
     */
    public TitleBar setLeftText(CharSequence text) {
        setLeftAreaVisible(true);
        setTextAndShow(leftText, text);
        return this;
    }

    public TitleBar setRightText(CharSequence text) {
        setRightAreaVisible(true);
        setTextAndShow(rightText, text);
        return this;
    }

    public TitleBar setRightAreaVisible(boolean visible) {
        if (!visible) {
            rightArea.setVisibility(View.INVISIBLE);
            rightArea.setOnClickListener(null);
            rightArea.setClickable(false);
        } else {
            rightArea.setVisibility(View.VISIBLE);
            rightArea.setClickable(true);
            rightArea.setOnClickListener(areaClickListener);
        }

        return this;
    }

    public TitleBar setLeftIcon(int iconId) {
        setLeftAreaVisible(true);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(iconId);
        return this;
    }

    public TitleBar setCenterIcon(int iconId) {
        centerIcon.setVisibility(View.VISIBLE);
        centerIcon.setImageResource(iconId);
        return this;
    }

    public TitleBar setRightIcon(int iconId) {
        setRightAreaVisible(true);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(iconId);
        return this;
    }

    public TitleBar setRightIconDrawable(Drawable d) {
        setRightAreaVisible(true);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageDrawable(d);
        return this;
    }

    /**
     * Only the icon goes; the right area stays visible and clickable.
     */
    public TitleBar hideRightIcon() {
        rightIcon.setVisibility(View.GONE);
        return this;
    }

    /**
     * Read by TitleBarClickListener on each click. A null left listener falls back to finishing
     * the activity, while a null right or middle listener does nothing.
     */
    AreaClickListener leftListener;

    AreaClickListener rightListener;

    AreaClickListener middleListener;

    public TitleBar setLeftListener(AreaClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public TitleBar setRightListener(AreaClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public TitleBar setMiddleListener(AreaClickListener listener) {
        this.middleListener = listener;
        return this;
    }


    private View.OnClickListener areaClickListener = new TitleBarClickListener(this);

    public interface AreaClickListener {
        void onClick(View v);
    }



    /**
     * Removes every child, including the inflated layout. Later setters then change views no
     * longer shown, and setLightStyle colours the new view instead.
     */
    public TitleBar setCustomView(View view) {
        removeAllViews();
        addView(view);
        return this;
    }

    public View getRightArea() {
        return rightArea;
    }

    /**
     * Light look: the title bar's background is the title background colour and the title text
     * black.
     */
    public TitleBar setLightStyle() {
        getChildAt(0).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
        titleText.setTextColor(getResources().getColor(R.color.black));
        return this;
    }

    /**
     * findViewById gives null when the layout has no divider, hence the check.
     */
    public TitleBar hideDivider() {
        if (null != divider) {
            divider.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * mode goes straight to setVisibility, so 0 is View.VISIBLE: the search view is shown, the
     * title and left bottom text are hidden, and the right text reads 搜索. Any other value, such as
     * GONE, restores the title and hides the right text. The right area's own visibility is left
     * alone.
     */
    public void setSearchMode(int mode) {
        searchView.setVisibility(mode);

        if (0 == mode) {
            titleText.setVisibility(GONE);
            leftBottomText.setVisibility(GONE);
            rightText.setVisibility(VISIBLE);
            rightText.setText("搜索");
        } else {
            titleText.setVisibility(VISIBLE);
            leftBottomText.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
            rightText.setText("");
        }
    }
}
