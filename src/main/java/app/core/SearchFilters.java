/*
 * Gson model of the filter reply. Each SearchFilter is a name and id pair with value equality, so
 * equal filters match in lists, sets and map keys.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFilters {
  @SerializedName("searchFilter")
  private List<SearchFilter> searchFilters;

  public List<SearchFilter> getSearchFilters() {
    return searchFilters;
  }

  public static class SearchFilter {
    @SerializedName("filterName")
    private String filterName;

    @SerializedName("filterId")
    private String filterId;

    public String getFilterName() {
      return filterName;
    }

    public String getFilterId() {
      return filterId;
    }

    /**
     * Two filters are equal when both name and id match, and two nulls count as matching.
     * instanceof also admits subclasses.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof SearchFilter)) {
        return false;
      }

      SearchFilter other = (SearchFilter) o;

      if (getFilterName() != null ? !getFilterName().equals(other.getFilterName())
          : other.getFilterName() != null) {
        return false;
      }
      return getFilterId() != null ? getFilterId().equals(other.getFilterId())
          : other.getFilterId() == null;
    }

    @Override
    public int hashCode() {
      // A null counts as 0, so a filter with name and id both null hashes to 0. This agrees with
      // equals.
      int result = getFilterName() != null ? getFilterName().hashCode() : 0;
      result = 31 * result + (getFilterId() != null ? getFilterId().hashCode() : 0);
      return result;
    }
  }
}
