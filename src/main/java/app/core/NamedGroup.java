package app.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so SpecOption objects in the list must also be serializable for the whole group to
 * serialize.
 */
public class NamedGroup implements Serializable {

    private String id;
    private String name;
    private ArrayList<SpecOption> entries;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SpecOption> getEntries() {
        return entries;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEntries(ArrayList<SpecOption> entries) {
        this.entries = entries;
    }
}
