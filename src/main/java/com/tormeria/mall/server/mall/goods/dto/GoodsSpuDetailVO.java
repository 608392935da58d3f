package com.tormeria.mall.server.mall.goods.dto;

import java.util.List;

import lombok.Data;

/**
 * @description Spu详情VO，含其下SKU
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

    /** spuViewId 为本SPU的有效SKU */
    private List<GoodsSkuListVO> skuList;
}
