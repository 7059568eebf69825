/*
 * Full-screen maintenance page with a title bar, detail text, an image and a confirm button.
 * During bind, initViews inflates dialog_maintain_page_with_img and wires the clicks, then
 * bindContent fills the text, image and title. A tap on the image opens the content link, and the
 * button runs confirm.
 */
package app.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

public class MaintainImgDialog extends BaseFullScreenDialog implements View.OnClickListener {

    private TitleBar titleBar;
    private TextView contentView;
    private Button mConfirmButton;
    private SimpleDraweeView image;

    /**
     * With no listener or view, a confirm whose abort value is not "1" only dismisses the dialog.
     */
    public MaintainImgDialog(Context context) {
        super(context, null, null);
    }

    public MaintainImgDialog(Context context, GuapaiClickListener listener, View view) {
        super(context, listener, view);
    }

    @Override
    protected void bindContent(@NonNull MaintainBean.GuapaiInfo.GuapaiContent content) {
        // An empty button text falls back to the maintain_confirm_button_text resource.
        mConfirmButton.setText(TextUtils.isEmpty(content.getButtonText()) ? getContext().getResources().getString(R.string.maintain_confirm_button_text) : content.getButtonText());
        contentView.setText(content.getDetailText());
        image.setImageURI(content.getImgUrl());
        // Any template id other than "00", null included, hides the left area so the page cannot
        // be closed from the title bar. An empty page title falls back to the fixed default title.
        if (!"00".equals(getGuapaiInfo().getPageTemplateId())) {
            titleBar.setLeftAreaVisible(false).setTitle(TextUtils.isEmpty(content.getPageTitle()) ? "系统维护" : content.getPageTitle());
        } else {
            // template "00": the left area of the title bar dismisses the dialog
            titleBar.setLeftAreaVisible(true)
                    .setTitle(TextUtils.isEmpty(content.getPageTitle()) ? "系统维护" : content.getPageTitle())
                    .setLeftListener(new DismissClickListener4(MaintainImgDialog.this));
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_maintain_page_with_img);
        titleBar = (TitleBar) findViewById(R.id.dialog_maintain_page_with_img_title);
        mConfirmButton = (Button) findViewById(R.id.dialog_maintain_page_with_img_button);
        image = (SimpleDraweeView) findViewById(R.id.dialog_maintain_page_with_img_image);
        contentView = (TextView) findViewById(R.id.dialog_maintain_page_with_img_content);
        mConfirmButton.setOnClickListener(this);
        // getGuapaiInfo is usable here because bind stores the info before calling initViews.
        // Without an image URL the image is not clickable.
        if (!StringUtils.isEmpty(getGuapaiInfo().getPageFieldContent().getImgUrl()))
            image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_maintain_page_with_img_image) {
            openContentLink();
        } else if (v.getId() == R.id.dialog_maintain_page_with_img_button) {
            confirm();
        }
    }
}
