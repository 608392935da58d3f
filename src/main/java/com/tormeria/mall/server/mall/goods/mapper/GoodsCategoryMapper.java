package com.tormeria.mall.server.mall.goods.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.goods.entity.GoodsCategory;

import org.apache.ibatis.annotations.Mapper;

/**
 * 商品分类 Mapper
 */
@Mapper
public interface GoodsCategoryMapper extends BaseMapper<GoodsCategory> {
}
