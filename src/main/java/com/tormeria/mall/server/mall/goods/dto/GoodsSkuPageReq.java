/*
 * Holds paging and filter criteria for a SKU list query.
 */
package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * @description Sku分页请求体
 **/
@Data
public class GoodsSkuPageReq {

    /**
     * Page 1 of 10 rows unless the request sets otherwise.
     */
    private Integer pageNum = 1;

    private Integer pageSize = 10;

    private String keyword;

    private String categoryViewId;

    private String brandViewId;

    private Integer lifeCycle;

    private Integer goodsStatus;
}
