/*
 * Declares saving a member user's basic information from a DTO and reading it back, both keyed by
 * tenant and user id.
 */
package com.tormeria.mall.server.mall.member.service;

import com.tormeria.mall.server.mall.member.dto.MemberUserDTO;
import com.tormeria.mall.server.mall.member.entity.MemberUser;

/**
 * 会员用户基础信息
 */
public interface MemberUserService {

    void save(Long tenantId, String userId, MemberUserDTO dto);

    MemberUser getByUserId(Long tenantId, String userId);
}
