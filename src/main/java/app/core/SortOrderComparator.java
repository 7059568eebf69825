/*
 * Orders SortableItem objects ascending by getSortOrder, returning their difference, e.g. 2
 * against 5 gives -3; other types fail the cast.
 */
package app.core;

import java.util.Comparator;

class SortOrderComparator implements Comparator{

    final SortOwner owner;

    SortOrderComparator(SortOwner owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((SortableItem) lhs, (SortableItem) rhs);
    }

    public int compareItems(SortableItem lhs, SortableItem rhs) {
        return lhs.getSortOrder() - rhs.getSortOrder();
    }
}
