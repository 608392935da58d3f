/*
 * Manages members' card accounts within a tenant: opening a card from a card template, listing a
 * user's active cards with their template names, looking up one active card by number, and
 * choosing which of a user's cards is the default. Opening a card runs in one transaction. It
 * checks the template, locks the template row, reads the newest card of that template to derive
 * the next card number, and then inserts the account. Every query is scoped by tenant id, and the
 * public lookups return only rows whose status is 1.
 */
package com.tormeria.mall.server.mall.member.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.member.dto.MemberCardUserAccountVO;
import com.tormeria.mall.server.mall.member.dto.OpenMemberCardDTO;
import com.tormeria.mall.server.mall.member.entity.BaseMemberEntity;
import com.tormeria.mall.server.mall.member.entity.MemberCardSetInfo;
import com.tormeria.mall.server.mall.member.entity.MemberCardUserAccount;
import com.tormeria.mall.server.mall.member.mapper.MemberCardSetInfoMapper;
import com.tormeria.mall.server.mall.member.mapper.MemberCardUserAccountMapper;
import com.tormeria.mall.server.mall.member.service.MemberCardSetInfoService;
import com.tormeria.mall.server.mall.member.service.MemberCardUserAccountService;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员卡账户表 Service 实现类
 */
@Service
public class MemberCardUserAccountServiceImpl implements MemberCardUserAccountService {

    /**
     * Card account table access, used for the insert, the newest-card lookup, the reads and the
     * default-flag updates.
     */
    @Resource
    private MemberCardUserAccountMapper mapper;

    /**
     * Resolves card templates by view id. openCard uses it to reject unknown templates and to copy
     * card type and scene, and listByUserId uses it to fill in card names.
     */
    @Resource
    private MemberCardSetInfoService memberCardSetInfoService;

    /**
     * Used only for the locking select in generateCardNo.
     */
    @Resource
    private MemberCardSetInfoMapper memberCardSetInfoMapper;

    /**
     * Read-committed isolation matters for numbering: once generateCardNo gets the template lock,
     * its next query sees the cards committed by the transaction that held the lock before, so
     * that number is not reused.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.READ_COMMITTED)
    public MemberCardUserAccount openCard(Long tenantId, String userViewId, OpenMemberCardDTO dto) {
        // An unknown template ends the call with MEMBER_CARD_NOT_FOUND before any lock or insert.
        MemberCardSetInfo template = memberCardSetInfoService.getByViewId(tenantId, dto.getCardTemplateViewId());
        if (template == null) {
            throw new BizException(ErrorCode.MEMBER_CARD_NOT_FOUND);
        }
        // The number is taken before the insert but inside the same transaction, so the template
        // lock is still held when this row is written.
        String cardNo = generateCardNo(tenantId, dto.getCardTemplateViewId());
        MemberCardUserAccount entity = new MemberCardUserAccount();
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(tenantId);
        entity.setCardTemplateViewId(dto.getCardTemplateViewId());
        entity.setUserId(userViewId);
        // Blank phone numbers are stored as null rather than as empty strings.
        entity.setUserPhone(StrUtil.isNotBlank(dto.getUserPhone()) ? dto.getUserPhone() : null);
        entity.setCardNo(cardNo);
        entity.setCardType(template.getCardType());
        // Missing amounts count as zero. The cumulative totals start equal to the opening amounts
        // and nothing is deducted yet, so pay 100 and give 20 give cumulative 100 and 20 with both
        // deductions at 0.
        BigDecimal payAmount = dto.getPayAmount() != null ? dto.getPayAmount() : BigDecimal.ZERO;
        BigDecimal giveAmount = dto.getGiveAmount() != null ? dto.getGiveAmount() : BigDecimal.ZERO;
        entity.setPayAmount(payAmount);
        entity.setGiveAmount(giveAmount);
        entity.setGiveAmountDeduct(BigDecimal.ZERO);
        entity.setPayAmountDeduct(BigDecimal.ZERO);
        entity.setCumulativePayAmount(payAmount);
        entity.setCumulativeGiveAmount(giveAmount);
        // New cards start as non-default; setDefault uses 1 for the default card and 2 for the
        // others.
        entity.setIsDefault(2);
        entity.setOpenCardShopId(dto.getOpenCardShopId());
        entity.setOpenCardUserId(dto.getOpenCardUserId());
        // The scene falls back to SCENE_ALL when the template leaves it null.
        entity.setOnlineOrOffline(template.getOnlineOrOffline() != null ? template.getOnlineOrOffline() : MemberCardSetInfo.SCENE_ALL);
        entity.setMemberCardUserAccountStatus(1);
        // The source type falls back to 2 when the caller gives none.
        entity.setSourceType(dto.getSourceType() != null ? dto.getSourceType() : 2);
        entity.setIfToWxCard(2);
        entity.setStatus(1);
        mapper.insert(entity);
        return entity;
    }

    /**
     * Card number is the prefix plus an 8-digit sequence continuing from the
     * latest card issued for the same template. The template row stays locked until the
     * opening transaction commits, so concurrent openings of one template take numbers in turn.
     */
    private String generateCardNo(Long tenantId, String cardTemplateViewId) {
        // The prefix joins the tenant id with the first eight characters of the template view id,
        // or all of them if there are fewer; tenant 7 with template view id abcdef1234 gives
        // C7_abcdef12_.
        String prefix = "C" + tenantId + "_" + cardTemplateViewId.substring(0, Math.min(8, cardTemplateViewId.length())) + "_";
        // The result is discarded, because this select exists only to take the row lock; if no
        // template row matches, nothing is locked.
        memberCardSetInfoMapper.selectList(new LambdaQueryWrapper<MemberCardSetInfo>()
                .eq(BaseMemberEntity::getTenantId, tenantId)
                .eq(BaseMemberEntity::getViewId, cardTemplateViewId)
                .last("FOR UPDATE"));
        // Finds the newest card by id among all of this template's cards in the tenant, whatever
        // their status.
        LambdaQueryWrapper<MemberCardUserAccount> q = new LambdaQueryWrapper<MemberCardUserAccount>()
                .eq(BaseMemberEntity::getTenantId, tenantId)
                .eq(MemberCardUserAccount::getCardTemplateViewId, cardTemplateViewId)
                .orderByDesc(BaseMemberEntity::getId)
                .last("LIMIT 1");
        MemberCardUserAccount last = mapper.selectOne(q);
        long seq = 1L;
        // A newest card with no number, or with another prefix, restarts the sequence at 1.
        // Otherwise C7_abcdef12_00000041 gives 41 + 1, formatted as C7_abcdef12_00000042.
        if (last != null && last.getCardNo() != null && last.getCardNo().startsWith(prefix)) {
            seq = parseSeq(last.getCardNo(), prefix) + 1L;
        }
        // %08d pads to at least eight digits. Past 99999999 the number grows longer and still
        // starts with the prefix, so the next call still parses it.
        return prefix + String.format("%08d", seq);
    }

