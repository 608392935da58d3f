package com.tormeria.mall.server.mall.order.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.order.entity.OrderPayment;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
@Mapper
public interface OrderPaymentMapper extends BaseMapper<OrderPayment> {

}
