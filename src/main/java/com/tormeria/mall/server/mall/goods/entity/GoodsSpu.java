/*
 * Maps goods_spu, the product-level record that SKUs group under by spu_view_id: name, main image,
 * comma-separated image list, description, and the category and brand linked by viewId. Shared
 * key, tenant, status and timestamp columns come from BaseGoodsEntity, and chained setters return
 * the entity.
 */
package com.tormeria.mall.server.mall.goods.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * spu实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@TableName("goods_spu")
public class GoodsSpu extends BaseGoodsEntity {

    private static final long serialVersionUID = 1L;

    /**
     * SPU名称
     */
    @TableField("spu_name")
    private String spuName;
    /**
     * 主图
     */
    @TableField("main_image")
    private String mainImage;
    /**
     * 图片，逗号分隔
     */
    @TableField("images")
    private String images;
    /**
     * 描述
     */
    @TableField("description")
    private String description;
    /**
     * 分类标识
     */
    @TableField("category_view_id")
    private String categoryViewId;
    /**
     * 品牌标识
     */
    @TableField("brand_view_id")
    private String brandViewId;
}
