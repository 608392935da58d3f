package com.tormeria.mall.server.mall.member.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.member.entity.MemberUser;

import org.apache.ibatis.annotations.Mapper;

/**
 * 会员用户 Mapper
 */
@Mapper
public interface MemberUserMapper extends BaseMapper<MemberUser> {
}
