/*
 * Returns one SPU's display fields, with its category and brand referenced by viewId rather than
 * by database key.
 */
package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * @description Spu详情VO
 **/
@Data
public class GoodsSpuDetailVO {

    private String viewId;

    private String spuName;

    private String mainImage;

    private String images;

    private String description;

    private String categoryViewId;

    private String brandViewId;
}
