/*
 * Orders CoordinatorLayout children so that a view which depends on another sorts after it. Each
 * child's layout params must be CoordinatorLayout.LayoutParams, or the casts throw.
 */
package app.core;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import java.util.Comparator;

public class ViewZComparator implements Comparator<View> {
    final CoordinatorLayout layout;

    public ViewZComparator(CoordinatorLayout coordinatorLayout) {
        layout=  coordinatorLayout;
    }

    @Override
    public int compare( View view,  View view2) {
        if (view == view2) {
            return 0;
        }
        // view depends on view2, so view sorts later.
        if (((CoordinatorLayout.LayoutParams) view.getLayoutParams()).dependsOn(layout, view, view2)) {
            return 1;
        }
        if (((CoordinatorLayout.LayoutParams) view2.getLayoutParams()).dependsOn(layout, view2, view)) {
            return -1;
        }
        // Views with no dependency in either direction compare as equal.
        return 0;
    }
}
