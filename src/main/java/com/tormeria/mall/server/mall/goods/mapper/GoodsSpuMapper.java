package com.tormeria.mall.server.mall.goods.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.goods.entity.GoodsSpu;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商品SPU Mapper
 */
@Mapper
public interface GoodsSpuMapper extends BaseMapper<GoodsSpu> {
}
