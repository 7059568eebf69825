package app.core;

/**
 * One entry of an ActionSheetDialog: its text and how it is coloured.
 */
public class MenuItem2 {

    /** NORMAL entries use the normal text colour, WARN the warning colour, LINK the highlight. */
    public enum DialogItemType {
        NORMAL, WARN, LINK
    }

    private DialogItemType type = DialogItemType.NORMAL;
    private String name;

    public MenuItem2() {
    }

    public MenuItem2(DialogItemType type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DialogItemType getType() {
        return type;
    }

    public void setType(DialogItemType type) {
        this.type = type;
    }
}
