/*
 * Full-screen maintenance page that lists its text as separate paragraphs. initViews inflates
 * dialog_maintain_page and finds the title bar, the paragraph container and the confirm button
 * inside the content layout. bindContent sets the button and title, then appends one ParagraphView
 * per string with a 26dp gap below each. The confirm button is the only view wired to onClick.
 */
package app.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

public class MaintainParagraphDialog extends BaseFullScreenDialog {



    private TitleBar titleBar;
    private LinearLayout paragraphContainer;
    private Button mConfirmButton;

    public MaintainParagraphDialog(Context context) {
        super(context, null, null);
    }

    public MaintainParagraphDialog(Context context, GuapaiClickListener listener, View view) {
        super(context, listener, view);

    }

    @Override
    protected void bindContent(@NonNull MaintainBean.GuapaiInfo.GuapaiContent content) {

        mConfirmButton.setText(TextUtils.isEmpty(content.getButtonText()) ? getContext().getResources().getString(R.string.maintain_confirm_button_text) : content.getButtonText());
        // Same rule as the image page: only template "00" shows a left title-bar area, which here
        // closes the dialog through DismissClickListener5.
        if (!"00".equals(getGuapaiInfo().getPageTemplateId())) {
            titleBar.setLeftAreaVisible(false).setTitle(TextUtils.isEmpty(content.getPageTitle()) ? "系统维护" : content.getPageTitle());
        } else {
            // template "00": the left area of the title bar dismisses the dialog
            titleBar.setLeftAreaVisible(true)
                    .setTitle(TextUtils.isEmpty(content.getPageTitle()) ? "系统维护" : content.getPageTitle())
                    .setLeftListener(new DismissClickListener5(MaintainParagraphDialog.this));
        }

        // A null or empty paragraph list leaves the container empty, but the button and title are
        // already set by this point.
        if (content.getParagraph() == null || content.getParagraph().size() == 0) {
            return;
        }
        for (String p : content.getParagraph()) {
            ParagraphView paragraphView = new ParagraphView(getContext());
            paragraphView.setText(p);
            paragraphContainer.addView(paragraphView);
            // The layout params are read after addView because the LinearLayout assigns
            // LinearLayout.LayoutParams on adding. Before that, the new view has none and the cast
            // would fail.
            LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) paragraphView.getLayoutParams();
            rl.setMargins(0, 0, 0, StringUtils.dpToPx(getContext(), 26));
            paragraphView.setLayoutParams(rl);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_maintain_page);
        titleBar = (TitleBar) findViewById(R.id.maintain_page_title);
        LinearLayout content = (LinearLayout) findViewById(R.id.maintain_page_content);
        paragraphContainer = (LinearLayout) content.findViewById(R.id.paragraphLayout);
        mConfirmButton = (Button) content.findViewById(R.id.dialog_maintain_page_confirm);
        mConfirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_maintain_page_confirm) {
            confirm();
        }
    }
}
