/*
 * Collects, together with a Context, the FragmentPagerItem entries that ItemPagerAdapter turns
 * into pages, kept in the order they were added. The nested Builder wraps one instance, and each
 * addItem appends to it and returns the builder for chaining.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Pager adapter items container
 */
public class PagerItems extends ContextualList<FragmentPagerItem> {

    public PagerItems(Context context) {
        super(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Builder class which creates a list filled in with {@link FragmentPagerItem} items
     */
    public static class Builder {

        private final PagerItems items;

        public Builder(Context context) {
            // build returns this same list, so items added after build still appear in it.
            items = new PagerItems(context);
        }

        public Builder addItem(FragmentPagerItem item) {
            items.add(item);
            return this;
        }

        public Builder addItem(CharSequence title, CharSequence subtitle, Class<? extends Fragment> fragmentClass, Bundle args) {
            return addItem(FragmentPagerItem.create(title, subtitle, fragmentClass, args));
        }

        public PagerItems build() {
            return items;
        }
    }
}
