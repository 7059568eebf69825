/*
 * Backs a ViewPager with the entries of a PagerItems list. Each page's fragment, title and
 * subtitle come from the FragmentPagerItem at that position, and fragments are built with the
 * list's own context. Every fragment the base class instantiates is remembered per position as a
 * weak reference and forgotten in destroyItem, so getExistingFragment can return an attached page
 * without creating one.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class ItemPagerAdapter extends FragmentPagerAdapter {

    private final PagerItems items;

    /**
     * Weak, so this map never keeps a fragment alive; an entry can read null once its fragment is
     * collected.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragments;

    /**
     * @param fragmentManager Fragment manager
     * @param items           Tab entities as PagerItem object
     */
    public ItemPagerAdapter(FragmentManager fragmentManager, PagerItems items) {
        super(fragmentManager);
        this.items = items;
        fragments = new SparseArrayCompat<>(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getItemAt(position).getFragment(items.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            // Recorded here rather than in getItem because the base class may return a fragment it
            // restored instead of calling getItem.
            fragments.put(position, new WeakReference<>((Fragment) object));
        }
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemAt(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    public Fragment getExistingFragment(int position) {
        WeakReference<Fragment> w = fragments.get(position);
        return w != null ? w.get() : null;
    }

    protected FragmentPagerItem getItemAt(int position) {
        return items.get(position);
    }

    public CharSequence getTitleAt(int position) {
        // Returns the subtitle, whereas getPageTitle returns the title.
        return getItemAt(position).getSubtitle();
    }
}
