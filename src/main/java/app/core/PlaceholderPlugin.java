/*
 * A BaseDialog2 subclass with no members, built with a null argument.
 */
package app.core;

public class PlaceholderPlugin extends BaseDialog2 {

    protected PlaceholderPlugin() {
        super(null);
    }
}
