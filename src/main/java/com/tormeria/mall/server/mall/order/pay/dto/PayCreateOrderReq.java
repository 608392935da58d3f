package com.tormeria.mall.server.mall.order.pay.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 创建支付单入参
 */
@Data
public class PayCreateOrderReq {

    /** 订单 viewId */
    @NotBlank(message = "订单ID不能为空")
    private String orderId;

    /** 前端渠道标识 */
    private String appCode;

    /** 机构编码 */
    private String organCode;

    /** 支付渠道 */
    private String payChannel;
}
