/*
 * An ArrayList of TitledItem subclasses that also keeps the Context passed at construction and
 * returns it from getContext.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public abstract class ContextualList<T extends TitledItem> extends ArrayList<T> {
    private final Context context;

    protected ContextualList(Context context) {
        super();
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
