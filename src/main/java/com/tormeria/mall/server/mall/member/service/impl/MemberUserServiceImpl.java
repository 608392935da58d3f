/*
 * Stores member user profiles per tenant. save creates the profile for a user id on the first call
 * and patches it afterwards, and getByUserId reads an active profile. The user id comes from the
 * caller's argument, or from the DTO when that argument is blank.
 */
package com.tormeria.mall.server.mall.member.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.member.dto.MemberUserDTO;
import com.tormeria.mall.server.mall.member.entity.BaseMemberEntity;
import com.tormeria.mall.server.mall.member.entity.MemberUser;
import com.tormeria.mall.server.mall.member.mapper.MemberUserMapper;
import com.tormeria.mall.server.mall.member.service.MemberUserService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员用户表 Service 实现类
 */
@Service
public class MemberUserServiceImpl implements MemberUserService {

    @Resource
    private MemberUserMapper memberUserMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, String userId, MemberUserDTO dto) {
        // A blank argument falls back to the DTO's user id, which then drives both the lookup and
        // the insert.
        if (StrUtil.isBlank(userId)) {
            userId = dto.getUserId();
        }
        // This lookup ignores status, so an inactive profile is patched rather than duplicated,
        // and its status is left unchanged.
        MemberUser entity = memberUserMapper.selectOne(
                new LambdaQueryWrapper<MemberUser>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(MemberUser::getUserId, userId));
        if (entity != null) {
            // Only non-blank strings and a non-null level overwrite existing values, so a partial
            // DTO keeps the other fields, and a blank phone cannot clear a stored one.
            if (StrUtil.isNotBlank(dto.getUserPhone())) {
                entity.setUserPhone(dto.getUserPhone());
            }
            if (StrUtil.isNotBlank(dto.getUserName())) {
                entity.setUserName(dto.getUserName());
            }
            if (dto.getMemberLevel() != null) {
                entity.setMemberLevel(dto.getMemberLevel());
            }
            if (StrUtil.isNotBlank(dto.getOpenCardShopId())) {
                entity.setOpenCardShopId(dto.getOpenCardShopId());
            }
            if (StrUtil.isNotBlank(dto.getOpenCardUserId())) {
                entity.setOpenCardUserId(dto.getOpenCardUserId());
            }
            memberUserMapper.updateById(entity);
            return;
        }
        // A new profile copies every DTO field as given, blanks and nulls included, and starts
        // with status 1 under a fresh view id.
        entity = new MemberUser();
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(tenantId);
        entity.setUserId(userId);
        entity.setUserPhone(dto.getUserPhone());
        entity.setUserName(dto.getUserName());
        entity.setMemberLevel(dto.getMemberLevel());
        entity.setOpenCardShopId(dto.getOpenCardShopId());
        entity.setOpenCardUserId(dto.getOpenCardUserId());
        entity.setStatus(1);
        memberUserMapper.insert(entity);
    }

    @Override
    public MemberUser getByUserId(Long tenantId, String userId) {
        // Returns null when the user has no active profile in the tenant.
        return memberUserMapper.selectOne(
                new LambdaQueryWrapper<MemberUser>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(MemberUser::getUserId, userId)
                        .eq(BaseMemberEntity::getStatus, 1));
    }
}
