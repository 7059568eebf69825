package app.core;

import android.view.View;
import android.widget.ImageView;

import com.zl.fqbao.R;

/**
 * Binding of activity_pay_code: shows the controller's barcode (pressed icon) and QR code
 * (normal icon) in the two small code views.
 */
public class PayCodeBinding extends ViewDataBinding {

    private final ImageView barcodeView;
    private final ImageView qrcodeView;
    private UserLoader controller;
    private boolean dirty;

    public PayCodeBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        barcodeView = (ImageView) root.findViewById(R.id.pay_barcode_image_view);
        qrcodeView = (ImageView) root.findViewById(R.id.pay_qrcode_image_view);
        setRootTag(root);
    }

    public void setController(UserLoader controller) {
        this.controller = controller;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        UserLoader controller = this.controller;
        barcodeView.setImageDrawable(controller == null ? null : controller.getPressedIcon());
        qrcodeView.setImageDrawable(controller == null ? null : controller.getNormalIcon());
    }

    public static PayCodeBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/activity_pay_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayCodeBinding(bindingComponent, view);
    }
}
