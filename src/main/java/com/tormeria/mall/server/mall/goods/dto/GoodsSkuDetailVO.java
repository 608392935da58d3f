package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品SKU详情VO：保存时的全部字段，另加原因描述
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsSkuDetailVO extends GoodsSkuDTO {

    /** 原因描述 */
    private String reason;
}
