/*
 * Maps a row of activity_agree_conf, which links an activity (by activity_id and activity type) to
 * an agree type value. Shared columns are inherited from BaseActivityEntity, and Lombok generates
 * chained setters and equality that includes the superclass fields.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动允许协议与开团配置表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_agree_conf")
public class ActivityAgreeConf extends BaseActivityEntity {

    /**
     * 活动主键
     */
    @TableField("activity_id")
    private String activityId;

    /**
     * 活动类型
     */
    @TableField("activity_type")
    private Integer activityType;

    /**
     * 同意类型
     */
    @TableField("agree_type")
    private String agreeType;

    private static final long serialVersionUID = 1L;
}
