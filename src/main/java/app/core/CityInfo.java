package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of a city inside an AreaInfo2 province, with its districts.
 */
public class CityInfo {

    @SerializedName("areaId")
    String areaId;
    @SerializedName("areaName")
    String areaName;
    @SerializedName("districts")
    ArrayList<AreaInfo> districts = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<AreaInfo> getDistricts() {
        return districts;
    }
}
