/*
 * Manages goods SKUs per tenant on top of MyBatis-Plus: create, edit, single lookups, filtered
 * paging, batch field updates and generation of the next "SKU"-prefixed code. Reads and batch
 * writes start from liveQuery or liveUpdate, which limit them to the tenant's rows with status 1,
 * so rows with any other status are invisible to those methods. Goods codes are kept unique among
 * live rows by calling existsByCode before insert or update, and nextCode loops on existsByCode
 * until it reaches a free code.
 */
package com.tormeria.mall.server.mall.goods.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.tormeria.mall.server.mall.common.api.BizException;
import com.tormeria.mall.server.mall.common.api.ErrorCode;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuDetailVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuListVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuPageReq;
import com.tormeria.mall.server.mall.goods.entity.BaseGoodsEntity;
import com.tormeria.mall.server.mall.goods.entity.GoodsSku;
import com.tormeria.mall.server.mall.goods.mapper.GoodsSkuMapper;
import com.tormeria.mall.server.mall.goods.service.GoodsSkuService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品SKU服务实现
 */
@Service
public class GoodsSkuServiceImpl implements GoodsSkuService {

    /** 自动生成的商品编码前缀 */
    private static final String CODE_PREFIX = "SKU";

    @Resource
    private GoodsSkuMapper goodsSkuMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, GoodsSkuDTO dto) {
        // A null exclusion means every live row of the tenant counts, so any live SKU already
        // holding this code blocks the insert.
        if (existsByCode(tenantId, dto.getGoodsCode(), null)) {
            throw new BizException(ErrorCode.GOODS_CODE_EXISTS);
        }
        GoodsSku entity = new GoodsSku();
        BeanUtil.copyProperties(dto, entity);
        // The viewId is a fresh 32-character UUID without dashes and is the key callers use
        // afterwards; status 1 makes the row visible to liveQuery.
        entity.setViewId(IdUtil.fastSimpleUUID());
        entity.setTenantId(tenantId);
        entity.setStatus(1);
        goodsSkuMapper.insert(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Long tenantId, GoodsSkuDTO dto) {
        // Existence is checked first, so a missing or non-live SKU is reported as not found rather
        // than as a code clash.
        GoodsSku entity = getByViewId(tenantId, dto.getViewId());
        if (entity == null) {
            throw new BizException(ErrorCode.GOODS_NOT_FOUND);
        }
        // Passing the SKU's own viewId excludes it, so saving without changing the code does not
        // collide with itself, while another live SKU holding the code still does.
        if (existsByCode(tenantId, dto.getGoodsCode(), dto.getViewId())) {
            throw new BizException(ErrorCode.GOODS_CODE_EXISTS);
        }
        BeanUtil.copyProperties(dto, entity);
        goodsSkuMapper.updateById(entity);
    }

    @Override
    public GoodsSkuDetailVO getDetail(Long tenantId, String viewId) {
        // Unlike getByViewId, which returns null, this throws GOODS_NOT_FOUND for a missing or
        // non-live SKU.
        GoodsSku entity = getByViewId(tenantId, viewId);
        if (entity == null) {
            throw new BizException(ErrorCode.GOODS_NOT_FOUND);
        }
        return BeanUtil.copyProperties(entity, GoodsSkuDetailVO.class);
    }

    @Override
    public GoodsSku getByCode(Long tenantId, String code) {
        return goodsSkuMapper.selectOne(liveQuery(tenantId).eq(GoodsSku::getGoodsCode, code));
    }

    @Override
    public GoodsSku getByViewId(Long tenantId, String viewId) {
        return goodsSkuMapper.selectOne(liveQuery(tenantId).eq(BaseGoodsEntity::getViewId, viewId));
    }

    @Override
    public PageResult<GoodsSkuListVO> page(Long tenantId, GoodsSkuPageReq req) {
        LambdaQueryWrapper<GoodsSku> q = liveQuery(tenantId);
        if (StrUtil.isNotBlank(req.getKeyword())) {
            // The keyword match is wrapped in and(...) so its OR stays in brackets; without that,
            // a name or code match could escape the tenant and status conditions.
            q.and(w -> w.like(GoodsSku::getGoodsName, req.getKeyword())
                    .or().like(GoodsSku::getGoodsCode, req.getKeyword()));
        }
        // Each filter is added only when its request value is present (non-blank text, non-null
        // number); ordering by id after createTime gives a fixed order for rows created at the
        // same time.
        q.eq(StrUtil.isNotBlank(req.getCategoryViewId()), GoodsSku::getCategoryViewId, req.getCategoryViewId())
                .eq(StrUtil.isNotBlank(req.getBrandViewId()), GoodsSku::getBrandViewId, req.getBrandViewId())
                .eq(req.getLifeCycle() != null, GoodsSku::getLifeCycle, req.getLifeCycle())
                .eq(req.getGoodsStatus() != null, GoodsSku::getGoodsStatus, req.getGoodsStatus())
                .orderByDesc(BaseGoodsEntity::getCreateTime)
                .orderByDesc(BaseGoodsEntity::getId);
        // PageHelper 只分页紧随其后的一次查询
        PageHelper.startPage(req.getPageNum(), req.getPageSize());
        List<GoodsSku> list = goodsSkuMapper.selectList(q);
        // PageInfo reads the total from the paged list returned by that query, so it must wrap
        // that very list.
        PageInfo<GoodsSku> pageInfo = new PageInfo<>(list);
        return PageResult.of(toListVO(list), pageInfo.getTotal());
    }

    /**
     * 前缀加8位序号，序号接续租户最新一个带该前缀的商品编码；若已被占用则顺延
     */
    @Override
    public String nextCode(Long tenantId) {
        // Unlike liveQuery this lookup has no status filter, so non-live SKUs also seed the
        // sequence; the latest is taken by highest id, not by highest code.
        GoodsSku last = goodsSkuMapper.selectOne(new LambdaQueryWrapper<GoodsSku>()
                .eq(BaseGoodsEntity::getTenantId, tenantId)
                .likeRight(GoodsSku::getGoodsCode, CODE_PREFIX)
                .orderByDesc(BaseGoodsEntity::getId)
                .last("LIMIT 1"));
        // Example: if the last code is "SKU00000042", parseSeq gives 42 and the first candidate is
        // "SKU00000043"; with no prior code it starts at "SKU00000001".
        long seq = last != null ? parseSeq(last.getGoodsCode()) + 1L : 1L;
        String code = CODE_PREFIX + String.format("%08d", seq);
        // Each taken candidate bumps seq by one; a number beyond eight digits simply prints wider,
        // since %08d only pads.
        while (existsByCode(tenantId, code, null)) {
            code = CODE_PREFIX + String.format("%08d", ++seq);
        }
        return code;
    }

    /**
     * Returns the digits after the prefix, or 0 when they are not numeric, e.g. "SKUAB12" gives 0
     * so the first candidate becomes "SKU00000001"; the catch also turns a null code or a digit
     * run too large for a long into 0.
     */
    private long parseSeq(String code) {
        try {
            String seq = code.substring(CODE_PREFIX.length());
            return StrUtil.isNumeric(seq) ? Long.parseLong(seq) : 0L;
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public boolean existsByCode(Long tenantId, String goodsCode, String excludeViewId) {
        // With a blank excludeViewId the ne condition is dropped, so the count covers all live
        // rows of the tenant holding goodsCode.
        LambdaQueryWrapper<GoodsSku> q = liveQuery(tenantId).eq(GoodsSku::getGoodsCode, goodsCode)
                .ne(StrUtil.isNotBlank(excludeViewId), BaseGoodsEntity::getViewId, excludeViewId);
        return goodsSkuMapper.selectCount(q) > 0;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateLifeCycle(Long tenantId, List<String> viewIdList, Integer lifeCycle, String reason) {
        // The new values reach only those listed viewIds that are live and belong to the tenant;
        // other ids are left unchanged without error.
        batchUpdate(viewIdList, liveUpdate(tenantId)
                .set(GoodsSku::getLifeCycle, lifeCycle)
                .set(GoodsSku::getReason, reason));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateGoodsStatus(Long tenantId, List<String> viewIdList, Integer goodsStatus) {
        batchUpdate(viewIdList, liveUpdate(tenantId).set(GoodsSku::getGoodsStatus, goodsStatus));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateCategory(Long tenantId, List<String> viewIdList, String categoryViewId) {
        batchUpdate(viewIdList, liveUpdate(tenantId).set(GoodsSku::getCategoryViewId, categoryViewId));
    }

    /**
     * Base condition for the reads here: tenant match plus status 1.
     */
    private LambdaQueryWrapper<GoodsSku> liveQuery(Long tenantId) {
        return new LambdaQueryWrapper<GoodsSku>()
                .eq(BaseGoodsEntity::getTenantId, tenantId)
                .eq(BaseGoodsEntity::getStatus, 1);
    }

    /**
     * Same scoping as liveQuery, used by the batch update methods.
     */
    private LambdaUpdateWrapper<GoodsSku> liveUpdate(Long tenantId) {
        return new LambdaUpdateWrapper<GoodsSku>()
                .eq(BaseGoodsEntity::getTenantId, tenantId)
                .eq(BaseGoodsEntity::getStatus, 1);
    }

    /**
     * 按 viewId 批量更新；空实体用于自动填充 updateTime
     */
    private void batchUpdate(List<String> viewIdList, LambdaUpdateWrapper<GoodsSku> u) {
        // With no ids the method returns before building an IN condition, so no update statement
        // is sent.
        if (CollUtil.isEmpty(viewIdList)) {
            return;
        }
        goodsSkuMapper.update(new GoodsSku(), u.in(BaseGoodsEntity::getViewId, viewIdList));
    }

    /**
     * Copies same-named properties of each entity into a list VO, keeping the query order.
     */
    private List<GoodsSkuListVO> toListVO(List<GoodsSku> list) {
        return list.stream().map(e -> BeanUtil.copyProperties(e, GoodsSkuListVO.class)).collect(Collectors.toList());
    }
}
