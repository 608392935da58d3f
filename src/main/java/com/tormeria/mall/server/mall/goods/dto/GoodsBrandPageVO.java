package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * 商品品牌分页查询 VO.
 */
@Data
public class GoodsBrandPageVO {

    /**
     * 品牌的view_Id.
     */
    private String viewId;

    /**
     * 品牌名称.
     */
    private String brandName;

    /**
     * 品牌描述.
     */
    private String brandDescribe;

    /**
     * 品牌logo.
     */
    private String brandLogo;

    /**
     * 被引用的商品数量.
     */
    private Long usedCountGoods;
}
