/*
 * Maps the activity_info table: an activity's name, type, time window, cycle, rule, description,
 * JSON extension, platform and business status, on top of the shared BaseActivityEntity columns.
 * Every optional column here uses FieldStrategy.IGNORED for updates, so updateById writes it even
 * when the field is null, which lets an edit clear a start time, rule or platform. Name, type and
 * bizStatus have no such override, so under the default strategy a null value leaves the stored
 * column unchanged. To change one of those three, set a non-null value before updating.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动主表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_info")
public class ActivityInfo extends BaseActivityEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 活动名称
     */
    @TableField("name")
    private String name;

    /**
     * 活动类型，见 ActivityTypeEnum
     */
    @TableField("type")
    private Integer type;

    /**
     * 时间类型
     */
    @TableField(value = "time_type", updateStrategy = FieldStrategy.IGNORED)
    private Integer timeType;

    /**
     * 开始时间
     */
    @TableField(value = "start_time", updateStrategy = FieldStrategy.IGNORED)
    private Date startTime;

    /**
     * 结束时间
     */
    @TableField(value = "end_time", updateStrategy = FieldStrategy.IGNORED)
    private Date endTime;

    /**
     * 周期值
     */
    @TableField(value = "cycle_value", updateStrategy = FieldStrategy.IGNORED)
    private String cycleValue;

    /**
     * 活动规则
     */
    @TableField(value = "rule", updateStrategy = FieldStrategy.IGNORED)
    private String rule;

    /**
     * 活动描述
     */
    @TableField(value = "description", updateStrategy = FieldStrategy.IGNORED)
    private String description;

    /**
     * 扩展内容（JSON）
     */
    @TableField(value = "json_object", updateStrategy = FieldStrategy.IGNORED)
    private String jsonObject;

    /**
     * 平台
     */
    @TableField(value = "platform", updateStrategy = FieldStrategy.IGNORED)
    private Integer platform;

    /**
     * 业务状态，见 ActivityStatusEnum
     */
    @TableField("biz_status")
    private Integer bizStatus;
}
