package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Binding of activity_about_llh. Tagged views: binding_1 the version row, binding_2 its text
 * (set by setVersion), binding_3 the update hint (shown or hidden by setUpdateVisibility).
 */
public class AboutActivityBinding extends ViewDataBinding {

    public final View versionLayout;
    private final TextView versionText;
    private final View updateView;
    private String version;
    private int updateVisibility;
    private boolean dirty;

    public AboutActivityBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = mapBindings(bindingComponent, root, 4, null, null);
        versionLayout = (View) views[1];
        versionText = (TextView) views[2];
        updateView = (View) views[3];
        setRootTag(root);
    }

    public void setVersion(String version) {
        this.version = version;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    public void setUpdateVisibility(int visibility) {
        this.updateVisibility = visibility;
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
        versionText.setText(version);
        updateView.setVisibility(updateVisibility);
    }

    public static AboutActivityBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/activity_about_llh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutActivityBinding(bindingComponent, view);
    }
}
