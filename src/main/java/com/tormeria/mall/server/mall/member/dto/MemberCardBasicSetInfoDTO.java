package com.tormeria.mall.server.mall.member.dto;

import lombok.Data;

/**
 * 功能描述：会员卡基本设置入参
 */
@Data
public class MemberCardBasicSetInfoDTO {

    /** 领卡条件：1 注册成为会员 2 微信会员卡. */
    private Integer conditionType;

    /** 微信授权: 1否 2是. */
    private Integer weChatAuthStatus;

    /** 条件查询. */
    private Integer conditionalQuery;
}
