/*
 * A View that only carries tab data read from TabItem styled attributes: text, icon and a layout
 * resource id, with no drawing of its own.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class CustomTabItem extends View {
    public final CharSequence mText;
    public final Drawable mIcon;
    public final int layoutResId;

    public CustomTabItem(Context context) {
        this(context, null);
    }

    public CustomTabItem(Context context, AttributeSet attr) {
        super(context, attr);
        TintTypedArray attrs = TintTypedArray.obtainStyledAttributes(context, attr, R.styleable.TabItem);
        mText = attrs.getText(R.styleable.TabItem_android_text);
        mIcon = attrs.getDrawable(R.styleable.TabItem_android_icon);
        // A missing layout attribute yields 0; the typed array is recycled after all three values
        // are read.
        layoutResId = attrs.getResourceId(R.styleable.TabItem_android_layout, 0);
        attrs.recycle();
    }
}
