/*
 * Maps a row of activity_reject_conf holding a reject reason value for an activity type. Unlike
 * the agree and shop tables it has no activity_id column, so its rows are keyed only by activity
 * type.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动不同意原因配置表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_reject_conf")
public class ActivityRejectConf extends BaseActivityEntity {

    /**
     * 活动类型
     */
    @TableField("activity_type")
    private Integer activityType;

    /**
     * 不同意原因
     */
    @TableField("reject_type")
    private String rejectType;

    private static final long serialVersionUID = 1L;
}
