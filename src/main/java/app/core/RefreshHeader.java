/*
 * Contract of five setters: four take CharSequence labels for the pull, release, refreshing and
 * last-updated states, and one takes the loading Drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface RefreshHeader {

    public void setPullLabel(CharSequence label);

    public void setRefreshingLabel(CharSequence label);

    public void setReleaseLabel(CharSequence label);

    public void setLoadingDrawable(Drawable imageDrawable);

    public void setLastUpdatedLabel(CharSequence label);

}
