/*
 * Maps one row of member_card_set_info to a MyBatis-Plus entity describing a member card: where it
 * came from, how it shows in the WeChat card package, its images, and the rules for status,
 * recharging, combined settlement and usable scene. The int constants are the codes kept in the
 * Integer flag fields, so callers set and compare those fields with the constants rather than raw
 * numbers. Lombok generates the accessors, and because setters return the object a card can be
 * filled in one chain, e.g. new
 * MemberCardSetInfo().setCardStatus(CARD_STATUS_NORMAL).setIfRecharge(IF_RECHARGE_NO).
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * callSuper = true makes equals and hashCode also use the fields inherited from BaseMemberEntity,
 * so two cards with the same own fields but different inherited values are not equal.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("member_card_set_info")
public class MemberCardSetInfo extends BaseMemberEntity {

    /**
     * Fixed serialization version id, which Java checks when reading back a serialized instance of
     * this class.
     */
    private static final long serialVersionUID = 1L;

    //卡的来源:1.外部,2.线下,3.总部
    public static final int CARD_TYPE_EXTERNAL = 1;
    /**
     * Codes for the cardType field; an externally sourced card is also expected to carry
     * externalMemberCardId.
     */
    public static final int CARD_TYPE_HEADQUARTERS = 3;

    //卡的状态:1.正常,2.禁用
    public static final int CARD_STATUS_NORMAL = 1;
    /**
     * Codes for cardStatus; note that disabled is 2, not 0.
     */
    public static final int CARD_STATUS_DISABLED = 2;

    //是否可充值:1.是,2否
    public static final int IF_RECHARGE_YES = 1;
    /**
     * Codes for ifRecharge, where "no" is 2 rather than 0, so a zero or null value matches neither
     * constant.
     */
    public static final int IF_RECHARGE_NO = 2;

    //是否可以合单结算:1.是,2.否
    public static final int IF_MULTIPLE_YES = 1;
    /**
     * Codes for ifCollectMultipleSheets, following the same 1 = yes, 2 = no scheme as ifRecharge.
     */
    public static final int IF_MULTIPLE_NO = 2;

    //消费的应用场景,1.线上商城,2.线下小程序,3.所有
    public static final int SCENE_ONLINE = 1;
    public static final int SCENE_OFFLINE = 2;
    /**
     * Codes for onlineOrOffline; SCENE_ALL (3) stands for both the online mall and the offline
     * mini program at once.
     */
    public static final int SCENE_ALL = 3;


    /**
     * 微信卡券编号
     */
    @TableField("card_template_view_id")
    private String cardTemplateViewId;

    /**
     * 卡类型(1:外部;2:线下,3:总部)
     */
    @TableField("card_type")
    private Integer cardType;

    /**
     * 卡券名字
     */
    @TableField("card_name")
    private String cardName;

    /**
     * 卡券发布到微信微信卡券包的状态（0:未发布;1:已发布）
     */
    @TableField("to_wechat_card_package_status")
    private Integer toWechatCardPackageStatus;

    /**
     * 卡券正面
     */
    @TableField("card_surface")
    private String cardSurface;

    /**
     * 卡券正面(轮播图)
     */
    @TableField("card_surface_list")
    private String cardSurfaceList;

    /**
     * 订单图片
     */
    @TableField("order_pic")
    private String orderPic;

    /**
     * 订单图片（轮播图）
     */
    @TableField("order_pic_list")
    private String orderPicList;

    /**
     * 填写LOGO图片
     */
    @TableField("card_log")
    private String cardLog;

    /**
     * 填写LOGO图片（轮播图）
     */
    @TableField("card_log_list")
    private String cardLogList;

    /**
     * 卡的状态(1:正常,2:禁用)
     */
    @TableField("card_status")
    private Integer cardStatus;

    /**
     * 是否可充值(1:可充值;2:不可)
     */
    @TableField("if_recharge")
    private Integer ifRecharge;

    /**
     * 是否可合单结算(1:可合单;2:不可)
     */
    @TableField("if_collect_multiple_sheets")
    private Integer ifCollectMultipleSheets;

    /**
     * 可用场景（1:线上；2:线下）
     */
    @TableField("online_or_offline")
    private Integer onlineOrOffline;

    /**
     * 外部会员卡id(外部卡外键,从外部进来)
     */
    @TableField("external_member_card_id")
    private String externalMemberCardId;

    /**
     * 创建人id
     */
    @TableField("create_user_id")
    private String createUserId;

    /**
     * 修改人id
     */
    @TableField("update_user_id")
    private String updateUserId;


}
