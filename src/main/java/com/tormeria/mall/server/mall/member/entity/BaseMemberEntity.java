/*
 * Common columns for member tables: id, viewId, tenantId and a status flag where 1 is live and 0
 * deleted. createTime is filled on insert and updateTime on insert and update by MyBatis-Plus
 * auto-fill. Subclasses add their own table's columns.
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 会员实体公共字段
 */
@Data
public abstract class BaseMemberEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 主键 */
    @TableId("id")
    private Long id;

    /** 对外标识 */
    @TableField("view_id")
    private String viewId;

    /** 租户ID */
    @TableField("tenant_id")
    private Long tenantId;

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
