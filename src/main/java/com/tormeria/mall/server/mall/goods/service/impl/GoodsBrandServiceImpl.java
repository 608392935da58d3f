/*
 * Manages brands within one tenant, app channel and organ, taking that scope from
 * MallPlatformOrgan on every call. Every query starts from scoped, which adds the three scope
 * filters plus status 1, so a brand from another organ, or a deleted one, is simply not found.
 * update, delete and getByViewId load through getLive and fail with BRAND_NOT_FOUND. Deletion is
 * logical and sets status to 0. fillSkuCount is a separate step, run on a page's VOs, that adds
 * how many live SKUs reference each brand.
 */
package com.tormeria.mall.server.mall.goods.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.context.MallPlatformOrgan;
import com.tormeria.mall.server.mall.goods.dto.BrandCountVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsBrandDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsBrandPageVO;
import com.tormeria.mall.server.mall.goods.entity.BaseGoodsEntity;
import com.tormeria.mall.server.mall.goods.entity.GoodsBrand;
import com.tormeria.mall.server.mall.goods.mapper.GoodsBrandMapper;
import com.tormeria.mall.server.mall.goods.service.GoodsBrandService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品品牌 Service 实现类
 */
@Service
public class GoodsBrandServiceImpl implements GoodsBrandService {

    @Resource
    private GoodsBrandMapper goodsBrandMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(MallPlatformOrgan ctx, GoodsBrandDTO dto) {
        GoodsBrand entity = new GoodsBrand();
        // Each new brand gets a fresh random viewId; any viewId in the DTO is ignored on save.
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(ctx.getTenantId());
        entity.setAppCode(ctx.getAppCode());
        entity.setOrganCode(ctx.getOrganCode());
        // Status 1 marks the row live, which is the value scoped filters on.
        entity.setStatus(1);
        entity.setBrandName(dto.getBrandName())
                .setBrandDescribe(dto.getBrandDescribe())
                .setBrandLogo(dto.getBrandLogo());
        goodsBrandMapper.insert(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(MallPlatformOrgan ctx, GoodsBrandDTO dto) {
        // Loading through getLive first confirms the brand exists in this scope and supplies the
        // database id that updateById needs.
        GoodsBrand entity = getLive(ctx, dto.getViewId());
        // Only name, description and logo come from the DTO; scope, status and viewId stay as
        // loaded.
        entity.setBrandName(dto.getBrandName())
                .setBrandDescribe(dto.getBrandDescribe())
                .setBrandLogo(dto.getBrandLogo());
        goodsBrandMapper.updateById(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(MallPlatformOrgan ctx, String viewId) {
        GoodsBrand entity = getLive(ctx, viewId);
        // Logical delete: the row remains, but scoped's status = 1 filter hides it from every
        // later lookup.
        entity.setStatus(0);
        goodsBrandMapper.updateById(entity);
    }

    @Override
    public GoodsBrandDTO getByViewId(MallPlatformOrgan ctx, String viewId) {
        // Copies properties with matching names from the loaded entity into a new DTO.
        return BeanUtil.copyProperties(getLive(ctx, viewId), GoodsBrandDTO.class);
    }

    @Override
    public IPage<GoodsBrand> pageByName(MallPlatformOrgan ctx, String name, int pageNum, int pageSize) {
        // Page numbers are 1-based; the total comes from the count query that the pagination
        // interceptor in MybatisPlusConfig adds.
        return goodsBrandMapper.selectPage(new Page<>(pageNum, pageSize), byName(ctx, name));
    }

    @Override
    public List<GoodsBrandPageVO> fillSkuCount(MallPlatformOrgan ctx, List<GoodsBrandPageVO> voList) {
        // Returning early also avoids running the IN clause with an empty list, which would render
        // as invalid SQL.
        if (voList.isEmpty()) {
            return voList;
        }
        // 商品SKU只按租户保存，不带渠道与机构，因此只按租户统计
        List<String> viewIds = voList.stream().map(GoodsBrandPageVO::getViewId).collect(Collectors.toList());
        // The query's GROUP BY yields one row per brand, so toMap meets no duplicate keys. Brands
        // with no live SKUs are absent from the result and get 0 below. For example, page brands A
        // and B, with three live SKUs on A, give A=3 and B=0.
        Map<String, Long> countMap = goodsBrandMapper.countSkuByBrand(ctx.getTenantId(), viewIds).stream()
                .collect(Collectors.toMap(BrandCountVO::getBrandViewId, BrandCountVO::getCnt));
        for (GoodsBrandPageVO vo : voList) {
            vo.setUsedCountGoods(countMap.getOrDefault(vo.getViewId(), 0L));
        }
        return voList;
    }

    @Override
    public List<GoodsBrand> listByName(MallPlatformOrgan ctx, String name) {
        return goodsBrandMapper.selectList(byName(ctx, name));
    }

    /**
     * 当前机构下的有效品牌，按名称模糊匹配，新建的在前（同一时刻创建的按雪花主键排序）
     */
    private LambdaQueryWrapper<GoodsBrand> byName(MallPlatformOrgan ctx, String name) {
        // An empty or blank name skips the LIKE condition and returns every live brand in scope.
        return scoped(ctx)
                .like(StrUtil.isNotBlank(name), GoodsBrand::getBrandName, name)
                .orderByDesc(BaseGoodsEntity::getCreateTime)
                .orderByDesc(BaseGoodsEntity::getId);
    }

    /**
     * 按 viewId 查询当前机构下的有效品牌，不存在时抛出 BRAND_NOT_FOUND
     */
    private GoodsBrand getLive(MallPlatformOrgan ctx, String viewId) {
        // selectOne throws if more than one row matches, so a viewId must be unique within the
        // scope.
        GoodsBrand one = goodsBrandMapper.selectOne(scoped(ctx).eq(BaseGoodsEntity::getViewId, viewId));
        if (one == null) {
            throw new BizException(ErrorCode.BRAND_NOT_FOUND);
        }
        return one;
    }

    /**
     * Base filter shared by all brand queries: tenant, app channel, organ code and live status. A
     * new wrapper is built on each call, because wrappers are mutable and conditions added by one
     * caller would otherwise pile up for the next.
     */
    private LambdaQueryWrapper<GoodsBrand> scoped(MallPlatformOrgan ctx) {
        return new LambdaQueryWrapper<GoodsBrand>()
                .eq(BaseGoodsEntity::getTenantId, ctx.getTenantId())
                .eq(BaseGoodsEntity::getAppCode, ctx.getAppCode())
                .eq(BaseGoodsEntity::getOrganCode, ctx.getOrganCode())
                .eq(BaseGoodsEntity::getStatus, 1);
    }
}
