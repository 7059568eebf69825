package app.core;

import android.view.View;
import android.widget.TextView;

import com.zl.fqbao.R;

/**
 * Binding of activity_about_llh: the version row (text set by setVersion) and the update hint
 * (shown or hidden by setUpdateVisibility).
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
        versionLayout = root.findViewById(R.id.about_version_layout);
        versionText = (TextView) root.findViewById(R.id.about_version_text);
        updateView = root.findViewById(R.id.about_update_text);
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
