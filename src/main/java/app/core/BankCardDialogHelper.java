package app.core;

import android.app.Activity;

/**
 * 用于在“我的银行卡”相关界面中，显示与卡片处理相关的对话框。
 */
public class BankCardDialogHelper {
    /**
     * 显示用于删除银行卡的对话框。
     * @param sourceActivity 请求显示的父页面。如果要处理结果，请在该页面中overrideonActivityResult。
     * @param cardId 要删除的银行卡ID
     */
    public void showDeleteDialog(final Activity sourceActivity, final String cardId, String debitMode) {
        if (debitMode != null && "6".equals(debitMode)) {
        }

        MessageDialog.Builder builder = new MessageDialog.Builder(sourceActivity);
        builder.withMessage("确定删除银行卡？").withPositiveText("确定")
                .withPositiveButton(new CardDeleteConfirmListener(this, sourceActivity, cardId))
                .withNegativeText("取消")
                .withNegativeButton(new DialogCancelListener2(this));
        dialog = builder.create();
        dialog.show();
    }

    private MessageDialog dialog;

    public void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
