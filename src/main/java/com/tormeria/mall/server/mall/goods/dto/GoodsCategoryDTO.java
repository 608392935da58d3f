package com.tormeria.mall.server.mall.goods.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 商品分类DTO.
 */
@Data
public class GoodsCategoryDTO {

    /**
     * 分类的ViewId，为空时新增.
     */
    private String viewId;

    /**
     * 分类名称（必填）.
     */
    @NotBlank(message = "分类名称不能为空")
    private String categoryName;

    /**
     * 上级分类ViewId，顶级分类为空.
     */
    private String parentViewId;
}
