/*
 * Declares tenant-scoped operations on member levels: saving one from a DTO, deleting it and
 * looking it up by view id, and listing all levels of a tenant.
 */
package com.tormeria.mall.server.mall.member.service;

import com.tormeria.mall.server.mall.member.dto.MemberLevelDTO;
import com.tormeria.mall.server.mall.member.entity.MemberLevel;

import java.util.List;

/**
 * 会员等级
 */
public interface MemberLevelService {

    void save(Long tenantId, MemberLevelDTO dto);

    void delete(Long tenantId, String viewId);

    List<MemberLevel> listByTenantId(Long tenantId);

    MemberLevel getByViewId(Long tenantId, String viewId);
}
