/*
 * Gson model for one company-type entry: a type string and its list of subtype strings, each null
 * when its key is absent.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyType {
    @SerializedName("type")
    private String type;
    @SerializedName("subtypes")
    private List<String> subtypes;

    public String getType() {
        return type;
    }

    public List<String> getSubtypes() {
        return subtypes;
    }
}
