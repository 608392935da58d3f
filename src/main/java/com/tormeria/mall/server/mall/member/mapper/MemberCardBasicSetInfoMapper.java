package com.tormeria.mall.server.mall.member.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.member.entity.MemberCardBasicSetInfo;

import org.apache.ibatis.annotations.Mapper;

/**
 * 会员卡基本信息 Mapper
 */
@Mapper
public interface MemberCardBasicSetInfoMapper extends BaseMapper<MemberCardBasicSetInfo> {
}
