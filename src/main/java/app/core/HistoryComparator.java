package app.core;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders search history entries by their save time (the stored value, milliseconds as text),
 * oldest first; LoadHistoryTask reverses the result so the newest keyword comes first.
 */
class HistoryComparator implements Comparator<Map.Entry<String, ?>> {
    final LoadHistoryTask task;

    HistoryComparator(LoadHistoryTask task) {
        this.task = task;
    }

    @Override
    public int compare(Map.Entry<String, ?> lhs, Map.Entry<String, ?> rhs) {
        long left = Long.parseLong(String.valueOf(lhs.getValue()));
        long right = Long.parseLong(String.valueOf(rhs.getValue()));
        return left < right ? -1 : (left == right ? 0 : 1);
    }
}
