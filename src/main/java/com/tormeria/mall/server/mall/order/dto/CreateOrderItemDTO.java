package com.tormeria.mall.server.mall.order.dto;

import java.math.BigDecimal;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 订单商品项
 */
@Data
public class CreateOrderItemDTO {

    /** 商品SKU viewId */
    @NotBlank(message = "商品SKU viewId不能为空")
    private String baseSkuId;

    /** 购买数量 */
    @NotNull(message = "数量不能为空")
    @Min(value = 1, message = "数量至少为1")
    private Integer num;

    /** 实付金额 */
    private BigDecimal payPrice;

    /** 原始金额 */
    private BigDecimal originalPrice;
}
