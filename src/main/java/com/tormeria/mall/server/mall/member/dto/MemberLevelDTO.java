package com.tormeria.mall.server.mall.member.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 功能描述：会员等级入参（viewId 为空时新增）
 */
@Data
public class MemberLevelDTO {

    /** 等级viewId，为空时新增. */
    private String viewId;

    /** 会员等级. */
    private Integer level;

    /** 等级名字. */
    private String levelName;

    /** 等级logo. */
    private String levelImg;

    /** 等级对应的折扣. */
    private BigDecimal levelDiscount;
}
