package app.core;

import com.google.gson.annotations.SerializedName;

import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

/**
 * The sections of the home page.
 */
public class ProductList {
    @SerializedName("sectionList")
    private ArrayList<SectionListEntity> sections;

    public ArrayList<SectionListEntity> getSections() {
        return sections;
    }
}
