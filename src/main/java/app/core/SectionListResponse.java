/*
 * Gson model whose sectionList key becomes a list of SectionListEntity; the getter returns null
 * when the reply lacks that key.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

public class SectionListResponse {

    @SerializedName("sectionList")
    private ArrayList<SectionListEntity> sectionList;

    public ArrayList<SectionListEntity> getSectionList() {
        return sectionList;
    }
}
