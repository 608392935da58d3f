package com.tormeria.mall.server.mall.member.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.member.entity.MemberCardBinding;

import org.apache.ibatis.annotations.Mapper;

/**
 * 会员卡绑定 Mapper
 */
@Mapper
public interface MemberCardBindingMapper extends BaseMapper<MemberCardBinding> {
}
