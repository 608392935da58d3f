/*
 * Gives OrderSku rows the inherited MyBatis-Plus CRUD methods plus a batch insert.
 */
package com.tormeria.mall.server.mall.order.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.order.entity.OrderSku;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
@Mapper
public interface OrderSkuMapper extends BaseMapper<OrderSku> {



    /**
     * Binds the list under the name "list" for the mapped SQL; returns the affected-row count.
     */
    int batchInsert(@Param("list") List<OrderSku> orderSkus);
}
