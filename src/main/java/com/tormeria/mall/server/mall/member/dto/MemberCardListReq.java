package com.tormeria.mall.server.mall.member.dto;

import lombok.Data;

/**
 * 功能描述：会员卡分页查询入参
 */
@Data
public class MemberCardListReq {

    /** 页码，默认第 1 页. */
    private Integer pageNum = 1;

    /** 每页条数，默认 10 条. */
    private Integer pageSize = 10;

    /** 卡名称（模糊匹配）. */
    private String cardName;

    /** 卡类型. */
    private Integer cardType;

    /** 卡状态. */
    private Integer cardStatus;
}
