package app.core;

import java.io.Serializable;

/**
 * One option of a goods spec group (for example one colour), as read from the product detail.
 */
public class SpecOption implements Serializable {

    private String id;
    private String name;
    private boolean defaultOption;

    public SpecOption(String id, String name, boolean defaultOption) {
        this.id = id;
        this.name = name;
        this.defaultOption = defaultOption;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
