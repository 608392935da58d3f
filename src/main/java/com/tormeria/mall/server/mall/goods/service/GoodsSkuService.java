package com.tormeria.mall.server.mall.goods.service;

import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuDetailVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuListVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuPageReq;
import com.tormeria.mall.server.mall.goods.entity.GoodsSku;

import java.util.List;

/**
 * 商品SKU服务，按租户隔离，前端以 viewId 标识商品
 */
public interface GoodsSkuService {

    /**
     * 新增商品，商品编码在租户内唯一
     */
    void save(Long tenantId, GoodsSkuDTO dto);

    /**
     * 按 viewId 编辑商品
     */
    void update(Long tenantId, GoodsSkuDTO dto);

    /**
     * 商品详情，不存在时抛出 GOODS_NOT_FOUND
     */
    GoodsSkuDetailVO getDetail(Long tenantId, String viewId);

    /**
     * 按商品编码查询，不存在返回 null
     */
    GoodsSku getByCode(Long tenantId, String code);

    /**
     * 按 viewId 查询有效商品，不存在返回 null
     */
    GoodsSku getByViewId(Long tenantId, String viewId);

    /**
     * 分页查询
     */
    PageResult<GoodsSkuListVO> page(Long tenantId, GoodsSkuPageReq req);

    /**
     * 生成下一个商品编码
     */
    String nextCode(Long tenantId);

    /**
     * 商品编码是否已被占用
     *
     * @param excludeViewId 编辑时排除本商品 viewId，可为空
     */
    boolean existsByCode(Long tenantId, String goodsCode, String excludeViewId);

    /**
     * 批量修改生命周期
     */
    void updateLifeCycle(Long tenantId, List<String> viewIdList, Integer lifeCycle, String reason);

    /**
     * 批量修改商品状态
     */
    void updateGoodsStatus(Long tenantId, List<String> viewIdList, Integer goodsStatus);

    /**
     * 批量修改所属分类
     */
    void updateCategory(Long tenantId, List<String> viewIdList, String categoryViewId);
}
