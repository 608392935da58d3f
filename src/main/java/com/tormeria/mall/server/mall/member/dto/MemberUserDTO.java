package com.tormeria.mall.server.mall.member.dto;

import lombok.Data;

/**
 * 功能描述：会员用户入参
 */
@Data
public class MemberUserDTO {

    /** 用户ID. */
    private String userId;

    /** 用户手机号. */
    private String userPhone;

    /** 用户名. */
    private String userName;

    /** 会员等级. */
    private Integer memberLevel;

    /** 开卡门店ID. */
    private String openCardShopId;

    /** 开卡人ID. */
    private String openCardUserId;
}
