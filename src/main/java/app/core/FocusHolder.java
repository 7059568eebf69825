package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field of ClearEditText. With division on, the text is grouped by the segments given to
 * setFormatPattern (3, 4, 4 shows a phone number as 138 1234 5678; the last segment repeats), and
 * the digits without dividers are cut to that pattern's length. A money field keeps at most two
 * decimals. getPhoneNumber returns the text without dividers.
 */
public class FocusHolder extends EditText {

    /** Told of focus changes after any listener set with setOnFocusChangeListener. */
    OnFocusChangeListener focusListener;
    private int patternLength;
    private int[] segments;
    private char dividerCharacter = ' ';
    private boolean divisionEnable;
    private boolean moneyType;
    private boolean formatting;

    public FocusHolder(Context context) {
        this(context, null);
    }

    public FocusHolder(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FocusHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnFocusChangeListener(null);
        addTextChangedListener(new FormatWatcher());
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(new FocusChangeWrapper(this, l));
    }

    public void setExtFocusListener(OnFocusChangeListener l) {
        focusListener = l;
    }

    public void setDivisionEnable(boolean divisionEnable) {
        this.divisionEnable = divisionEnable;
        reformat();
    }

    /** length is the number of characters without dividers; segments the group sizes. */
    public void setFormatPattern(int length, int... segments) {
        this.patternLength = length;
        this.segments = segments;
        reformat();
    }

    public void setDividerCharacter(char dividerCharacter) {
        this.dividerCharacter = dividerCharacter;
        reformat();
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMoneyType(boolean moneyType) {
        this.moneyType = moneyType;
    }

    /** The text without dividers. */
    public String getPhoneNumber() {
        return getText().toString().replace(String.valueOf(dividerCharacter), "");
    }

    private void reformat() {
        if (getText() != null) {
            format(getText());
        }
    }

    private void format(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String result = text;
        if (moneyType) {
            if (result.startsWith(".")) {
                result = "0" + result;
            }
            int dot = result.indexOf('.');
            if (dot >= 0 && result.length() > dot + 3) {
                result = result.substring(0, dot + 3);
            }
        } else if (divisionEnable && segments != null && segments.length > 0) {
            String raw = text.replace(String.valueOf(dividerCharacter), "");
            if (patternLength > 0 && raw.length() > patternLength) {
                raw = raw.substring(0, patternLength);
            }
            StringBuilder sb = new StringBuilder();
            int start = 0;
            int segment = 0;
            while (start < raw.length()) {
                int size = segments[Math.min(segment, segments.length - 1)];
                int end = Math.min(start + size, raw.length());
                if (sb.length() > 0) {
                    sb.append(dividerCharacter);
                }
                sb.append(raw, start, end);
                start = end;
                segment++;
            }
            result = sb.toString();
        } else if (patternLength > 0 && text.length() > patternLength) {
            result = text.substring(0, patternLength);
        }
        if (!result.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), result);
            formatting = false;
            setSelection(s.length());
        }
    }

    private final class FormatWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            format(s);
        }
    }
}
