/*
 * Pay-button handler for one adapter row. A temporary order marked "Y" that has a confirm QR code
 * opens the QR confirm page; any other order opens its own pay URL.
 */
package app.core;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class OrderPayClickListener implements View.OnClickListener {

final OrderListAdapter2 owner;
final int position;

OrderPayClickListener(OrderListAdapter2 owner, int position) {
this.owner = owner;
this.position = position;
}

        @Override
        public void onClick(View v) {
                    if (null != owner.items.get(position).getIsTempOrder() && "Y".equals(owner.items.get(position).getIsTempOrder()) && null != owner.items.get(position).getConfirmQrCode()) {
        try {
                // Only the QR code is URL-encoded, as UTF-8; for example, "a b&c" becomes
                // "a+b%26c". The merchant id is appended as it is.
                JumpRouter.getInstance().jumpSimple((BaseActivity) owner.mContext, ApiUrls.qrcodeConfirmPageUrl + owner.items.get(position).getMerchantId()+"&confirmQrCode="
                        + URLEncoder.encode(owner.items.get(position).getConfirmQrCode(), "utf-8"), true);
                } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
                }
        } else {
                JumpRouter.getInstance().jumpSimple((BaseActivity) owner.mContext, owner.items.get(position).getOrderPayUrl(), true);
                }
                }
    }
