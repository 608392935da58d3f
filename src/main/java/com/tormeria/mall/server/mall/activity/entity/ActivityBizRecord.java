/*
 * Maps the activity_biz_record table, which adds no columns of its own beyond the shared key,
 * tenant, status and timestamp fields from BaseActivityEntity.
 */
package com.tormeria.mall.server.mall.activity.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * <p>
 * 活动业务记录表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("activity_biz_record")
public class ActivityBizRecord extends BaseActivityEntity {

    private static final long serialVersionUID = 1L;
}
