/*
 * Generic serializable wrapper for one page of results, typed by the element type T, holding that
 * page's items plus the page number, the page count and the total item count. Nothing here checks
 * that page stays within totalPages or that the list size fits the totals.
 */
package com.sydavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
public class ListInfo<T> implements Serializable {
    private static final long serialVersionUID = -167905516477501043L;
    private List<T> list;    //当前页数据
    private int page;    //当前页码
    private int totalPages;    //总页数
    private long totalElements;    //总条数

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }
}
