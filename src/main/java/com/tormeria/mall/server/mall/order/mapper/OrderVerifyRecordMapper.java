package com.tormeria.mall.server.mall.order.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.order.entity.OrderVerifyRecord;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 订单核销表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface OrderVerifyRecordMapper extends BaseMapper<OrderVerifyRecord> {

}
