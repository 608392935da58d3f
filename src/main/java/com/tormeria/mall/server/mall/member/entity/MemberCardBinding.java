/*
 * Maps a row of member_card_binding, linking a card number and its template viewId to the bound
 * user's phone, the transferring user's phone, a card password and a spending cap. Chained setters
 * return this so that calls can be strung together, and equality also compares the base entity's
 * fields.
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 功能描述：卡绑定信息表
 */
@TableName("member_card_binding")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class MemberCardBinding extends BaseMemberEntity {

    private static final long serialVersionUID = 1L;

    /** 卡号. */
    @TableField(value = "card_no")
    private String cardNo;

    /** 卡模板的viewId. */
    @TableField(value = "card_template_view_id")
    private String cardTemplateViewId;

    /** 转赠人手机号. */
    @TableField(value = "from_phone")
    private String fromPhone;

    /** 绑定用户手机号. */
    @TableField(value = "binding_phone")
    private String bindingPhone;

    /** 设置卡密码. */
    @TableField(value = "password")
    private String password;

    /** 限制消费额度. */
    @TableField(value = "max_quota")
    private Long maxQuota;
}
