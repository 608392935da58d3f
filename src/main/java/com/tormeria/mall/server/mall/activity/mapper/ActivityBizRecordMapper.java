/*
 * MyBatis-Plus mapper for ActivityBizRecord rows; all its CRUD operations come from BaseMapper and
 * none are declared here.
 */
package com.tormeria.mall.server.mall.activity.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.activity.entity.ActivityBizRecord;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ActivityBizRecordMapper extends BaseMapper<ActivityBizRecord> {
}
