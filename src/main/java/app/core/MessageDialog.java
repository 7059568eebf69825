/*
 * Message dialog with a title, a message or a custom view, and one or two buttons, built on
 * BaseDialog's fixed-width layout. Construction inflates the frame and finds the buttons. onStart
 * fills the content area and wires the buttons each time the dialog starts, so the with... setters
 * take effect on the next show. Button clicks go through separate click-listener classes to
 * listeners kept in package fields; those classes dismiss the dialog themselves only when no
 * listener is set.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MessageDialog extends BaseDialog {

	private Button okButton, positiveButton, negativeButton;
	
	private View oneButtonLayout, twoButtonLayout;
	/**
	 * 1 shows the single OK-button layout; any other value shows the positive and negative pair.
	 */
	private int buttonMode = 1;
	
	DialogInterface.OnClickListener mPositiveButtonListener = null;

	DialogInterface.OnClickListener mNegativeButtonListener = null;

	private CharSequence mTitle, mMessage, positiveText, negativeText;

	private View mCustomView;
	/**
	 * Compared with DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE to pick a button drawn in
	 * fake bold. The default 0 matches neither, so no button is bold.
	 */
	private int boldButton;
	
	public MessageDialog(Context context, int mode) {
		super(context);
		buttonMode = mode;
		init();
	}
	
	private MessageDialog(Builder builder) {
		super(builder.mContext);
		mPositiveButtonListener = builder.mPositiveButtonListener;
		mNegativeButtonListener = builder.mNegativeButtonListener;
		mMessage = builder.mMessage;
		positiveText = builder.positiveText;
		negativeText = builder.negativeText;
		mTitle = builder.mTitle;
		mCustomView = builder.mCustomView;
		// Two buttons appear only when a negative text or a negative listener was given. Example:
		// withPositiveText("OK") alone gives mode 1; adding withNegativeText("Cancel") gives mode
		// 2.
		buttonMode = (negativeText==null&&mNegativeButtonListener==null) ? 1 : 2;
		boldButton = builder.boldButton;
		
		// Cancel settings come from the builder; the public constructor leaves the Dialog
		// defaults.
		this.setCancelable(builder.mCancelable);
		this.setOnCancelListener(builder.mOnCancelListener);
		
		init();
	}
	
	private void init() {
		// Goes through BaseDialog.setContentView(int), which inflates the layout at the dimension
		// width; the buttons can only be looked up after this.
		this.setContentView(R.layout.muna_base_dialog_message);
		positiveButton = (Button) findViewById(R.id.base_message_positive_button);
		negativeButton = (Button) findViewById(R.id.base_message_negative_button);
		okButton = (Button) findViewById(R.id.base_message_ok_button);
		
		oneButtonLayout = findViewById(R.id.base_message_one_button_layout);
		twoButtonLayout = findViewById(R.id.base_message_two_button_layout);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		FrameLayout contentText = (FrameLayout) this.findViewById(R.id.base_message_content_text);
		// Cleared first so that a dialog shown more than once does not stack content views. A
		// custom view, when set, replaces the title and message entirely.
		contentText.removeAllViews();
		if(mCustomView != null) {
			contentText.addView(mCustomView);
		}else {
			// An empty or null title picks the layout without a title view. The text views are
			// looked up after inflation because they exist only then.
			if(TextUtils.isEmpty(this.mTitle)) {
				contentText.addView(View.inflate(this.getContext(), R.layout.muna_base_dialog_message_content_no_title, null));
				
				TextView messageText = (TextView)this.findViewById(R.id.base_message_message_text);
				messageText.setText(mMessage);
			}else {
				contentText.addView(View.inflate(this.getContext(), R.layout.muna_base_dialog_message_content, null));
				
				TextView titleText = (TextView)this.findViewById(R.id.base_message_title_text);
				titleText.setText(mTitle);
				
				TextView messageText = (TextView)this.findViewById(R.id.base_message_message_text);
				messageText.setText(mMessage);
			}
		}
		
		// The OK and positive buttons both report BUTTON_POSITIVE to the positive listener.
		okButton.setOnClickListener(new OkButtonClickListener(this));
		positiveButton.setOnClickListener(new PositiveButtonClickListener(this));
		negativeButton.setOnClickListener(new NegativeButtonClickListener(this));
		
		//设置相应的按钮是否显示出来
		if(buttonMode == 1) {
			oneButtonLayout.setVisibility(View.VISIBLE);
			twoButtonLayout.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(positiveText)) okButton.setText(positiveText);
			// In single-button mode only a positive bold setting applies; a negative one has no
			// effect.
			if(boldButton == DialogInterface.BUTTON_POSITIVE)okButton.getPaint().setFakeBoldText(true);
		} else {
			oneButtonLayout.setVisibility(View.GONE);
			twoButtonLayout.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(positiveText)) positiveButton.setText(positiveText);
			if(!TextUtils.isEmpty(negativeText)) negativeButton.setText(negativeText);
			if(boldButton == DialogInterface.BUTTON_POSITIVE)positiveButton.getPaint().setFakeBoldText(true);
			else if(boldButton == DialogInterface.BUTTON_NEGATIVE)negativeButton.getPaint().setFakeBoldText(true);
		}
	}

	/**
	 * These setters change fields that onStart reads, so call them before show. They do not change
	 * buttonMode, which is fixed at construction.
	 */
	public MessageDialog withTitle(CharSequence title) {
		this.mTitle = title;
		return this;
	}

	public MessageDialog withMessage(CharSequence message) {
		this.mMessage = message;
		return this;
	}
	
	public MessageDialog withMessageResId(int resId) {
		this.mMessage = this.getContext().getResources().getString(resId);
		return this;
	}
	public MessageDialog withPositiveButton(
			DialogInterface.OnClickListener listener) {
		this.mPositiveButtonListener = listener;
		return this;
	}

	public MessageDialog withNegativeButton(
			DialogInterface.OnClickListener listener) {
		this.mNegativeButtonListener = listener;
		return this;
	}
	
	public MessageDialog withPositiveText(CharSequence positiveText) {
		this.positiveText = positiveText;
		return this;
	}
	
	public MessageDialog withNegativeText(CharSequence negativeText) {
		this.negativeText = negativeText;
		return this;
	}
	
	public static class Builder {
		/**
		 * 作为view构建所需的参数
		 */
		private CharSequence mTitle, mMessage, positiveText, negativeText;
		private View mCustomView;
		private int boldButton;

		private DialogInterface.OnClickListener mPositiveButtonListener = null;

		private DialogInterface.OnClickListener mNegativeButtonListener = null;

		private DialogInterface.OnCancelListener mOnCancelListener = null;

		/**
		 * The dialog is cancelable unless withCancelable(false) is called.
		 */
		private boolean mCancelable = true;

		/**
		 * Stays null with the no-argument constructor, so withContext has to be called before
		 * create, because the dialog is built on this context.
		 */
		private Context mContext;
		
		public Builder(){}
		
		public Builder(Context context){
			this.mContext = context;
		}

		public Builder withMessage(CharSequence message) {
			this.mMessage = message;
			return this;
		}
		
		public Builder withPositiveText(CharSequence s) {
			this.positiveText = s;
			return this;
		}
		
		public Builder withNegativeText(CharSequence s) {
			this.negativeText = s;
			return this;
		}
		public Builder withTitle(CharSequence title) {
			this.mTitle = title;
			return this;
		}

		public Builder withPositiveButton(
				DialogInterface.OnClickListener listener) {
			this.mPositiveButtonListener = listener;
			return this;
		}

		public Builder withNegativeButton(
				DialogInterface.OnClickListener listener) {
			this.mNegativeButtonListener = listener;
			return this;
		}

		public Builder withOnCancelListener(
				DialogInterface.OnCancelListener listener) {
			this.mOnCancelListener = listener;
			return this;
		}

		public Builder withCustomView(View customView) {
			this.mCustomView = customView;
			return this;
		}

		public Builder withContext(Context context) {
			this.mContext = context;
			return this;
		}

		public Builder withCancelable(boolean cancelable) {
			this.mCancelable = cancelable;
			return this;
		}

		public MessageDialog create() {
			return new MessageDialog(this);
		}
	}
}
