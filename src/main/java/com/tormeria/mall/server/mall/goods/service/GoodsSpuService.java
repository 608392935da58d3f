package com.tormeria.mall.server.mall.goods.service;

import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuDetailVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuListVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuPageReq;

import java.util.List;

/**
 * 商品SPU服务，按租户隔离，前端以 viewId 标识SPU
 */
public interface GoodsSpuService {

    /**
     * 新增SPU
     */
    void save(Long tenantId, GoodsSpuDTO dto);

    /**
     * 按 viewId 编辑SPU，不存在时抛出 SPU_NOT_FOUND
     */
    void update(Long tenantId, GoodsSpuDTO dto);

    /**
     * 删除SPU（置为删除状态），不存在时抛出 SPU_NOT_FOUND
     */
    void delete(Long tenantId, String viewId);

    /**
     * SPU详情，不存在时抛出 SPU_NOT_FOUND
     */
    GoodsSpuDetailVO getDetail(Long tenantId, String viewId);

    /**
     * 分页查询，带SKU数量
     */
    PageResult<GoodsSpuListVO> page(Long tenantId, GoodsSpuPageReq req);

    /**
     * 按名称关键词查询全部，带SKU数量
     */
    List<GoodsSpuListVO> list(Long tenantId, String keyword);
}