    /**
     * Returns 0 when the suffix is not a valid long, so the next card gets sequence 1.
     */
    private long parseSeq(String cardNo, String prefix) {
        try {
            return Long.parseLong(cardNo.substring(prefix.length()));
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public List<MemberCardUserAccountVO> listByUserId(Long tenantId, String userId) {
        List<MemberCardUserAccount> list = mapper.selectList(
                new LambdaQueryWrapper<MemberCardUserAccount>()
                        .eq(BaseMemberEntity::getTenantId, tenantId)
                        .eq(MemberCardUserAccount::getUserId, userId)
                        .eq(BaseMemberEntity::getStatus, 1));
        // The stream keeps list order, so voList entry i belongs to list entry i; the loop below
        // relies on this pairing.
        List<MemberCardUserAccountVO> voList = list.stream().map(e -> {
            MemberCardUserAccountVO vo = new MemberCardUserAccountVO();
            BeanUtil.copyProperties(e, vo);
            return vo;
        }).collect(Collectors.toList());
        // Each card costs one template lookup. A card whose template is not found keeps whatever
        // name copyProperties gave it.
        for (int i = 0; i < list.size(); i++) {
            MemberCardSetInfo t = memberCardSetInfoService.getByViewId(tenantId, list.get(i).getCardTemplateViewId());
            if (t != null) {
                voList.get(i).setCardName(t.getCardName());
            }
        }
        return voList;
    }

    @Override
    public MemberCardUserAccount getByCardNo(Long tenantId, String cardNo) {
        // Returns null when no active card in the tenant has this number.
        return mapper.selectOne(new LambdaQueryWrapper<MemberCardUserAccount>()
                .eq(BaseMemberEntity::getTenantId, tenantId)
                .eq(MemberCardUserAccount::getCardNo, cardNo)
                .eq(BaseMemberEntity::getStatus, 1));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void setDefault(Long tenantId, String userId, String cardNo) {
        // Two updates in fixed order: first all of the user's cards, active or not, are set to 2,
        // then only the named card is set to 1. In reverse order the first update would wipe out
        // the new default. If cardNo matches none of the user's cards, the user is left with no
        // default. Both updates share one transaction, so a failure in the second restores the
        // previous flags.
        mapper.update(null, new LambdaUpdateWrapper<MemberCardUserAccount>()
                .eq(BaseMemberEntity::getTenantId, tenantId)
                .eq(MemberCardUserAccount::getUserId, userId)
                .set(MemberCardUserAccount::getIsDefault, 2));
        mapper.update(null, new LambdaUpdateWrapper<MemberCardUserAccount>()
                .eq(BaseMemberEntity::getTenantId, tenantId)
                .eq(MemberCardUserAccount::getUserId, userId)
                .eq(MemberCardUserAccount::getCardNo, cardNo)
                .set(MemberCardUserAccount::getIsDefault, 1));
    }
}
