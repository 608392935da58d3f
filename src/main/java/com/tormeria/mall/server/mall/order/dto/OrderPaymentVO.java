package com.tormeria.mall.server.mall.order.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
* @Description : 订单详情支付信息.
*/
@Data
public class OrderPaymentVO {

    /** 支付单号 */
    private String viewId;

    /** 支付方式编码 */
    private String payCode;

    /** 支付方式名称 */
    private String payName;

    /** 支付总金额 */
    private BigDecimal price;

    /** 业务类型 1-支付单支付 2-支付单退款 */
    private Integer bizType;

    /** 业务状态 0-待支付 1-支付成功 2-已退款 */
    private Integer bizStatus;

    /** 支付成功时间 */
    private Date successTime;

    /** 第三方通道支付单号 */
    private String tradeNo;

}
