package com.tormeria.mall.server.mall.member.service;

import com.tormeria.mall.server.mall.member.dto.MemberCardUserAccountVO;
import com.tormeria.mall.server.mall.member.dto.OpenMemberCardDTO;
import com.tormeria.mall.server.mall.member.entity.MemberCardUserAccount;

import java.util.List;

/**
 * 用户持有会员卡账户
 */
public interface MemberCardUserAccountService {

    /**
     * 开卡（创建用户会员卡账户）
     */
    MemberCardUserAccount openCard(Long tenantId, String userId, OpenMemberCardDTO dto);

    /**
     * 根据用户ID查询会员卡列表
     */
    List<MemberCardUserAccountVO> listByUserId(Long tenantId, String userId);

    /**
     * 根据卡号查询
     */
    MemberCardUserAccount getByCardNo(Long tenantId, String cardNo);

    /**
     * 设置默认会员卡
     *
     * @param tenantId 租户ID
     * @param userId 用户ID
     * @param cardNo 会员卡号
     */
    void setDefault(Long tenantId, String userId, String cardNo);
}
