/*
 * Smaller, non-full-screen maintenance dialog with a title, a scrollable text body and a confirm
 * button. initViews sizes the content from the screen width and wires the button. bindContent then
 * fills the title, body and button text, falling back to string resources when the server texts
 * are empty.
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

import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.zl.fqbao.R;

public class MaintainTextDialog extends BaseMaintainDialog {

    private Button mConfirmButton;
    private TextView titleView, contentView;

    public MaintainTextDialog(Context context, GuapaiClickListener listener, View view) {
        super(context, listener, view);
    }

    @Override
    protected void bindContent(@NonNull MaintainBean.GuapaiInfo.GuapaiContent content) {
        // The body is prefixed with the blank_cn resource string.
        String text = getHostContext().getResources().getString(R.string.blank_cn) + content.getDetailText();
        contentView.setText(text);
        mConfirmButton.setText(TextUtils.isEmpty(content.getButtonText()) ? getContext().getResources().getString(R.string.maintain_confirm_button_text) : content.getButtonText());
        titleView.setText(TextUtils.isEmpty(content.getTextTitle()) ? getContext().getResources().getString(R.string.maintain_title_text) : content.getTextTitle());
    }


    @Override
    protected void initViews() {
        // Width is the display width minus 30dp on each side, and height keeps a 58:78 ratio using
        // integer division. For example, if dpToPx gives 90 px on a 1080 px screen, width is 900
        // and height is 900*78/58 = 1210.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - StringUtils.dpToPx(getContext(), 30) * 2;
        int height = width * 78 / 58;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_maintain, null);
        setContentView(content, params);
        mConfirmButton = (Button) findViewById(R.id.dialog_maintain_confirm_button);
        titleView = (TextView) findViewById(R.id.dialog_maintain_title);
        contentView = (TextView) findViewById(R.id.dialog_maintain_content);
        // ScrollingMovementMethod lets a long body scroll inside the fixed-height view.
        contentView.setMovementMethod(new ScrollingMovementMethod());
        mConfirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_maintain_confirm_button:
                confirm();
                break;
            default:
                break;
        }
    }
}
