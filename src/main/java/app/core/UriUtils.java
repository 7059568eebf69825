/*
 * Returns the parsed Uri, or null for a null or empty string or when Uri.parse throws.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {

    public static Uri parseUri(String url){
        if(TextUtils.isEmpty(url))return null;
        Uri parsed = null;
        try {
            parsed = Uri.parse(url);
        } catch (Exception e) {
        }
        return parsed;
    }
}
