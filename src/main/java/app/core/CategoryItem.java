package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * One goods category: its id, name and icon.
 */
public class CategoryItem {

    @SerializedName("categoryId")
    private long categoryId;

    @SerializedName("categoryName")
    private String name;

    @SerializedName("imgUrl")
    private String imageUri;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUri() {
        return imageUri;
    }
}
