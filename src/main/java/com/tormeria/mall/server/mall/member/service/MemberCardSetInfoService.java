package com.tormeria.mall.server.mall.member.service;

import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.member.dto.MemberCardListReq;
import com.tormeria.mall.server.mall.member.dto.MemberCardNameVO;
import com.tormeria.mall.server.mall.member.dto.MemberCardSetInfoDTO;
import com.tormeria.mall.server.mall.member.entity.MemberCardSetInfo;

import java.util.List;

/**
 * 会员卡设置信息 - 保存/删除/分页/卡名称集合/校验名称唯一
 */
public interface MemberCardSetInfoService {

    /**
     * 保存会员卡（新增或编辑，以 viewId 区分，无则生成）
     */
    void save(Long tenantId, MemberCardSetInfoDTO dto);

    /**
     * 逻辑删除（status=0）
     */
    void delete(Long tenantId, String viewId);

    /**
     * 根据租户与 viewId 查询
     */
    MemberCardSetInfo getByViewId(Long tenantId, String viewId);

    /**
     * 分页列表
     */
    PageResult<MemberCardSetInfo> page(Long tenantId, MemberCardListReq req);

    /**
     * 校验名称唯一
     * @param cardName 卡名称
     * @param excludeViewId 编辑时排除本卡 viewId，可为空
     * @return true 表示名称已存在（不可用）
     */
    boolean validationName(Long tenantId, String cardName, String excludeViewId);

    /**
     * 会员卡名称集合
     */
    List<MemberCardNameVO> listCardNames(Long tenantId);
}
