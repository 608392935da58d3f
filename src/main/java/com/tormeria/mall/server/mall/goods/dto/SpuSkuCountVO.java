package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * @description Spu 下 Sku 数量VO对象
 **/
@Data
public class SpuSkuCountVO {

    private String spuViewId;

    /**
     * Boxed Long, so an unset count stays null rather than zero.
     */
    private Long cnt;

}
