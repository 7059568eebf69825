/*
 * Factory methods that return an ImagePickerImpl bound to an activity, to a support-library
 * fragment, or, through create2, to a framework fragment, so results come back to that host.
 */
package app.core;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Image picker utilities
 */
public class ImagePicker2 {

    public static ImageAction create(Activity activity) {
        return new ImagePickerImpl(activity);
    }

    public static ImageAction create(Fragment fragment) {
        return new ImagePickerImpl(fragment);
    }

    public static ImageAction create2(android.app.Fragment fragment) {
        return new ImagePickerImpl(fragment);
    }

}
