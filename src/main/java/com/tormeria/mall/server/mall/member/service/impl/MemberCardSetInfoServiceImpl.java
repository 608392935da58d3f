/*
 * Manages a tenant's member card definitions, each identified by a view id within the tenant. save
 * first checks name uniqueness through validationName, then either updates the row with the given
 * view id or inserts a new active card with defaults. delete marks a card inactive with status 0
 * instead of removing it. Every query except save's own lookup filters on status 1, so a deleted
 * card drops out of lookup, paging, the name list and the uniqueness check.
 */
package com.tormeria.mall.server.mall.member.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.member.dto.MemberCardListReq;
import com.tormeria.mall.server.mall.member.dto.MemberCardNameVO;
import com.tormeria.mall.server.mall.member.dto.MemberCardSetInfoDTO;
import com.tormeria.mall.server.mall.member.entity.BaseMemberEntity;
import com.tormeria.mall.server.mall.member.entity.MemberCardSetInfo;
import com.tormeria.mall.server.mall.member.mapper.MemberCardSetInfoMapper;
import com.tormeria.mall.server.mall.member.service.MemberCardSetInfoService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MemberCardSetInfoServiceImpl implements MemberCardSetInfoService {

    @Resource
    private MemberCardSetInfoMapper mapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, MemberCardSetInfoDTO dto) {
        // The name check runs before anything else and excludes the DTO's own view id, so editing
        // a card without renaming it passes. For a new card with a blank view id, any active card
        // of the tenant with the same name makes the save fail.
        if (validationName(tenantId, dto.getCardName(), dto.getViewId())) {
            throw new BizException(ErrorCode.MEMBER_CARD_NAME_EXISTS);
        }
        // A blank view id means a new card: a fresh dash-free UUID is generated, so the lookup
        // below normally finds nothing and the insert branch runs.
        String viewId = StrUtil.isNotBlank(dto.getViewId()) ? dto.getViewId() : IdUtil.fastSimpleUUID();
        // The lookup by tenant and view id ignores status, so saving with the view id of a
        // soft-deleted card edits that row instead of inserting a new one.
        MemberCardSetInfo entity = mapper.selectOne(
                new LambdaQueryWrapper<MemberCardSetInfo>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getViewId, viewId));
        if (entity != null) {
            BeanUtil.copyProperties(dto, entity);
            // When the caller supplied a view id, the template view id is reset to it, matching
            // the insert path, where it equals the row's own view id.
            entity.setCardTemplateViewId(StrUtil.isNotBlank(dto.getViewId()) ? dto.getViewId() : entity.getCardTemplateViewId());
            mapper.updateById(entity);
            return;
        }
        entity = new MemberCardSetInfo();
        // copy first so the DTO's blank viewId cannot overwrite the generated keys
        BeanUtil.copyProperties(dto, entity);
        entity.setViewId(viewId);
        entity.setTenantId(tenantId);
        entity.setStatus(1);
        entity.setCardTemplateViewId(viewId);
        // Defaults apply only to fields the DTO left null: card status normal, multiple sheets
        // off, all scenes, and wechat card-package status 6.
        if (entity.getCardStatus() == null) {
            entity.setCardStatus(MemberCardSetInfo.CARD_STATUS_NORMAL);
        }
        if (entity.getIfCollectMultipleSheets() == null) {
            entity.setIfCollectMultipleSheets(MemberCardSetInfo.IF_MULTIPLE_NO);
        }
        if (entity.getOnlineOrOffline() == null) {
            entity.setOnlineOrOffline(MemberCardSetInfo.SCENE_ALL);
        }
        if (entity.getToWechatCardPackageStatus() == null) {
            entity.setToWechatCardPackageStatus(6);
        }
        mapper.insert(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(Long tenantId, String viewId) {
        // Only an active card is found, so an unknown or already deleted view id does nothing and
        // raises no error.
        MemberCardSetInfo entity = getByViewId(tenantId, viewId);
        if (entity != null) {
            entity.setStatus(0);
            mapper.updateById(entity);
        }
    }

    @Override
    public MemberCardSetInfo getByViewId(Long tenantId, String viewId) {
        return mapper.selectOne(
                new LambdaQueryWrapper<MemberCardSetInfo>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getViewId, viewId)
                        .eq(BaseMemberEntity::getStatus, 1));
    }

    @Override
    public PageResult<MemberCardSetInfo> page(Long tenantId, MemberCardListReq req) {
        LambdaQueryWrapper<MemberCardSetInfo> q = new LambdaQueryWrapper<>();
        // Only the tenant's active cards are listed, newest first. The name filter is a substring
        // match, while the type and status filters are exact, and each filter is skipped when its
        // value is blank or null.
        q.eq(BaseMemberEntity::getTenantId, tenantId).eq(BaseMemberEntity::getStatus, 1);
        if (StrUtil.isNotBlank(req.getCardName())) {
            q.like(MemberCardSetInfo::getCardName, req.getCardName());
        }
        if (req.getCardType() != null) {
            q.eq(MemberCardSetInfo::getCardType, req.getCardType());
        }
        if (req.getCardStatus() != null) {
            q.eq(MemberCardSetInfo::getCardStatus, req.getCardStatus());
        }
        q.orderByDesc(BaseMemberEntity::getCreateTime);
        // startPage applies to the next query on this thread, so it has to stay directly before
        // selectList; the returned list then carries the page total, which PageInfo reads.
        PageHelper.startPage(req.getPageNum(), req.getPageSize());
        List<MemberCardSetInfo> list = mapper.selectList(q);
        PageInfo<MemberCardSetInfo> pageInfo = new PageInfo<>(list);
        return PageResult.of(list, pageInfo.getTotal());
    }

    @Override
    public boolean validationName(Long tenantId, String cardName, String excludeViewId) {
        LambdaQueryWrapper<MemberCardSetInfo> q = new LambdaQueryWrapper<>();
        // Counts the tenant's active cards with exactly this name, so the name of a soft-deleted
        // card can be reused.
        q.eq(BaseMemberEntity::getTenantId, tenantId).eq(BaseMemberEntity::getStatus, 1)
                .eq(MemberCardSetInfo::getCardName, cardName);
        // A blank exclude id applies no exclusion, which is the new-card case in save.
        if (StrUtil.isNotBlank(excludeViewId)) {
            q.ne(BaseMemberEntity::getViewId, excludeViewId);
        }
        return mapper.selectCount(q).intValue() > 0;
    }

    @Override
    public List<MemberCardNameVO> listCardNames(Long tenantId) {
        // Only active cards in normal status are offered. Only the view id and name columns are
        // read, so every other field of these entities stays null.
        List<MemberCardSetInfo> list = mapper.selectList(
                new LambdaQueryWrapper<MemberCardSetInfo>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(BaseMemberEntity::getStatus, 1)
                        .eq(MemberCardSetInfo::getCardStatus, MemberCardSetInfo.CARD_STATUS_NORMAL)
                        .select(BaseMemberEntity::getViewId, MemberCardSetInfo::getCardName));
        return list.stream().map(e -> {
            MemberCardNameVO vo = new MemberCardNameVO();
            vo.setViewId(e.getViewId());
            vo.setCardName(e.getCardName());
            return vo;
        }).collect(Collectors.toList());
    }
}
