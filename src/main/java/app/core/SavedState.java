/*
 * Serializable holder of a name and a list of Goods pages; the active flag and the two time fields
 * keep their defaults, since no method here writes them.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedState implements Serializable {
    private boolean active = false;
    private long startTime = 0;
    private long endTime = 0;
    private String name;
    private ArrayList<Goods> pages;

    public SavedState() {
    }

    public ArrayList<Goods> getPages() {
        return this.pages;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    /**
     * The list is stored as given, so later changes to it show through getPages; pages stays null
     * until this is called.
     */
    public void setPages(ArrayList<Goods> newPages) {
        this.pages = newPages;
    }
}
