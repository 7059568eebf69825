/*
 * Picks and shows a dialog for a GuapaiInfo. Primary actions choose a paragraph or an image layout
 * by page template id; secondary actions choose a text or an image layout by whether the content
 * has an image URL. Four fields hold the last dialog of each kind. Each call dismisses the
 * previous dialog of that kind and shows a newly built one, so at most one dialog of each kind
 * stays open. The variants without a view forward a null listener and a null view.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.obverix.muapp.model.sysMaintain.MaintainBean.GuapaiInfo;

public class GuapaiDialogManager implements GuapaiCallback {

    private Context mContext;

    private MaintainTextDialog emptyDialog;
    private MaintainWithImgDialog detailDialog;

    private MaintainImgDialog otherDialog;
    private MaintainParagraphDialog threeTypeDialog;

    public GuapaiDialogManager(Context context) {
        mContext = context;
    }

    @Override
    public void onPrimaryAction(@NonNull GuapaiInfo data) {
        onPrimaryActionInView(null, null, data);
    }

    @Override
    public void onPrimaryActionInView(GuapaiClickListener listener, View view, @NonNull GuapaiInfo data) {
        // Because the comparison starts from the literal, a null template id falls to the image
        // dialog.
        if ("03".equals(data.getPageTemplateId())) {
            dismissDialog(threeTypeDialog);
            threeTypeDialog = new MaintainParagraphDialog(mContext, listener, view);
            threeTypeDialog.bind(data);
            threeTypeDialog.show();
        } else {
            dismissDialog(otherDialog);
            otherDialog = new MaintainImgDialog(mContext, listener, view);
            otherDialog.bind(data);
            otherDialog.show();
        }
    }

    @Override
    public void onSecondaryAction(@NonNull GuapaiInfo data) {
        onSecondaryActionInView(null, null, data);
    }

    @Override
    public void onSecondaryActionInView(GuapaiClickListener listener, View view, @NonNull GuapaiInfo data) {
        // getPageFieldContent must be non-null here; an empty or missing image URL, as
        // StringUtils.isEmpty judges it, picks the text-only dialog.
        if (StringUtils.isEmpty(data.getPageFieldContent().getImgUrl())) {
            dismissDialog(emptyDialog);
            emptyDialog = new MaintainTextDialog(mContext, listener, view);
            emptyDialog.bind(data);
            emptyDialog.show();
        } else {
            dismissDialog(detailDialog);
            detailDialog = new MaintainWithImgDialog(mContext, listener, view);
            detailDialog.bind(data);
            detailDialog.show();
        }
    }

    private void dismissDialog(Dialog dialog) {
        // While the activity is finishing nothing is dismissed; a null context skips this check
        // and goes on to dismiss. The cast requires mContext to be an Activity.
        if (mContext != null && ((Activity) mContext).isFinishing()) return;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
