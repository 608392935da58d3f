/*
 * Treats each tenant as having a single member-card basic settings row. save looks that row up by
 * tenant id and either edits it in place or inserts a new active row with defaults filled in. The
 * two readers only see rows whose status is 1, while save matches the tenant's row whatever its
 * status.
 */
package com.tormeria.mall.server.mall.member.service.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.member.dto.MemberCardBasicSetInfoDTO;
import com.tormeria.mall.server.mall.member.entity.BaseMemberEntity;
import com.tormeria.mall.server.mall.member.entity.MemberCardBasicSetInfo;
import com.tormeria.mall.server.mall.member.mapper.MemberCardBasicSetInfoMapper;
import com.tormeria.mall.server.mall.member.service.MemberCardBasicSetInfoService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MemberCardBasicSetInfoServiceImpl implements MemberCardBasicSetInfoService {

    @Resource
    private MemberCardBasicSetInfoMapper mapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, MemberCardBasicSetInfoDTO dto) {
        // The lookup ignores status, so a tenant whose row has status 0 gets that row updated here
        // rather than a second row inserted; selectOne expects at most one match.
        MemberCardBasicSetInfo entity = mapper.selectOne(
                new LambdaQueryWrapper<MemberCardBasicSetInfo>()
                        .eq(BaseMemberEntity::getTenantId, tenantId));
        // The update path copies the three DTO fields as given, with none of the defaults that the
        // insert path applies.
        if (entity != null) {
            entity.setConditionType(dto.getConditionType());
            entity.setWeChatAuthStatus(dto.getWeChatAuthStatus());
            entity.setConditionalQuery(dto.getConditionalQuery());
            mapper.updateById(entity);
            return;
        }
        entity = new MemberCardBasicSetInfo();
        // A new row gets a fresh dash-free UUID as its view id and starts active with status 1.
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(tenantId);
        entity.setStatus(1);
        entity.setConditionType(dto.getConditionType());
        // A missing auth status falls back to WECHAT_AUTH_NO and a missing conditional query falls
        // back to 1, while condition type is stored as is, null included.
        entity.setWeChatAuthStatus(dto.getWeChatAuthStatus() != null ? dto.getWeChatAuthStatus() : MemberCardBasicSetInfo.WECHAT_AUTH_NO);
        entity.setConditionalQuery(dto.getConditionalQuery() != null ? dto.getConditionalQuery() : 1);
        mapper.insert(entity);
    }

    @Override
    public MemberCardBasicSetInfo getByTenantId(Long tenantId) {
        return mapper.selectOne(
                new LambdaQueryWrapper<MemberCardBasicSetInfo>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getStatus, 1));
    }

    @Override
    public boolean existsByTenantId(Long tenantId) {
        // Counts only the tenant's active rows, so a tenant whose only row has status 0 reports
        // false even though save would still update that row.
        return mapper.selectCount(
                new LambdaQueryWrapper<MemberCardBasicSetInfo>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getStatus, 1)).intValue() > 0;
    }
}
