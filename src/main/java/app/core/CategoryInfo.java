package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A goods category with its sub-categories.
 */
public class CategoryInfo {

    @SerializedName("categoryId")
    private String id;

    @SerializedName("categoryName")
    private String name;

    @SerializedName("categoryList")
    private List<CategoryItem> categoryList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CategoryItem> getCategoryList() {
        return categoryList;
    }
}
