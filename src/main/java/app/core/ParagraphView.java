/*
 * Single paragraph row for the maintenance page. Every constructor inflates
 * layout_maintain_page_paragraph into the view and keeps its second child as the text view.
 * setText prefixes the text with the blank_cn string.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

public class ParagraphView extends RelativeLayout {


    private TextView textView;

    public ParagraphView(Context context) {
        super(context);
        init();
    }

    public ParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ParagraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_maintain_page_paragraph, this);
        // The layout must put a TextView at index 1 or this cast fails.
        textView = (TextView) getChildAt(1);
    }

    public void setText(String text) {
        textView.setText(getResources().getString(R.string.blank_cn) + text);
    }
}
