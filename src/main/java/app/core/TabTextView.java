/*
 * Draws one text tab whose colors and indicator image change with focus. Taps on the text reach
 * the listener set through setOnClickListener(OnTabClickListener). That method is an overload and
 * does not replace View's own click listener.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

/**
 * Tab列表项(文字)
 */
public class TabTextView extends RelativeLayout {

    private TextView text;
    private ImageView image;

    private RelativeLayout layout;
    private LayoutInflater inflater;

    OnTabClickListener listener = null;

    public TabTextView(Context context) {
        super(context);
        init();
    }

    public TabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_tab_text, this);

        layout = (RelativeLayout) findViewById(R.id.tabtext_layout);
        text = (TextView) findViewById(R.id.tabtext_text);
        image = (ImageView) findViewById(R.id.tabtext_image);

        // Only taps on the text view reach the tab listener.
        text.setOnClickListener(new TabTextClickListener(this));
    }

    public void setData(String title, boolean focus, boolean isLiving) {
        // Clearing the compound drawables removes any icon the layout gives the text; a living tab
        // keeps it.
        if (!isLiving) {
            text.setCompoundDrawables(null, null, null, null);
        }
        text.setText(title);
        setFocus(focus);
    }

    public void setFocus(boolean focus) {
        // Each branch sets the text color, the text background and the layout background together,
        // so switching focus never leaves a mix of the two states.
        if (focus) {
            text.setTextColor(getResources().getColor(R.color.white));
            layout.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
            text.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
            image.setVisibility(View.VISIBLE);
        }
        else {
            text.setTextColor(getResources().getColor(R.color.main_text_color));
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            text.setBackgroundColor(getResources().getColor(R.color.white));
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the listener; passing null silences taps.
     */
    public void setOnClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        public void onTabClick(TabTextView view);
    }

}
