package com.tormeria.mall.server.mall.order.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.order.entity.OrganPayConfig;

import org.apache.ibatis.annotations.Mapper;

/**
 * 机构支付渠道配置表 Mapper 接口
 */
@Mapper
public interface OrganPayConfigMapper extends BaseMapper<OrganPayConfig> {

}
