package com.tormeria.mall.server.mall.member.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.member.entity.MemberCardUserAccount;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户持有会员卡账户 Mapper
 */
@Mapper
public interface MemberCardUserAccountMapper extends BaseMapper<MemberCardUserAccount> {
}
