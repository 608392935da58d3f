/*
 * Maps one row of the order_sku table, which holds one purchased SKU line of an order. The line
 * points at its order and its SKU by their viewId strings rather than by numeric ids. It carries a
 * unit price and a total for each of three price kinds: pay, original and cost. It also holds
 * fulfilment and verification state, and a status column where 1 marks a live row and 0 a deleted
 * one. Lombok generates chainable setters, and equality compares every field. MyBatis-Plus's fill
 * handler supplies createTime on insert and updateTime on both insert and update.
 */
package com.tormeria.mall.server.mall.order.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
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
 * 订单商品表
 */
@TableName("order_sku")
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrderSku implements Serializable {

    /**
     * Pinning the serialization id keeps Java serialization from deriving one from the class
     * shape, so adding a field does not by itself make older serialized rows unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 数据库自增主键（batchInsert 批量写入时由数据库生成） */
    @TableId(value = "id", type = IdType.AUTO)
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

    /** 商品SKU viewId */
    @TableField("base_sku_id")
    private String baseSkuId;

    /** SKU编码 */
    @TableField("sku_code")
    private String skuCode;

    /** SKU名称 */
    @TableField("sku_name")
    private String skuName;

    /** 购买数量 */
    @TableField("num")
    private Integer num;

    /** 支付单价 */
    @TableField("pay_price")
    private BigDecimal payPrice;

    /** 原始单价 */
    @TableField("original_price")
    private BigDecimal originalPrice;

    /** 支付总额 */
    @TableField("total_pay_price")
    private BigDecimal totalPayPrice;

    /** 原始总额 */
    @TableField("total_original_price")
    private BigDecimal totalOriginalPrice;

    /** 成本单价 */
    @TableField("cost_price")
    private BigDecimal costPrice;

    /** 成本总额 */
    @TableField("total_cost_price")
    private BigDecimal totalCostPrice;

    /** 履约方式，见 FulfillTypeEnum */
    @TableField("fulfill_type")
    private Integer fulfillType;

    /** 核销码 */
    @TableField("verify_code")
    private String verifyCode;

    /** 核销状态，见 VerifyStatusEnum */
    @TableField("verify_status")
    private Integer verifyStatus;

    /** 已核销数量 */
    @TableField("verified_num")
    private Integer verifiedNum;

    /** 核销时间 */
    @TableField("verify_time")
    private Date verifyTime;

    /** 业务状态 */
    @TableField("biz_status")
    private Integer bizStatus;

    /** 售后状态 */
    @TableField("after_sale_status")
    private Integer afterSaleStatus;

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
