package com.tormeria.mall.server.mall.order.pay.dto;

import lombok.Data;

/**
 * 支付结果异步通知入参
 */
@Data
public class PaymentNotifyReq {

    /** 外部交易号，即支付单 viewId */
    private String outTradeNo;

    /** 第三方通道支付单号 */
    private String tradeNo;
}
