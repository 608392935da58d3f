package com.tormeria.mall.server.mall.goods.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 商品分类树节点 VO.
 */
@Data
public class GoodsCategoryTreeVO {

    /**
     * 分类的ViewId.
     */
    private String viewId;

    /**
     * 分类名称.
     */
    private String categoryName;

    /**
     * 上级分类ViewId，顶级分类为空.
     */
    private String parentViewId;

    /**
     * 下级分类.
     */
    private List<GoodsCategoryTreeVO> children = new ArrayList<>();
}
