/*
 * Maps a row of activity_snapshot, which stores snapshot content as a string for an activity and
 * its type, plus a type code for the kind of snapshot.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动快照表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_snapshot")
public class ActivitySnapshot extends BaseActivityEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Codes for the type column: TYPE_ADD (1) marks a snapshot taken on adding an activity and
     * TYPE_EDIT (2) one taken on editing, so callers can use these instead of bare numbers.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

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
     * 快照类型： 1 新增 2 编辑
     */
    @TableField("type")
    private Integer type;

    /**
     * 快照内容
     */
    @TableField("snapshot")
    private String snapshot;
}
