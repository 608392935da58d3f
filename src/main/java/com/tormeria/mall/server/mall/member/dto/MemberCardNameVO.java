package com.tormeria.mall.server.mall.member.dto;

import lombok.Data;

/**
 * 功能描述：会员卡名称
 */
@Data
public class MemberCardNameVO {

    /** 卡的viewId. */
    private String viewId;

    /** 卡名称. */
    private String cardName;
}
