/*
 * Manages goods SPUs per tenant: create, edit, delete by status flag, detail, and paged or unpaged
 * listing. getLive is the single gate for edit, delete and detail, rejecting missing or non-live
 * rows with SPU_NOT_FOUND, while query builds the shared tenant, status and name filter for both
 * listings. Both listings pass through toListVO, which makes one grouped count call on the SKU
 * mapper to attach each SPU's SKU count.
 */
package com.tormeria.mall.server.mall.goods.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuDetailVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuListVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuPageReq;
import com.tormeria.mall.server.mall.goods.dto.SpuSkuCountVO;
import com.tormeria.mall.server.mall.goods.entity.BaseGoodsEntity;
import com.tormeria.mall.server.mall.goods.entity.GoodsSpu;
import com.tormeria.mall.server.mall.goods.mapper.GoodsSkuMapper;
import com.tormeria.mall.server.mall.goods.mapper.GoodsSpuMapper;
import com.tormeria.mall.server.mall.goods.service.GoodsSpuService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品SPU服务实现
 */
@Service
public class GoodsSpuServiceImpl implements GoodsSpuService {

    @Resource
    private GoodsSpuMapper goodsSpuMapper;

    /**
     * Used only to count SKUs per SPU in toListVO.
     */
    @Resource
    private GoodsSkuMapper goodsSkuMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, GoodsSpuDTO dto) {
        GoodsSpu entity = new GoodsSpu();
        BeanUtil.copyProperties(dto, entity);
        // New rows get a dashless UUID viewId and status 1, so getLive and query see them at once.
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(tenantId);
        entity.setStatus(1);
        goodsSpuMapper.insert(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Long tenantId, GoodsSpuDTO dto) {
        // getLive throws when the SPU is missing or not live, so copyProperties never runs against
        // null.
        GoodsSpu entity = getLive(tenantId, dto.getViewId());
        BeanUtil.copyProperties(dto, entity);
        goodsSpuMapper.updateById(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(Long tenantId, String viewId) {
        // Delete only sets status to 0; the row stays, but getLive and query no longer return it,
        // and a second delete reports SPU_NOT_FOUND.
        GoodsSpu entity = getLive(tenantId, viewId);
        entity.setStatus(0);
        goodsSpuMapper.updateById(entity);
    }

    @Override
    public GoodsSpuDetailVO getDetail(Long tenantId, String viewId) {
        return BeanUtil.copyProperties(getLive(tenantId, viewId), GoodsSpuDetailVO.class);
    }

    @Override
    public PageResult<GoodsSpuListVO> page(Long tenantId, GoodsSpuPageReq req) {
        // Category and brand filters are added only when non-blank, on top of the tenant, status,
        // name filter and ordering from query.
        LambdaQueryWrapper<GoodsSpu> q = query(tenantId, req.getKeyword())
                .eq(StrUtil.isNotBlank(req.getCategoryViewId()), GoodsSpu::getCategoryViewId, req.getCategoryViewId())
                .eq(StrUtil.isNotBlank(req.getBrandViewId()), GoodsSpu::getBrandViewId, req.getBrandViewId());
        // PageHelper 只分页紧随其后的一次查询，SKU数量统计须在其后
        PageHelper.startPage(req.getPageNum(), req.getPageSize());
        List<GoodsSpu> list = goodsSpuMapper.selectList(q);
        PageInfo<GoodsSpu> pageInfo = new PageInfo<>(list);
        return PageResult.of(toListVO(tenantId, list), pageInfo.getTotal());
    }

    @Override
    public List<GoodsSpuListVO> list(Long tenantId, String keyword) {
        // Same filters and order as page but unpaged, so every matching live SPU is returned with
        // its SKU count.
        return toListVO(tenantId, goodsSpuMapper.selectList(query(tenantId, keyword)));
    }

    private GoodsSpu getLive(Long tenantId, String viewId) {
        GoodsSpu entity = goodsSpuMapper.selectOne(new LambdaQueryWrapper<GoodsSpu>()
                .eq(BaseGoodsEntity::getTenantId, tenantId)
                .eq(BaseGoodsEntity::getStatus, 1)
                .eq(BaseGoodsEntity::getViewId, viewId));
        if (entity == null) {
            throw new BizException(ErrorCode.SPU_NOT_FOUND);
        }
        return entity;
    }

    /**
     * 租户内有效SPU，按名称关键词过滤，新建在前
     */
    private LambdaQueryWrapper<GoodsSpu> query(Long tenantId, String keyword) {
        return new LambdaQueryWrapper<GoodsSpu>()
                .eq(BaseGoodsEntity::getTenantId, tenantId)
                .eq(BaseGoodsEntity::getStatus, 1)
                .like(StrUtil.isNotBlank(keyword), GoodsSpu::getSpuName, keyword)
                .orderByDesc(BaseGoodsEntity::getCreateTime)
                .orderByDesc(BaseGoodsEntity::getId);
    }

    /**
     * 转为列表VO，并填入每个SPU下有效SKU的数量
     */
    private List<GoodsSpuListVO> toListVO(Long tenantId, List<GoodsSpu> list) {
        // An empty result returns early, so the count query is never sent with an empty viewId
        // list.
        if (list.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> viewIds = list.stream().map(BaseGoodsEntity::getViewId).collect(Collectors.toList());
        // One count call covers the whole list, keyed by SPU viewId.
        Map<String, Long> counts = goodsSkuMapper.countBySpuViewIds(tenantId, viewIds).stream()
                .collect(Collectors.toMap(SpuSkuCountVO::getSpuViewId, SpuSkuCountVO::getCnt));
        return list.stream().map(e -> {
            GoodsSpuListVO vo = BeanUtil.copyProperties(e, GoodsSpuListVO.class);
            // SPUs absent from the count result get 0; e.g. for SPUs a and b with counts {a=3}, a
            // shows 3 and b shows 0.
            vo.setSkuCount(counts.getOrDefault(e.getViewId(), 0L));
            return vo;
        }).collect(Collectors.toList());
    }
}
