/*
 * Handles taps on the maintenance banner text: when the text carries the details suffix added by
 * showMaintainHint, it opens a paragraph dialog if the notice has paragraphs, otherwise an image
 * dialog, each bound to the notice.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obverix.muapp.model.sysMaintain.MaintainBean;

import java.util.List;

class MaintainHintClickListener implements View.OnClickListener{
    final BaseActivity owner;
    final TextView hintText;
    final MaintainBean.GuapaiInfo info;

    MaintainHintClickListener(BaseActivity activity, TextView text, MaintainBean.GuapaiInfo info) {
        owner = activity;
        hintText = text;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A finishing screen gets no dialog; mContext is the owning activity.
        if(owner.mContext != null){
            if (((Activity)owner.mContext).isFinishing())
            {
                // 该Activity已经执行finish()方法
                return;
            }
        }

        // Without detail text the suffix is absent and a tap does nothing.
        if (hintText.getText().toString().contains("查看详情")) {
            List<String> displays = info.getPageFieldContent().getParagraph();
            if (displays != null && displays.size() > 0) {
                MaintainParagraphDialog dialog = new MaintainParagraphDialog(owner.mContext);
                dialog.bind(info);
                dialog.show();
            } else {
                MaintainImgDialog dialog = new MaintainImgDialog(owner.mContext);
                dialog.bind(info);
                dialog.show();
            }
        }
    }
}
