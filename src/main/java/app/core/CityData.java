/*
 * Gson-mapped city data: the located city plus the available cities, each a City with an id and a
 * name, both kept as strings.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityData {
    @SerializedName("locateCity")
    private City locateCity;

    /**
     * The JSON key is the singular "availableCity" though it holds a list.
     */
    @SerializedName("availableCity")
    private ArrayList<City> availableCities;

    public City getLocateCity() {
        return locateCity;
    }

    public ArrayList<City> getAvailableCities() {
        return availableCities;
    }

    public class City {
        @SerializedName("cityId")
        private String cityId;

        @SerializedName("city")
        private String city;

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }
    }

}
