package com.tormeria.mall.server.mall.member.service;

import com.tormeria.mall.server.mall.member.dto.MemberCardBasicSetInfoDTO;
import com.tormeria.mall.server.mall.member.entity.MemberCardBasicSetInfo;

/**
 * 会员卡基本信息 - 保存与查询
 */
public interface MemberCardBasicSetInfoService {

    /**
     * 保存（已有则更新，没有则新增）
     */
    void save(Long tenantId, MemberCardBasicSetInfoDTO dto);

    /**
     * 根据租户ID查询
     */
    MemberCardBasicSetInfo getByTenantId(Long tenantId);

    /**
     * 是否存在
     */
    boolean existsByTenantId(Long tenantId);
}
