package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The address types (addressTypeUrl): code "0" is a campus address, the others home and company.
 * A response without a list gives an empty list.
 */
public class AreaListResult {

    @SerializedName("addressTypeList")
    private List<Item> items = new ArrayList<Item>();

    public List<Item> getItems() {
        return items;
    }

    /** One address type: its code and its name. */
    public static class Item {
        @SerializedName("addressTypeCode")
        private String value;
        @SerializedName("addressTypeName")
        private String text;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
