/*
 * Read-only holder of paging figures; only getters exist, so each field reads 0 unless assigned
 * from outside.
 */
package app.core;

public final class PageInfo {

    private int totalCount;
    private int pageSize;
    private int pageNum;
    private int maxRows;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getMaxRows() {
        return maxRows;
    }
}
