/*
 * Gson model for one area holding its id, name and cities under the JSON keys shown; cities starts
 * as an empty list, so it is non-null when the key is absent.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AreaInfo2 {

    @SerializedName("areaId")
    String areaId;
    @SerializedName("areaName")
    String areaName;
    @SerializedName("cities")
    ArrayList<CityInfo> cities = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public ArrayList<CityInfo> getCities() {
        return cities;
    }

    public String getAreaName() {
        return areaName;
    }
}
