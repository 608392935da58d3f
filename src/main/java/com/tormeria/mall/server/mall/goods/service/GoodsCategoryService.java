package com.tormeria.mall.server.mall.goods.service;

import com.tormeria.mall.server.mall.common.context.MallPlatformOrgan;
import com.tormeria.mall.server.mall.goods.dto.GoodsCategoryDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsCategoryTreeVO;

import java.util.List;

/**
 * 商品分类服务，按租户、渠道、机构隔离，前端以 viewId 标识分类
 */
public interface GoodsCategoryService {

    /**
     * 按 viewId 新增或修改分类，同一上级下名称不可重复
     */
    void save(MallPlatformOrgan ctx, GoodsCategoryDTO dto);

    /**
     * 逻辑删除分类，不存在时抛出 CATEGORY_NOT_FOUND
     */
    void delete(MallPlatformOrgan ctx, String viewId);

    /**
     * 分类树；指定名称时只含名称匹配的分类，上级未匹配的分类作为顶级
     */
    List<GoodsCategoryTreeVO> tree(MallPlatformOrgan ctx, String name);
}
