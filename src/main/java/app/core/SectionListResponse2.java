/*
 * Gson bean for the sectionList key. The list stays null when the key is absent, so callers must
 * check before using it.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

/**
 * Section list response.<br>
 */
public class SectionListResponse2 {

    @SerializedName("sectionList")
    private ArrayList<SectionListEntity> sectionList;

    public ArrayList<SectionListEntity> getSectionList() {
        return sectionList;
    }
}
