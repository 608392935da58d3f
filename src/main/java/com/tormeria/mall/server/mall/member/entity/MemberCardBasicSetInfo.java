/*
 * Maps a row of member_card_basic_set_info through MyBatis-Plus, holding the card-claim condition
 * and WeChat authorization flag as integer codes defined by the constants below. With
 * updateStrategy IGNORED, entity-based updates always write these columns, even when the field is
 * null, which clears the stored value.
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 功能描述：会员卡基本设置信息表
 */
@TableName("member_card_basic_set_info")
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class MemberCardBasicSetInfo extends BaseMemberEntity {

    private static final long serialVersionUID = 1L;

/**
 * Codes for conditionType: 1 means registering as a member and 2 means a WeChat member card.
 */
public static final int CONDITION_REGISTER = 1;
public static final int CONDITION_WX_CARD = 2;
/**
 * Codes for weChatAuthStatus: 1 means no and 2 means yes, so neither state uses zero.
 */
public static final int WECHAT_AUTH_NO = 1;
public static final int WECHAT_AUTH_YES = 2;
    /** 领卡条件：1 注册成为会员 2 微信会员卡. */
    @TableField(value = "condition_type", updateStrategy = FieldStrategy.IGNORED)
    private Integer conditionType;

    /** 微信授权: 1否 2是. */
    @TableField(value = "we_chat_auth_status", updateStrategy = FieldStrategy.IGNORED)
    private Integer weChatAuthStatus;

    /** 条件查询. */
    @TableField(value = "conditional_query", updateStrategy = FieldStrategy.IGNORED)
    private Integer conditionalQuery;
}
