/*
 * Dialog that shows a server-generated image code, lets the user reload it or type an answer, and
 * submits the answer. Construction inflates the layout, wires the three text buttons to this
 * dialog's onClick and loads the first image. A non-empty answer goes to ApiRequests.requestList
 * with an ImageCodeVerifyCallback, which dismisses the dialog or calls refreshCode again.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

public class ImageCodeDialog extends Dialog implements
		android.view.View.OnClickListener {
	private TextView closeText;
	private TextView okText;
	private TextView changeCodeText;
	private SimpleDraweeView codeImage;
	ClearEditText codeEdit;
	private Context context;

	public ImageCodeDialog(Context context) {
		super(context);
		// initialize uses only its parameter, so storing the field afterwards is fine; onClick
		// reads the field only later, on a user click.
		initialize(context);
		this.context = context;
	}

	private void initialize(Context context) {
		requestWindowFeature(1);
		setContentView(R.layout.dialog_imgcode);
		// Transparent window background so only the layout's own drawn shape is visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.closeText = ((TextView) findViewById(R.id.close_text));
		this.closeText.setOnClickListener(this);
		this.okText = ((TextView) findViewById(R.id.ok_text));
		this.okText.setOnClickListener(this);
		this.changeCodeText = ((TextView) findViewById(R.id.change_code_text));
		this.changeCodeText.setOnClickListener(this);
		this.codeImage = ((SimpleDraweeView) findViewById(R.id.code_image));
		this.codeEdit = ((ClearEditText) findViewById(R.id.init_code_edit));
		// Loads an image at once, so the dialog never opens with an empty code picture.
		refreshCode();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_text:
			dismiss();
			return;
		case R.id.change_code_text:
			refreshCode();
			return;
		case R.id.ok_text:
			// The cast below needs the dialog to have been built with a BaseActivity as its
			// context; any other Context throws ClassCastException when OK is pressed with text
			// entered.
			if (!StringUtils.isEmpty(this.codeEdit.getText()))
				ApiRequests.requestList((BaseActivity) this.context,
						this.codeEdit.getText(), new ImageCodeVerifyCallback(ImageCodeDialog.this));
			else
				ToastHelper.show(this.context, "请输入验证码");
		}
	}

	final void refreshCode() {
		// Appending the current millisecond time gives a new URI on every call, so the image view
		// requests a fresh image instead of showing the one it already has for the bare captcha
		// URL.
		this.codeImage.setImageURI(ApiUrls.captchaUrl + "?time="
				+ System.currentTimeMillis());
	}
}
