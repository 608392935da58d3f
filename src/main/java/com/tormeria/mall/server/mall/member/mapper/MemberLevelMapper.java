package com.tormeria.mall.server.mall.member.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.member.entity.MemberLevel;

import org.apache.ibatis.annotations.Mapper;

/**
 * 会员等级 Mapper
 */
@Mapper
public interface MemberLevelMapper extends BaseMapper<MemberLevel> {
}
