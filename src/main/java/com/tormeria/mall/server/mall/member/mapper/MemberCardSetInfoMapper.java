package com.tormeria.mall.server.mall.member.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.member.entity.MemberCardSetInfo;

import org.apache.ibatis.annotations.Mapper;

/**
 * 会员卡设置信息 Mapper
 */
@Mapper
public interface MemberCardSetInfoMapper extends BaseMapper<MemberCardSetInfo> {
}
