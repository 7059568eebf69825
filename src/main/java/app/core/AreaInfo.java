/*
 * Gson-mapped value read from the JSON keys areaId and areaName, exposed through getters only,
 * with no setters.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class AreaInfo {
    @SerializedName(value = "areaId")
    private String areaId;
    @SerializedName(value = "areaName")
    private String areaName;

    public String getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }
}
