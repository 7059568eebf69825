/*
 * Sets the home fragment's near-bill text from a repayment amount result and prefers the merged
 * amount when the result is merged; the error callbacks leave the text as it was.
 */
package app.core;

class RepaymentAmountCallback extends TaskUiCallback {

    final HomeFragment owner;

    RepaymentAmountCallback(HomeFragment owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void onResult(BaseActivity activity, Object data) {
        updateRepayAmount(activity, (RepayAmountInfo) data);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
    }

    @Override
    public void onError(BaseActivity activity, Throwable t) {
    }

    public void updateRepayAmount(BaseActivity activity, RepayAmountInfo info) {
        // A merged result with a null merged amount falls through to the pending-amount branch.
        if (info != null && info.isMerged() && info.getMergedAmount() != null) {
            // Only the spellings 0.00, 0.0 and 0 count as zero; for example, 12.50 shows
            // 合并应还12.50元.
            if ("0.00".equals(info.getMergedAmount()) || "0.0".equals(info.getMergedAmount()) || "0".equals(info.getMergedAmount())) {
                owner.nearBillText.setText("7日内无待还");
            } else {
                owner.nearBillText.setText("合并应还" + info.getMergedAmount() + "元");
            }
        } else {
            // A null result or a null pending amount leaves the text unchanged.
            if (info != null && info.getPendingAmount() != null) {
                if ("0.00".equals(info.getPendingAmount()) || "0.0".equals(info.getPendingAmount()) || "0".equals(info.getPendingAmount())) {
                    owner.nearBillText.setText("7日内无待还");
                } else {
                    owner.nearBillText.setText("7日内待还" + info.getPendingAmount() + "元");
                }
            }
        }
    }
}
