package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Base of the tappable home entries (sections and their items): each names its target url, and a
 * tap opens it through JumpRouter.
 */
public abstract class WebRequest {

    public abstract String getTargetUrl();

    public abstract long getProductId();

    public String getUrl() {
        return getTargetUrl();
    }

    /**
     * context must be the Activity the entry is shown in. An entry without a url opens nothing.
     */
    public void open(Context context) {
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            JumpRouter.getInstance().jumpSimple((Activity) context, url, true);
        }
    }
}
