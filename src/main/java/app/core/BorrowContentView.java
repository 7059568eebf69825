package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Container of the borrow entry in the home head view; the home page shows it while cash can be
 * borrowed and hides it when the credit is frozen.
 */
public class BorrowContentView extends LinearLayout {

    public BorrowContentView(Context context) {
        super(context);
    }

    public BorrowContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stacks the entry's children from the layout, centred.
     */
    public void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
