/*
 * A BaseDialog2 showing a message with either one OK button or a confirm/cancel pair. Chained
 * setters only store the title, message, texts and listeners. show builds the views from them, so
 * everything must be set before show. The package-visible listener fields are read by
 * OkClickListener, MessageConfirmClickListener and MessageCancelClickListener.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zl.fqbao.R;

public class MessageDialog2 extends BaseDialog2 {
    private TextView titleView;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private TextView messageView;
    private Button okButton;
    private Button confirmButton, cancelButton;
    private CharSequence confirmText, cancelText;
    /**
     * 1 = one button, otherwise two buttons
     */
    private int buttonMode = 1;
    private View oneButtonLayout;
    private View twoButtonLayout;
    DismissListener confirmListener = null;
    DismissListener cancelListener = null;

    /**
     * Any value other than 1, for example 2, selects the two-button layout.
     */
    public MessageDialog2(Context context, int buttonMode) {
        super(context);
        this.buttonMode = buttonMode;
    }

    /**
     * 显示对话框
     */
    @Override
    public void show() {
        // An empty or null title picks the layout without a title view. Each show inflates a fresh
        // content view through BaseDialog2, which applies its fixed width.
        if (TextUtils.isEmpty(mTitle)) {
            super.setContentView(R.layout.dialog_message_no_title);
        } else {
            super.setContentView(R.layout.dialog_message);
            titleView = (TextView) findViewById(R.id.title);
            titleView.setText(mTitle);
        }

        // Both layouts must contain message, confirm, cancel, okBtn, oneBtnLayout and
        // twoBtnLayout, since each is used without a null check.
        messageView = (TextView) findViewById(R.id.message);

        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);
        okButton = (Button) findViewById(R.id.okBtn);

        oneButtonLayout = findViewById(R.id.oneBtnLayout);
        twoButtonLayout = findViewById(R.id.twoBtnLayout);

        if (buttonMode == 1){
            oneButtonLayout.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
        } else{
            oneButtonLayout.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached in both modes; the buttons in the hidden layout simply can't be
        // tapped. The OK button fires the confirm listener.
        okButton.setOnClickListener(new OkClickListener(this));
        confirmButton.setOnClickListener(new MessageConfirmClickListener(this));
        cancelButton.setOnClickListener(new MessageCancelClickListener(this));

        messageView.setText(mMessage);

        // Empty or null texts keep the labels from the layout. In one-button mode confirmText goes
        // to the OK button and cancelText is unused.
        if(buttonMode == 1) {
            if (!TextUtils.isEmpty(confirmText)) {
                okButton.setText(confirmText);
            }
        } else {
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }
        }

        super.show();
    }

    /**
     * Despite the parameter name, this sets the title that decides which layout show uses.
     */
    public MessageDialog2 setMessageTitle(CharSequence message) {
        this.mTitle = message;
        return this;
    }

    public MessageDialog2 setMessage(CharSequence message) {
        this.mMessage = message;
        return this;
    }

    public MessageDialog2 setConfirmListener(DismissListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public MessageDialog2 setCancelListener(DismissListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public MessageDialog2 setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public MessageDialog2 setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

}
