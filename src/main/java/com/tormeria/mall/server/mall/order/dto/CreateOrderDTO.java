package com.tormeria.mall.server.mall.order.dto;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 创建订单入参。
 */
@Data
public class CreateOrderDTO {

    /** 订单商品列表 */
    @NotEmpty(message = "订单商品不能为空")
    @Valid
    private List<CreateOrderItemDTO> items;

    /** 配送方式 */
    @NotNull(message = "配送方式不能为空")
    private Integer deliveryType;

    /** 收货人姓名 */
    private String receiveName;

    /** 收货人手机号 */
    private String receivePhone;

    /** 收货地址 */
    private String receiveAddress;

    /** 门店 ID */
    private String shopId;

    /** 门店名称 */
    private String shopName;

    /** 用户备注 */
    private String userRemark;
}
