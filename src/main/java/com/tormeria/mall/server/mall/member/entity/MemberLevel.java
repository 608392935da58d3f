/*
 * Maps one row of member_level to an entity that pairs a numeric level with its display name, logo
 * image and BigDecimal discount; Lombok supplies accessors, setters that return the object for
 * chaining, and equality that also covers inherited fields.
 */
package com.tormeria.mall.server.mall.member.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("member_level")
public class MemberLevel extends BaseMemberEntity{

    /**
     * Fixed serialization version id, checked when a serialized level is read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 会员等级
     */
    @TableField("level")
    private Integer level;

    /**
     * 等级名字
     */
    @TableField("level_name")
    private String levelName;

    /**
     * 等级logo
     */
    @TableField("level_img")
    private String levelImg;

    /**
     * 等级对应的折扣
     */
    @TableField("level_discount")
    private BigDecimal levelDiscount;


}
