/*
 * Builds a text path describing where a view sits inside list-like containers. When enabled,
 * appendViewPath climbs from the view through its parents. For each ListView, GridView or
 * ViewPager ancestor it appends "_" and a position, plus "_" and a label from the label list for
 * ListView and ViewPager when one exists at that index. The path builder keeps growing across
 * calls until setPath replaces it.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ViewPathTracker {
    private StringBuilder path = new StringBuilder();
    private List<String> labels = new ArrayList<String>();
    private boolean enabled;

    /**
     * Segments are appended innermost container first. A row at position 2 of a ListView, with
     * labels ["a","b","c"], adds "_2_c"; with no label at that index it adds just "_2".
     */
    public void appendViewPath(View v) {
        if (enabled) {
            View target = v;
            // The loop ends when a parent is not a View, which includes a null parent, so a view
            // with no parent adds nothing.
            while (null != v.getParent()) {
                if (target.getParent() instanceof ListView) {
                    int i = ((ListView) target.getParent())
                            .getPositionForView(target);
                    if (null != labels && i < labels.size() && null != labels.get(i)) {
                        path.append("_" + i + "_" + labels.get(i));
                    } else {
                        path.append("_" + i);
                    }
                } else if (target.getParent() instanceof GridView) {
                    int j = ((GridView) target.getParent())
                            .getPositionForView(target);
                    path.append("_" + j);
                } else if (target.getParent() instanceof ViewPager) {
                    // For a ViewPager the pager's current page is used, not the position of the
                    // view itself.
                    int k = ((ViewPager) target.getParent()).getCurrentItem();
                    if (null != labels && k < labels.size() && null != labels.get(k)) {
                        path.append("_" + k + "_" + labels.get(k));
                    } else {
                        path.append("_" + k);
                    }
                }
                /*
                 * Sub target and search up
				 */
                ViewParent pv = target.getParent();
                if (pv instanceof View) {
                    target = (View) pv;
                } else {
                    break;
                }
            }
        }
    }

    public void setLabels(List<String> labels) {
        // A null list is allowed; the null checks above then fall back to positions only.
        this.labels = labels;
    }

    /**
     * @return StringBuilder
     * @Description Get the current view path.
     */
    public StringBuilder getPath() {
        // Returns the live builder, so changes made by the caller show up in later appends.
        return path;
    }

    /**
     * @Description Set default value of the view path.
     */
    public void setPath(StringBuilder path) {
        if (null != path) {
            // A null argument starts a fresh empty path instead.
            this.path = path;
        } else {
            this.path = new StringBuilder();
        }
    }

    /**
     * @Description Set enable or not
     */
    public void setEnabled(boolean enabled) {
        // Tracking starts disabled, so appendViewPath does nothing until this is set to true.
        this.enabled = enabled;
    }

}
