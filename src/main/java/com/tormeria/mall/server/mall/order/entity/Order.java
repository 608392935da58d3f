/*
 * Maps one row of order_info with user, price breakdown, delivery, status and timing columns; it
 * does not extend a shared base and declares id, viewId, tenantId, status and timestamps itself.
 * status is the row flag (1 live, 0 deleted) that lookups such as LogisticsService filter on,
 * separate from bizStatus, payStatus, deliveryStatus, afterSaleStatus and userDeleteStatus, which
 * track the order itself. expressCode and expressNo feed the logistics track query. insertTime,
 * the order time, has no auto-fill, unlike createTime and updateTime. equals/hashCode use only
 * this class's fields, and setters chain.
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
 * 订单表（order 为保留字，表名用 order_info）
 */
@TableName("order_info")
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class Order implements Serializable {

    /**
     * Version id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Internal primary key; lookups from other services go by viewId instead, as LogisticsService
     * does.
     */
    @TableId("id")
    private Long id;

    /** 对外标识 */
    @TableField("view_id")
    private String viewId;

    /** 租户ID */
    @TableField("tenant_id")
    private Long tenantId;

    /** 下单用户ID */
    @TableField("user_id")
    private String userId;

    /** 用户手机号 */
    @TableField("user_phone")
    private String userPhone;

    /** 用户姓名 */
    @TableField("user_name")
    private String userName;

    /** 原始价格：订单商品总金额 */
    @TableField("original_price")
    private BigDecimal originalPrice;

    /** 应付金额 */
    @TableField("pay_price")
    private BigDecimal payPrice;

    /** 成本价 */
    @TableField("cost_price")
    private BigDecimal costPrice;

    /** 配送费 */
    @TableField("delivery_price")
    private BigDecimal deliveryPrice;

    /** 活动优惠金额 */
    @TableField("promotion_price")
    private BigDecimal promotionPrice;

    /** 优惠券金额 */
    @TableField("coupon_price")
    private BigDecimal couponPrice;

    /** 退款金额 */
    @TableField("refund_price")
    private BigDecimal refundPrice;

    /** 配送方式（1 门店自提，其余为配送） */
    @TableField("delivery_type")
    private Integer deliveryType;

    /** 收货人姓名 */
    @TableField("receive_name")
    private String receiveName;

    /** 收货电话 */
    @TableField("receive_phone")
    private String receivePhone;

    /** 收货地址 */
    @TableField("receive_address")
    private String receiveAddress;

    /** 门店ID */
    @TableField("shop_id")
    private String shopId;

    /** 门店名称 */
    @TableField("shop_name")
    private String shopName;

    /** 下单平台 */
    @TableField("platform")
    private Integer platform;

    /** 下单时间 */
    @TableField("insert_time")
    private Date insertTime;

    /** 业务状态，见 OrderBizStatusEnum */
    @TableField("biz_status")
    private Integer bizStatus;

    /** 支付状态，见 OrderPayStatusEnum */
    @TableField("pay_status")
    private Integer payStatus;

    /** 配送状态 */
    @TableField("delivery_status")
    private Integer deliveryStatus;

    /** 售后状态 */
    @TableField("after_sale_status")
    private Integer afterSaleStatus;

    /** 用户备注 */
    @TableField("user_remark")
    private String userRemark;

    /** 商品数量 */
    @TableField("goods_num")
    private Integer goodsNum;

    /** 用户删除状态（1 已删除） */
    @TableField("user_delete_status")
    private Integer userDeleteStatus;

    /** 快递公司编码 */
    @TableField("express_code")
    private String expressCode;

    /** 快递运单号 */
    @TableField("express_no")
    private String expressNo;

    /** 支付完成时间 */
    @TableField("pay_time")
    private Date payTime;

    /** 发货时间 */
    @TableField("delivery_time")
    private Date deliveryTime;

    /** 完成时间 */
    @TableField("complete_time")
    private Date completeTime;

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
