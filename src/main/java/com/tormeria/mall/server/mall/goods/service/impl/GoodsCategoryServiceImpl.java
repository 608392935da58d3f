/*
 * Manages a category tree within one tenant, app channel and organ, and builds every query on
 * scoped's scope filters plus live status. save is an upsert keyed by viewId: it first checks that
 * the name is unique among live siblings, then inserts or updates. delete marks a single row as
 * status 0 and leaves its children alone. tree loads the matching live categories in creation
 * order and links them into parent and child nodes in memory, raising any category whose parent
 * was not loaded to the top.
 */
package com.tormeria.mall.server.mall.goods.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.context.MallPlatformOrgan;
import com.tormeria.mall.server.mall.goods.dto.GoodsCategoryDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsCategoryTreeVO;
import com.tormeria.mall.server.mall.goods.entity.BaseGoodsEntity;
import com.tormeria.mall.server.mall.goods.entity.GoodsCategory;
import com.tormeria.mall.server.mall.goods.mapper.GoodsCategoryMapper;
import com.tormeria.mall.server.mall.goods.service.GoodsCategoryService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品分类 Service 实现类
 */
@Service
public class GoodsCategoryServiceImpl implements GoodsCategoryService {

    @Resource
    private GoodsCategoryMapper goodsCategoryMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(MallPlatformOrgan ctx, GoodsCategoryDTO dto) {
        // A blank viewId means a new category and gets a fresh one. A supplied viewId that matches
        // no live row also ends in an insert under that viewId, below.
        String viewId = StrUtil.isNotBlank(dto.getViewId()) ? dto.getViewId() : IdUtil.fastSimpleUUID();
        // 顶级分类存空串而非 null：updateById 会跳过 null 字段，移到顶级时需能覆盖原上级
        String parentViewId = StrUtil.isBlank(dto.getParentViewId()) ? "" : dto.getParentViewId();
        // Counts live categories with the same name under the same parent, leaving out this viewId
        // so that renaming in place, or saving unchanged, does not collide. For example, saving
        // "Shoes" under parent P fails if another live "Shoes" already sits under P, but not if it
        // sits under a different parent.
        Integer sameName = goodsCategoryMapper.selectCount(scoped(ctx)
                .eq(GoodsCategory::getCategoryName, dto.getCategoryName())
                .eq(GoodsCategory::getParentViewId, parentViewId)
                .ne(BaseGoodsEntity::getViewId, viewId));
        // The null check guards the boxed Integer before the comparison.
        if (sameName != null && sameName > 0) {
            throw new BizException(ErrorCode.CATEGORY_NAME_EXISTS);
        }
        GoodsCategory entity = goodsCategoryMapper.selectOne(scoped(ctx).eq(BaseGoodsEntity::getViewId, viewId));
        // Nothing live matched, so a new row is built in the caller's scope; its id stays null
        // until the insert.
        if (entity == null) {
            entity = new GoodsCategory();
            entity.setViewId(viewId);
            entity.setTenantId(ctx.getTenantId());
            entity.setAppCode(ctx.getAppCode());
            entity.setOrganCode(ctx.getOrganCode());
            entity.setStatus(1);
        }
        entity.setCategoryName(dto.getCategoryName()).setParentViewId(parentViewId);
        // A null id is how the method tells a fresh entity from a loaded one.
        if (entity.getId() == null) {
            goodsCategoryMapper.insert(entity);
        } else {
            goodsCategoryMapper.updateById(entity);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(MallPlatformOrgan ctx, String viewId) {
        GoodsCategory entity = goodsCategoryMapper.selectOne(scoped(ctx).eq(BaseGoodsEntity::getViewId, viewId));
        if (entity == null) {
            throw new BizException(ErrorCode.CATEGORY_NOT_FOUND);
        }
        // Only this row is marked deleted. Its live children stay, and tree then shows them as
        // top-level nodes because their parent is no longer loaded.
        entity.setStatus(0);
        goodsCategoryMapper.updateById(entity);
    }

    @Override
    public List<GoodsCategoryTreeVO> tree(MallPlatformOrgan ctx, String name) {
        // Sorting by creation time, then id, keeps sibling order stable, and the LinkedHashMap
        // below keeps that order.
        List<GoodsCategory> list = goodsCategoryMapper.selectList(scoped(ctx)
                .like(StrUtil.isNotBlank(name), GoodsCategory::getCategoryName, name)
                .orderByAsc(BaseGoodsEntity::getCreateTime)
                .orderByAsc(BaseGoodsEntity::getId));
        // Keyed by viewId so each node's parent is found in one lookup, while insertion order is
        // preserved for roots and children.
        Map<String, GoodsCategoryTreeVO> nodes = new LinkedHashMap<>();
        for (GoodsCategory category : list) {
            GoodsCategoryTreeVO vo = new GoodsCategoryTreeVO();
            vo.setViewId(category.getViewId());
            vo.setCategoryName(category.getCategoryName());
            vo.setParentViewId(category.getParentViewId());
            nodes.put(vo.getViewId(), vo);
        }
        // 上级不在结果中（顶级、上级未匹配名称或已删除）的分类作为顶级节点
        List<GoodsCategoryTreeVO> roots = new ArrayList<>();
        // A second pass is needed because a child can load before its parent, so links are made
        // only after every node exists. For example, if a name filter matches child C but not its
        // parent P, C becomes a root.
        for (GoodsCategoryTreeVO vo : nodes.values()) {
            // An empty parentViewId, the stored form for a top-level category, goes straight to
            // the roots.
            GoodsCategoryTreeVO parent = StrUtil.isBlank(vo.getParentViewId()) ? null : nodes.get(vo.getParentViewId());
            if (parent == null) {
                roots.add(vo);
            } else {
                parent.getChildren().add(vo);
            }
        }
        // Children lists hold the same node objects, so the roots carry the whole forest.
        return roots;
    }

    /**
     * 当前机构下的有效分类
     */
    private LambdaQueryWrapper<GoodsCategory> scoped(MallPlatformOrgan ctx) {
        // A fresh wrapper is built per call, because save runs two separate queries and each needs
        // its own conditions.
        return new LambdaQueryWrapper<GoodsCategory>()
                .eq(BaseGoodsEntity::getTenantId, ctx.getTenantId())
                .eq(BaseGoodsEntity::getAppCode, ctx.getAppCode())
                .eq(BaseGoodsEntity::getOrganCode, ctx.getOrganCode())
                .eq(BaseGoodsEntity::getStatus, 1);
    }
}
