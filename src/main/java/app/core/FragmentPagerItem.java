package app.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentPagerItem extends TitledItem {

    /** Key under which the item's position is stored in the arguments of the generated fragment. */
    private static final String KEY_POSITION = "FragmentPagerItem:Position";

    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, CharSequence subtitle, float width, String fragment, Bundle args) {
        super(title, subtitle, width);
        this.className = fragment;
        this.args = args;
    }

    /**
     * Creates a FragmentPagerItem with the given title, fragment and bundle arguments. The bundle arguments are then passed to the
     * fragment as the fragment's arguments.
     *
     * @param title    the item's title.
     * @param subtitle the item's subtitle
     * @param clazz    the item's fragment clazz.
     * @param args     the item's fragment's arguments bundle.
     */
    public static FragmentPagerItem create(CharSequence title, CharSequence subtitle, Class<? extends Fragment> clazz, Bundle args) {
        // Width is always 1 for items made here.
        return new FragmentPagerItem(title, subtitle, 1f, clazz.getName(), args);
    }

    public Fragment getFragment(Context context, int position) {
        // Writes the position into the stored bundle itself, so every fragment built from this
        // item shares one bundle holding the last position. args must not be null.
        putPosition(args, position);
        return Fragment.instantiate(context, className, args);
    }

    static void putPosition(Bundle args, int position) {
        args.putInt(KEY_POSITION, position);
    }

}
