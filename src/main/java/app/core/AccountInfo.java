package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of categoryInfoUrl: the categories under the requested parent.
 */
public class AccountInfo {

    @SerializedName("categoryInfos")
    private ArrayList<CategoryInfo> categoryInfos;

    public ArrayList<CategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }
}
