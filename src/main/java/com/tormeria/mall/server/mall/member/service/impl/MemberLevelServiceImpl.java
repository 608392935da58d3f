/*
 * Maintains a tenant's member level settings. Saving inserts or updates a level by view id,
 * deleting marks it inactive with status 0, and the reads return only active levels. A
 * caller-supplied view id selects the row to update, while a blank one gets a fresh id and so
 * creates a new level.
 */
package com.tormeria.mall.server.mall.member.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.member.dto.MemberLevelDTO;
import com.tormeria.mall.server.mall.member.entity.BaseMemberEntity;
import com.tormeria.mall.server.mall.member.entity.MemberLevel;
import com.tormeria.mall.server.mall.member.mapper.MemberLevelMapper;
import com.tormeria.mall.server.mall.member.service.MemberLevelService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员等级设置表 Service 实现类
 */
@Service
public class MemberLevelServiceImpl implements MemberLevelService {

    @Resource
    private MemberLevelMapper memberLevelMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, MemberLevelDTO dto) {
        // A blank view id is replaced by a new UUID, so the lookup below finds nothing and the
        // insert path runs.
        String viewId = StrUtil.isNotBlank(dto.getViewId()) ? dto.getViewId() : IdUtil.fastSimpleUUID();
        // This lookup ignores status, so saving with the view id of a deleted level updates that
        // row in place while its status stays 0, which keeps it out of the lists.
        MemberLevel entity = memberLevelMapper.selectOne(
                new LambdaQueryWrapper<MemberLevel>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getViewId, viewId));
        if (entity != null) {
            // All four fields are overwritten, including with nulls from the DTO.
            entity.setLevel(dto.getLevel());
            entity.setLevelName(dto.getLevelName());
            entity.setLevelImg(dto.getLevelImg());
            entity.setLevelDiscount(dto.getLevelDiscount());
            memberLevelMapper.updateById(entity);
            return;
        }
        entity = new MemberLevel();
        entity.setViewId(viewId);
        entity.setTenantId(tenantId);
        // New levels start active with status 1, the value every read filters on.
        entity.setStatus(1);
        entity.setLevel(dto.getLevel());
        entity.setLevelName(dto.getLevelName());
        entity.setLevelImg(dto.getLevelImg());
        entity.setLevelDiscount(dto.getLevelDiscount());
        memberLevelMapper.insert(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(Long tenantId, String viewId) {
        // Goes through getByViewId, which finds only active rows, so deleting an unknown or
        // already deleted level does nothing.
        MemberLevel entity = getByViewId(tenantId, viewId);
        if (entity != null) {
            entity.setStatus(0);
            memberLevelMapper.updateById(entity);
        }
    }

    @Override
    public List<MemberLevel> listByTenantId(Long tenantId) {
        // Returns the lowest level number first.
        return memberLevelMapper.selectList(
                new LambdaQueryWrapper<MemberLevel>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getStatus, 1)
                        .orderByAsc(MemberLevel::getLevel));
    }

    @Override
    public MemberLevel getByViewId(Long tenantId, String viewId) {
        // Returns null when the level is missing or deleted.
        return memberLevelMapper.selectOne(
                new LambdaQueryWrapper<MemberLevel>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getViewId, viewId)
                        .eq(BaseMemberEntity::getStatus, 1));
    }
}
