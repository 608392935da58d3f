/*
 * Maps one row of activity_goods, which links an activity to a goods item by their viewId strings
 * and keeps a copy of the goods name. Key, tenant, status and timestamps come from
 * BaseActivityEntity, and chained setters return the entity.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动商品关联表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_goods")
public class ActivityGoods extends BaseActivityEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 活动 viewId
     */
    @TableField("activity_view_id")
    private String activityViewId;

    /**
     * 商品 viewId
     */
    @TableField("goods_view_id")
    private String goodsViewId;

    /**
     * 商品名称
     */
    @TableField("goods_name")
    private String goodsName;
}
