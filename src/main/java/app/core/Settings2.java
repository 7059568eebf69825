/*
 * Holds a label, count, id array and enabled flag that can only be set, not read back; setIds
 * keeps the caller's array itself rather than a copy.
 */
package app.core;

public final class Settings2 {

    private String label;
    private int count;
    private int[] ids;
    private boolean enabled;

    public Settings2() {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
