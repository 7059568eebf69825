/*
 * Abstract base holding a title, subtitle and width, all set once by the constructor; getters
 * return the title and subtitle.
 */
package app.core;

public abstract class TitledItem {
    private final CharSequence title;
    private final CharSequence subtitle;
    private final float width;

    protected TitledItem(CharSequence title, CharSequence subtitle, float width) {
        this.title = title;
        this.width = width;
        this.subtitle = subtitle;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public CharSequence getSubtitle() {
        return this.subtitle;
    }
}
