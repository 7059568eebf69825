/*
 * Pairs an int key with a display string, mapped by Gson from "key" and "value".
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class KeyValueItem {
    @SerializedName("key")
    private int key;
    @SerializedName("value")
    private String value;

    /**
     * Lets Gson create instances before it sets the fields.
     */
    public KeyValueItem() {
    }

    public String getValue() {
        return value;
    }

    public KeyValueItem(int key, String value) {
        this.key = key;
        this.value = value;
    }

}
