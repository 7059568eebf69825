package app.core;

/**
 * Fills the SwipeMenu of each SwipeMenuListView row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
