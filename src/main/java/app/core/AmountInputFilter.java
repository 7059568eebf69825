/*
 * Limits an amount EditText to a fixed number of characters.
 */
package app.core;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 借款金额过滤类
 */
public class AmountInputFilter {
    private static int maxLength = 12;

    /**
     * 设置借款金额最大长度为12
     */
    public static void limitLength(EditText edit) {
        // This replaces any filters already set on the field, so the 12-character length cap
        // becomes the only filter.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

}
