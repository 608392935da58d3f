/*
 * Maps one row of the order_verify_record table to an object through MyBatis-Plus, with each field
 * bound to its named column. Lombok generates getters, setters that return the object so calls can
 * be chained, and equals/hashCode over this class's own fields only.
 */
package com.tormeria.mall.server.mall.order.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 订单核销表
 */
@TableName("order_verify_record")
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrderVerifyRecord implements Serializable {

    private static final long serialVersionUID=1L;

    /**
     * Marks id as the table's primary key; with no id type given, MyBatis-Plus applies its
     * configured default strategy.
     */
    @TableId("id")
    private Long id;

    @TableField("view_id")
    private String viewId;

    @TableField("order_id")
    private String orderId;

    @TableField("order_sku_view_id")
    private String orderSkuViewId;

    @TableField("verify_code")
    private String verifyCode;

    /**
     * Boxed Integer, so an unset count stays null rather than zero.
     */
    @TableField("verify_num")
    private Integer verifyNum;

    @TableField("verify_time")
    private Date verifyTime;

    @TableField("verify_user_id")
    private String verifyUserId;

    @TableField("verify_shop_id")
    private String verifyShopId;

    @TableField("verify_shop_name")
    private String verifyShopName;

    @TableField("tenant_id")
    private Long tenantId;

    @TableField("app_code")
    private String appCode;

    @TableField("organ_code")
    private String organCode;

    @TableField("create_time")
    private Date createTime;
}
