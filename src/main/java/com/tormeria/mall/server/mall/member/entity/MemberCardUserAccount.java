/*
 * Maps one row of member_card_user_account, a member card held by a user, linked to its card
 * template through cardTemplateViewId. Besides the inherited common columns it stores recharge and
 * bonus amounts, the part of each already deducted, and cumulative totals as separate columns;
 * nothing here computes one from another. Setters return the object itself so calls can chain, and
 * equals/hashCode include the base class fields.
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 功能描述：用户持有会员卡账户表
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("member_card_user_account")
public class MemberCardUserAccount extends BaseMemberEntity {

    /**
     * Each Serializable class declares its own version id; the base class value is not inherited.
     */
    private static final long serialVersionUID = 1L;

    /** 卡模板的viewId. */
    @TableField("card_template_view_id")
    private String cardTemplateViewId;

    /** 用户ID. */
    @TableField("user_id")
    private String userId;

    /** 用户手机号. */
    @TableField("user_phone")
    private String userPhone;

    /** 卡号. */
    @TableField("card_no")
    private String cardNo;

    /** 卡类型(1:外部;2:线下,3:总部). */
    @TableField("card_type")
    private Integer cardType;

    /** 充值金额. */
    @TableField("pay_amount")
    private BigDecimal payAmount;

    /** 赠送金额. */
    @TableField("give_amount")
    private BigDecimal giveAmount;

    /** 已抵扣的赠送金额. */
    @TableField("give_amount_deduct")
    private BigDecimal giveAmountDeduct;

    /** 已抵扣的充值金额. */
    @TableField("pay_amount_deduct")
    private BigDecimal payAmountDeduct;

    /** 累计充值金额. */
    @TableField("cumulative_pay_amount")
    private BigDecimal cumulativePayAmount;

    /** 累计赠送金额. */
    @TableField("cumulative_give_amount")
    private BigDecimal cumulativeGiveAmount;

    /** 是否默认卡：1是 2否. */
    @TableField("is_default")
    private Integer isDefault;

    /** 开卡门店ID. */
    @TableField("open_card_shop_id")
    private String openCardShopId;

    /** 开卡人ID. */
    @TableField("open_card_user_id")
    private String openCardUserId;

    /** 可用场景（1:线上；2:线下；3:所有）. */
    @TableField("online_or_offline")
    private Integer onlineOrOffline;

    /** 账户状态. */
    @TableField("member_card_user_account_status")
    private Integer memberCardUserAccountStatus;

    /** 来源类型. */
    @TableField("source_type")
    private Integer sourceType;

    /** 是否同步到微信卡包：1是 2否. */
    @TableField("if_to_wx_card")
    private Integer ifToWxCard;
}
