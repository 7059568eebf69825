/*
 * Contract for something that can be dismissed and given a primary and a secondary labelled button
 * with click handlers.
 */
package app.core;

import android.view.View;

public interface ButtonBinder {

    void dismiss2();

    void setPrimaryAction(String buttonText, View.OnClickListener listener);

    void setSecondaryAction(String buttonText, View.OnClickListener listener);

}
