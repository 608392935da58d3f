/*
 * Carries one page of items together with the total row count across all pages.
 */
package com.tormeria.mall.server.mall.common.api;

import java.util.List;

import lombok.Data;

/**
 * 分页结果：当前页数据与总条数
 */
@Data
public class PageResult<T> {

    private List<T> list;

    private long total;

    /**
     * The total is set independently of the list size.
     */
    public static <T> PageResult<T> of(List<T> list, long total) {
        PageResult<T> result = new PageResult<>();
        result.setList(list);
        result.setTotal(total);
        return result;
    }
}
