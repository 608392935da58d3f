package com.tormeria.mall.server.mall.member.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 功能描述：用户会员卡账户出参
 */
@Data
public class MemberCardUserAccountVO {

    /** 账户viewId. */
    private String viewId;

    /** 卡模板的viewId. */
    private String cardTemplateViewId;

    /** 卡名称（取自卡模板）. */
    private String cardName;

    /** 用户ID. */
    private String userId;

    /** 用户手机号. */
    private String userPhone;

    /** 卡号. */
    private String cardNo;

    /** 卡类型. */
    private Integer cardType;

    /** 充值金额. */
    private BigDecimal payAmount;

    /** 赠送金额. */
    private BigDecimal giveAmount;

    /** 已抵扣的赠送金额. */
    private BigDecimal giveAmountDeduct;

    /** 已抵扣的充值金额. */
    private BigDecimal payAmountDeduct;

    /** 累计充值金额. */
    private BigDecimal cumulativePayAmount;

    /** 累计赠送金额. */
    private BigDecimal cumulativeGiveAmount;

    /** 是否默认卡：1是 2否. */
    private Integer isDefault;

    /** 开卡门店ID. */
    private String openCardShopId;

    /** 开卡人ID. */
    private String openCardUserId;

    /** 可用场景. */
    private Integer onlineOrOffline;

    /** 账户状态. */
    private Integer memberCardUserAccountStatus;

    /** 来源类型. */
    private Integer sourceType;

    /** 是否同步到微信卡包：1是 2否. */
    private Integer ifToWxCard;
}
