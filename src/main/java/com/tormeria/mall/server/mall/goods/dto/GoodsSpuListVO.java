/*
 * One row of the SPU list: the summary fields plus the count of live SKUs under that SPU.
 */
package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * @description Spu列表VO
 **/
@Data
public class GoodsSpuListVO {

    private String viewId;

    private String spuName;

    private String mainImage;

    private String categoryViewId;

    private String brandViewId;

    /** 有效SKU数量 */
    private Long skuCount;
}
