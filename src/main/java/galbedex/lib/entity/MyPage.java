/*
 * Generic page of results: records of type T with the total, the page number and the page size,
 * all null until set. The bean keeps no rule tying these together, so records may hold fewer than
 * pageSize items or be null.
 */
package galbedex.lib.entity;

import java.util.List;

/**
 * One page of a paged list.
 */
public class MyPage<T> {
    /**
     * The list is stored as given.
     */
    private List<T> records;
    private Long total;
    private Integer pageNo;
    private Integer pageSize;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
