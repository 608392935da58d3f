/*
 * Carries the input for opening a member card: the card template viewId, which must not be blank,
 * plus the user, opening shop, amounts and source type. Lombok generates the accessors, equality
 * and toString.
 */
package com.tormeria.mall.server.mall.member.dto;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 功能描述：开通会员卡入参
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class OpenMemberCardDTO {

    @NotBlank(message = "卡模板viewId不能为空")
    private String cardTemplateViewId;

    private String userPhone;

    private String userName;

    private String openCardShopId;

    private String openCardUserId;

    /**
     * The paid and given amounts are BigDecimal values with no constraint, so they may be null or
     * negative.
     */
    private BigDecimal payAmount;

    private BigDecimal giveAmount;
    /** 来源类型. */
    private Integer sourceType;
}
