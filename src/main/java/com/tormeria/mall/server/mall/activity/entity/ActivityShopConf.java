/*
 * Maps a row of activity_shop_conf, which links one shop (by id and name) to an activity and its
 * type, with a biz_status participation value for each shop. Chained setters let a row be built in
 * one expression, and equals/hashCode include the inherited BaseActivityEntity fields, so two rows
 * that differ only in those fields are unequal.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动门店配置表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_shop_conf")
public class ActivityShopConf extends BaseActivityEntity {

    /**
     * 活动id
     */
    @TableField("activity_id")
    private String activityId;

    /**
     * 活动类型
     */
    @TableField("activity_type")
    private Integer activityType;

    /**
     * 门店id
     */
    @TableField("shop_id")
    private String shopId;

    /**
     * 门店名字
     */
    @TableField("shop_name")
    private String shopName;

    /**
     * 参与状态
     */
    @TableField("biz_status")
    private Integer bizStatus;

    private static final long serialVersionUID = 1L;
}
