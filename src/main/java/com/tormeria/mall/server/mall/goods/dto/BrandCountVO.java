package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * BrandCount VO.
 */
@Data
public class BrandCountVO {

    /**
     * 品牌view_id.
     */
    private String brandViewId;

    /**
     * 被商品引用数量.
     */
    private Long cnt;
}
