/*
 * Handles a tap on an order row. A temporary order (flag Y) with a confirm QR code opens the QR
 * confirmation page for its merchant. Any other order opens the order detail page for its order
 * id.
 */
package app.core;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ShopQrClickListener implements View.OnClickListener {
	final OrderListAdapter2 adapter;
	final int position;

	ShopQrClickListener(OrderListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (null != adapter.items.get(position)
				.getIsTempOrder()
				&& "Y".equals(adapter.items
						.get(position)
						.getIsTempOrder())
				&& null != adapter.items.get(
						position)
						.getConfirmQrCode()) {
			try {
				// The QR code is URL-encoded as UTF-8 so it can sit in the query string. Example:
				// merchant 5 and code a b give the confirmation URL followed by
				// 5&confirmQrCode=a+b. Java always supports UTF-8, so the catch only logs.
				JumpRouter.getInstance().jumpSimple(
						(BaseActivity) adapter.mContext,
						ApiUrls.qrcodeConfirmPageUrl
								+ adapter.items.get(
										position)
										.getMerchantId()
								+ "&confirmQrCode="
								+ URLEncoder.encode(
										adapter.items
												.get(position)
												.getConfirmQrCode(),
										"utf-8"), true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			JumpRouter.getInstance().jumpSimple(
					(BaseActivity) adapter.mContext,
					ApiUrls.orderDetailPageUrl
							+ adapter.items.get(position)
									.getOrderId(), true);
		}
	}
}
