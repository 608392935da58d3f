/*
 * Maps one row of order_payment, a payment or refund record for an order; tradeNo holds the
 * channel's own number, while viewId is the number sent out. orderId stores the order's viewId,
 * not its numeric id. bizType separates payments (1) from refunds (2) and bizStatus tracks
 * pending, paid and refunded, while status is the separate row flag, 1 live and 0 deleted. Setters
 * chain and equality uses this class's fields only.
 */
package com.tormeria.mall.server.mall.order.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 订单支付单表，viewId 即支付单号（外部交易号）
 */
@TableName("order_payment")
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrderPayment implements Serializable {

    /**
     * Version id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Internal primary key; links to the order and outside references use orderId and viewId
     * instead.
     */
    @TableId("id")
    private Long id;

    /** 对外标识 */
    @TableField("view_id")
    private String viewId;

    /** 租户ID */
    @TableField("tenant_id")
    private Long tenantId;

    /** 订单 viewId */
    @TableField("order_id")
    private String orderId;

    /** 支付方式编码 */
    @TableField("pay_code")
    private String payCode;

    /** 支付方式名称 */
    @TableField("pay_name")
    private String payName;

    /** 支付总金额 */
    @TableField("price")
    private BigDecimal price;

    /** 业务类型 1-支付单支付 2-支付单退款 */
    @TableField("biz_type")
    private Integer bizType;

    /** 业务状态 0-待支付 1-支付成功 2-已退款 */
    @TableField("biz_status")
    private Integer bizStatus;

    /** 支付成功时间 */
    @TableField("success_time")
    private Date successTime;

    /** 第三方通道支付单号 */
    @TableField("trade_no")
    private String tradeNo;

    /** 状态：1 正常 0 删除 */
    @TableField("status")
    private Integer status;

    /** 创建时间 */
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private Date createTime;

    /** 更新时间 */
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private Date updateTime;
}
