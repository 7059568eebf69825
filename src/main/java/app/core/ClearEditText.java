/*
 * Compound text field that inflates an input and a clear button into itself and copies its custom
 * layout attributes onto the input. It wires three helpers that share its package-private fields:
 * a click listener on the button, plus a focus listener and a text watcher that both toggle the
 * button's visibility. Most public methods forward straight to the inner input.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zl.fqbao.R;

public class ClearEditText extends RelativeLayout {

    private Context mContext;

    FocusHolder inputView;
    ImageView clearButton;

    public ClearEditText(Context context) {
        super(context);
        this.init(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attach set to true, so the layout's views become children of this one. The
        // layout must hold an input of type FocusHolder and an ImageView with id clear, or the
        // casts below fail.
        inflater.inflate(R.layout.zl_edittext, this, true);
        this.inputView = (FocusHolder) this.findViewById(R.id.input);
        this.clearButton = (ImageView) this.findViewById(R.id.clear);
        this.clearButton.setVisibility(View.INVISIBLE);
        CharSequence inputText = null;
        CharSequence hint = null;
        int inputType = 0;
        ColorStateList textColor = null;
        ColorStateList hintColor = null;
        // -1 and null mark values the XML did not set, so only attributes that were given are
        // applied after the loop.
        int textSize = -1;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZlEditText);
        // getIndexCount counts only the attributes actually present, so the loop visits only
        // those.
        int n = ta.getIndexCount();

        int i;
        int attr;
        boolean hasDevision = false;
        for(i = 0; i < n; ++i) {
            attr = ta.getIndex(i);
            // Cases are positions in the ZlEditText styleable array, not attribute ids. Reordering
            // that declaration changes which branch reads which attribute, and positions not
            // listed are ignored.
            switch(attr) {
                case 0:
                    textSize = ta.getDimensionPixelSize(attr, textSize);
                    break;
                case 2:
                    textColor = ta.getColorStateList(attr);
                    break;
                case 3:
                    hintColor = ta.getColorStateList(attr);
                    break;
                case 4:
                    inputText = ta.getText(attr);
                    break;
                case 8:
                    hint = ta.getText(attr);
                    break;
                case 12:
                    this.inputView.setEms(ta.getInt(attr, -1));
                    break;
                case 13:
                    this.inputView.setMaxEms(ta.getInt(attr, -1));
                    break;
                case 14:
                    this.inputView.setMinEms(ta.getInt(attr, -1));
                    break;
                case 15:
                    inputType = ta.getInt(attr, 0);
                    break;
                case 16:
                    hasDevision = ta.getBoolean(attr, false);
                    break;
                default:
                    break;
            }
        }

        // The TypedArray must not be read after recycle, so every value is copied out first; only
        // the ems values were applied during the loop.
        ta.recycle();

        this.inputView.setDivisionEnable(hasDevision);

        if (null != hint) {
            this.inputView.setHint(hint);
        }
        this.inputView.setText(inputText);

        // 0 means no type was given, and the input keeps its layout default. 5 turns on money mode
        // with a decimal number keyboard; any other value goes straight to setInputType.
        if (0 != inputType) {
            // input type 5 marks a money field
            if (5 == inputType) {
                this.inputView.setMoneyType(true);
                this.inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                this.inputView.setInputType(inputType);
            }
        }

        if (null != textColor) {
            this.inputView.setTextColor(textColor);
        }

        if (null != hintColor) {
            this.inputView.setHintTextColor(hintColor);
        }

        // getDimensionPixelSize has already converted to pixels, so the size is applied in PX
        // units to avoid scaling twice.
        if (-1 != textSize) {
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }


        this.clearButton.setOnClickListener(new ClearTextClickListener(this));

        // Registered on the inner input, not on this layout; ClearFocusListener then forwards to
        // extFocusListener.
        this.inputView.setExtFocusListener(new ClearFocusListener(this));
        this.inputView.addTextChangedListener(new ClearButtonWatcher(this));
    }

    public void setFilters(InputFilter[] filters) {
        inputView.setFilters(filters);
    }

    public void setClearImg(int clearImg) {
        clearButton.setImageResource(clearImg);
    }

    OnFocusChangeListener extFocusListener = null;

    /**
     * Always throws, so focus callbacks must be registered through setExtFocusListener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        throw new RuntimeException("Don't call setOnFocusChangeListener on ZlEditText. You probably want setExtFocusListener instead");
    }

    public void setExtFocusListener(OnFocusChangeListener l) {
        this.extFocusListener = l;
    }

    public void setDivisionEnable(boolean divisionEnable) {
        inputView.setDivisionEnable(divisionEnable);
    }

    public void setFormatPattern(int formatPattern, int... segments) {
        inputView.setFormatPattern(formatPattern, segments);
    }

    public void setDividerCharacter(char dividerCharacter) {
        inputView.setDividerCharacter(dividerCharacter);
    }

    public void setMaxLength(int maxLength) {
        inputView.setMaxLength(maxLength);
    }

    /**
     * Both getters return the inner input's getPhoneNumber value.
     */
    public String getInputText() {
        return this.inputView.getPhoneNumber();
    }

    public String getText() {
        return this.inputView.getPhoneNumber();
    }

    public void setText(CharSequence text) {
        this.inputView.setText(text);
    }

    public void setHint(CharSequence hint) {
        this.inputView.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        this.inputView.addTextChangedListener(watcher);
    }

    public EditText getEditText() {
        return this.inputView;
    }

    /**
     * Disabling hides the clear button at once. Enabling does not show it; the button returns on
     * the next focus change or edit that passes the listeners' checks.
     */
    public void setEditable(boolean isEditable) {
        this.inputView.setEnabled(isEditable);
        if (!isEditable) {
            this.clearButton.setVisibility(INVISIBLE);
        }

    }
}
