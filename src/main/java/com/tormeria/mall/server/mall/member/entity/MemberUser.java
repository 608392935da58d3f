/*
 * Maps one row of member_user: a member's user id, phone, name, level, and the shop and staff user
 * that opened the card, plus the inherited common columns. Setters chain, and equality includes
 * base fields.
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 功能描述：会员用户表
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("member_user")
public class MemberUser extends BaseMemberEntity {

    /**
     * Own serialization version id, separate from the base class's.
     */
    private static final long serialVersionUID = 1L;

    /** 用户ID. */
    @TableField("user_id")
    private String userId;

    /** 用户手机号. */
    @TableField("user_phone")
    private String userPhone;

    /** 用户名. */
    @TableField("user_name")
    private String userName;

    /** 会员等级. */
    @TableField("member_level")
    private Integer memberLevel;

    /** 开卡门店ID. */
    @TableField("open_card_shop_id")
    private String openCardShopId;

    /** 开卡人ID. */
    @TableField("open_card_user_id")
    private String openCardUserId;
}
