/*
 * Sized maintenance dialog with a centre image above scrollable text and a confirm button.
 * initViews uses the same width and height rule as MaintainTextDialog. bindContent then loads the
 * image by URI and fills the text and button. The image only becomes clickable, opening the
 * content link, when an image target URL is present.
 */
package app.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

public class MaintainWithImgDialog extends BaseMaintainDialog {

    private TextView contentText;
    private Button mConfirmButton;
    private SimpleDraweeView centerImage;

    public MaintainWithImgDialog(Context context, GuapaiClickListener listener, View view) {
        super(context, listener, view);
    }

    @Override
    protected void bindContent(@NonNull MaintainBean.GuapaiInfo.GuapaiContent content) {
        centerImage.setImageURI(content.getImgUrl());
        contentText.setText(content.getDetailText());
        mConfirmButton.setText(TextUtils.isEmpty(content.getButtonText()) ? getContext().getResources().getString(R.string.maintain_confirm_button_text) : content.getButtonText());
        // This checks the target URL rather than the image URL, so an image without a link is
        // shown but ignores taps.
        if (!TextUtils.isEmpty(content.getImgTargetUrl()))
            centerImage.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Display width minus 60dp of margins; height is width*78/58, truncated by integer
        // division.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - StringUtils.dpToPx(getContext(), 30) * 2;
        int height = width * 78 / 58;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_maintain_with_img, null);
        setContentView(content, params);
        contentText = (TextView) findViewById(R.id.dialog_maintain_with_img_content);
        mConfirmButton = (Button) findViewById(R.id.dialog_maintain_with_img_confirm_button);
        centerImage = (SimpleDraweeView) findViewById(R.id.dialog_maintain_with_img_center_image);
        contentText.setMovementMethod(new ScrollingMovementMethod());
        mConfirmButton.setOnClickListener(this);
    }

    /**
     * Image taps only arrive when bindContent registered the listener, while the button is always
     * registered in initViews.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_maintain_with_img_center_image) {
            openContentLink();
        } else if (v.getId() == R.id.dialog_maintain_with_img_confirm_button) {
            confirm();
        }
    }
}
