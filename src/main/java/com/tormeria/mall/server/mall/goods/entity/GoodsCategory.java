/*
 * Maps goods_category. Each row names a category and points at its parent by viewId, storing an
 * empty string rather than null for a top-level category; GoodsCategoryServiceImpl relies on that
 * to clear a parent on update.
 */
package com.tormeria.mall.server.mall.goods.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 商品分类实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@TableName("goods_category")
public class GoodsCategory extends BaseGoodsEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 分类名称
     */
    @TableField("category_name")
    private String categoryName;
    /**
     * 上级分类viewId，顶级分类为空串
     */
    @TableField("parent_view_id")
    private String parentViewId;
}
