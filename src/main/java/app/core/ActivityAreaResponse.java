/*
 * Holds the JSON shape of an activity-area reply for Gson: a wrapper exposes one area, and the
 * area carries a title, a subtitle and a list of categories. Gson fills the private fields by the
 * keys in @SerializedName, so renaming a Java field is harmless but changing an annotation string
 * breaks the mapping. Categories compare by value over all five of their fields.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityAreaResponse {
    @SerializedName("activeAreaVo")
    private ActivityArea activeArea;

    public ActivityArea getActiveArea() {
        return activeArea;
    }

    /**
     * An area as the server sends it; its id is read from JSON but has no getter here.
     */
    public static class ActivityArea {
        @SerializedName("activityAreaId")
        private int areaId;
        @SerializedName("activityAreaTitle")
        private String title;
        @SerializedName("activityAreaSubTitle")
        private String subTitle;
        @SerializedName("activityAreaCategoryList")
        private List<ActivityAreaCategory> categoryList;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public List<ActivityAreaCategory> getCategoryList() {
            return categoryList;
        }

        /**
         * One category inside an area; it repeats its parent area id, so a category still shows
         * which area it came from outside its list.
         */
        public static class ActivityAreaCategory {
            @SerializedName("activityAreaId")
            private int areaId;
            @SerializedName("areaCategoryId")
            private int categoryId;
            @SerializedName("areaCategoryTitle")
            private String title;
            @SerializedName("areaCategorySubTitle")
            private String subTitle;
            @SerializedName("sortOrder")
            private int sortOrder;

            public int getCategoryId() {
                return categoryId;
            }

            public String getTitle() {
                return title;
            }

            public int getAreaId() {
                return areaId;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public String getSubTitle() {
                return subTitle;
            }

            /**
             * Two categories are equal only when category id, area id, sort order, title and
             * subtitle all match; identity and list position play no part.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ActivityAreaCategory)) return false;

                ActivityAreaCategory that = (ActivityAreaCategory) o;

                if (getCategoryId() != that.getCategoryId()) return false;
                if (getAreaId() != that.getAreaId()) return false;
                if (getSortOrder() != that.getSortOrder()) return false;
                if (!getTitle().equals(that.getTitle())) return false;
                return getSubTitle().equals(that.getSubTitle());

            }

            /**
             * Chains the same five fields as equals with the usual multiply-by-31 step, so equal
             * categories get equal hashes; the field order differs from equals, which does not
             * matter for hashing.
             */
            @Override
            public int hashCode() {
                int result = getCategoryId();
                result = 31 * result + getTitle().hashCode();
                result = 31 * result + getAreaId();
                result = 31 * result + getSortOrder();
                result = 31 * result + getSubTitle().hashCode();
                return result;
            }
        }
    }
}
