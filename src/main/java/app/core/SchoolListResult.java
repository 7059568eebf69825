package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The schools of a province and city (schoolListUrl), offered for campus addresses and for the
 * school part of the profile. A response without a list gives an empty list.
 */
public class SchoolListResult {

    @SerializedName("schoolList")
    private List<AddressEntry> schools = new ArrayList<AddressEntry>();

    public List<AddressEntry> getSchools() {
        return schools;
    }

    /** One school: its id and name, as an address stores them (schoolId, school). */
    public static class AddressEntry {
        @SerializedName("schoolId")
        private String schoolId;
        @SerializedName("school")
        private String name;

        public String getSchoolId() {
            return schoolId;
        }

        public String getName() {
            return name;
        }
    }
}
