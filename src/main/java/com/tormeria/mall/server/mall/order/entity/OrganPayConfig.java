/*
 * Maps one row of organ_pay_config, which records the merchant number to use for a tenant,
 * front-end appCode, organ and pay channel. OrganPayConfigService keeps one active row (status 1)
 * per combination by updating the existing row instead of inserting a second. PayService reads
 * mchCode from here to override its default merchant number.
 */
package com.tormeria.mall.server.mall.order.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 机构支付渠道配置表，租户 + appCode + organCode + payChannel 唯一
 */
@TableName("organ_pay_config")
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class OrganPayConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No IdType is given, so id generation follows the MyBatis-Plus global setting, and save never
     * sets the id itself.
     */
    @TableId("id")
    private Long id;

    /** 对外标识 */
    @TableField("view_id")
    private String viewId;

    /** 租户ID */
    @TableField("tenant_id")
    private Long tenantId;

    /** 前端渠道标识 */
    @TableField("app_code")
    private String appCode;

    /** 机构编码 */
    @TableField("organ_code")
    private String organCode;

    /** 支付渠道 */
    @TableField("pay_channel")
    private String payChannel;

    /** 商户号 */
    @TableField("mch_code")
    private String mchCode;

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
