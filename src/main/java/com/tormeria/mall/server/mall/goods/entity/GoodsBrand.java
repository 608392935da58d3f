/*
 * Maps a goods_brand row (name, description, logo) to an entity; Lombok adds chainable setters and
 * equality that also compares inherited BaseGoodsEntity fields.
 */
package com.tormeria.mall.server.mall.goods.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 品牌实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@TableName("goods_brand")
public class GoodsBrand extends BaseGoodsEntity {

    /**
     * Fixed serialization version; changing it stops previously serialized brands from
     * deserializing.
     */
    private static final long serialVersionUID=1L;

    @TableField("brand_name")
    private String brandName;
    @TableField("brand_describe")
    private String brandDescribe;
    @TableField("brand_logo")
    private String brandLogo;
}
