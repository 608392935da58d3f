package com.tormeria.mall.server.mall.member.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 功能描述：会员卡设置入参（viewId 为空时新增）
 */
@Data
public class MemberCardSetInfoDTO {

    /** 卡的viewId，为空时新增. */
    private String viewId;

    /** 卡名称（必填）. */
    @NotBlank(message = "卡名称不能为空")
    private String cardName;

    /** 卡类型(1:外部;2:线下,3:总部). */
    private Integer cardType;

    /** 卡券正面. */
    private String cardSurface;

    /** 卡的状态(1:正常,2:禁用). */
    private Integer cardStatus;

    /** 是否可充值(1:可充值;2:不可). */
    private Integer ifRecharge;

    /** 是否可合单结算(1:可合单;2:不可). */
    private Integer ifCollectMultipleSheets;

    /** 可用场景（1:线上；2:线下；3:所有）. */
    private Integer onlineOrOffline;
}
