/*
 * Builds a 48dp dark title bar in code: an icon-font back glyph on the left, a thin vertical
 * separator and then the title text. The separator and the title are placed with RIGHT_OF rules
 * that point at the back icon's fixed id. Touches on the back icon go to TitleTouchListener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar2 extends RelativeLayout {
    Activity activity;
    H5Container page;
    TextView backIcon;
    TextView titleText;
    /**
     * Fixed view id that the separator and title use in RIGHT_OF rules; it must stay unique among
     * this bar's children.
     */
    private int backIconId = 2015;

    public TitleBar2(Activity activity, H5Container page) {
        super(activity);
        // initViews runs before page and activity are assigned, so anything reached during it sees
        // both as null.
        initViews(activity);
        this.page = page;
        this.activity = activity;
    }

    private void initViews(Context context) {
        float dpi = this.getResources().getDisplayMetrics().density;
        Logger2.info("jdoe", "current device's density: " + dpi);
        // 48dp in pixels, e.g. 96 at density 2.0; also used as the back icon's square size and the
        // title's height.
        int titleheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context
                .getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, titleheight);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.parseColor("#262a3b"));

        float defaultText = 10f;

        // The base text size is 10 below density 3, 6.7 at exactly 3.0 and 4.0 above; it is then
        // converted to pixels before setTextSize, e.g. 6.7 at density 3.0 becomes about 20.1 for
        // the title.
        if (dpi == 3.0f) {
            defaultText = 6.7f;
        } else if (dpi > 3) {
            defaultText = 4.0f;
        }

        this.backIcon = new TextView(context);
        // The text is an HTML character entity drawn with the typeface from AppUtils.getIconFont.
        this.backIcon.setText(Html.fromHtml("&#xe601;"));
        this.backIcon.setLayoutParams(new ViewGroup.LayoutParams(titleheight, titleheight));
        this.backIcon.setTypeface(AppUtils.getIconFont(context));
        this.backIcon.setGravity(Gravity.CENTER);
        this.backIcon.setTextColor(Color.WHITE);
        // The icon size goes through COMPLEX_UNIT_SP, so it also follows the user's font scale,
        // unlike the DIP-based title size.
        this.backIcon.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultText, context
                .getResources().getDisplayMetrics()));
        this.backIcon.setId(this.backIconId);
        this.backIcon.setOnTouchListener(new TitleTouchListener(this));
        this.addView(this.backIcon);

        // A 1dp by 24dp bar, vertically centred and placed right of the back icon.
        TextView TSeptumView = new TextView(context);
        TSeptumView.setBackgroundColor(Color.parseColor("#191d2b"));
        int sepWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context
                .getResources().getDisplayMetrics());
        int TSeptumHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context
                .getResources().getDisplayMetrics());
        LayoutParams sepLayoutParams = new LayoutParams(sepWidth,
                TSeptumHeight);
        sepLayoutParams.addRule(CENTER_VERTICAL);
        sepLayoutParams.addRule(RelativeLayout.RIGHT_OF, this.backIconId);
        TSeptumView.setLayoutParams(sepLayoutParams);
        this.addView(TSeptumView);

        this.titleText = new TextView(context);
        this.titleText.setText("芝麻信用");
        this.titleText.setTextColor(Color.WHITE);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultText, context
                .getResources().getDisplayMetrics());
        this.titleText.setTextSize(textSize);
        RelativeLayout.LayoutParams textLatLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, titleheight);
        // The title starts 16dp past the icon's right edge; because the 1dp separator sits against
        // the same edge, there is a 15dp gap after it.
        int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context
                .getResources().getDisplayMetrics());
        textLatLayoutParams.leftMargin = leftMargin;
        textLatLayoutParams.addRule(RelativeLayout.RIGHT_OF, this.backIconId);
        this.titleText.setLayoutParams(textLatLayoutParams);
        this.titleText.setGravity(Gravity.CENTER);
        this.addView(this.titleText);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored and the current text stays, which starts as a fixed
        // default string.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }
}
