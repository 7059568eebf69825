package app.core;

/**
 * Fills the swipe menu (sJ) of each SwipeMenuListView row.
 */
public interface sM {
    void ॱ(sJ menu);
}
