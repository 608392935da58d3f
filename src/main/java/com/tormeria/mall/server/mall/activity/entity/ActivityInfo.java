package com.tormeria.mall.server.mall.activity.entity;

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
    @TableField("time_type")
    private Integer timeType;

    /**
     * 开始时间
     */
    @TableField("start_time")
    private Date startTime;

    /**
     * 结束时间
     */
    @TableField("end_time")
    private Date endTime;

    /**
     * 周期值
     */
    @TableField("cycle_value")
    private String cycleValue;

    /**
     * 活动规则
     */
    @TableField("rule")
    private String rule;

    /**
     * 活动描述
     */
    @TableField("description")
    private String description;

    /**
     * 扩展内容（JSON）
     */
    @TableField("json_object")
    private String jsonObject;

    /**
     * 平台
     */
    @TableField("platform")
    private Integer platform;

    /**
     * 业务状态，见 ActivityStatusEnum
     */
    @TableField("biz_status")
    private Integer bizStatus;
}
