package com.tormeria.mall.server.mall.goods.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.mall.server.mall.common.context.MallPlatformOrgan;
import com.tormeria.mall.server.mall.goods.dto.GoodsBrandDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsBrandPageVO;
import com.tormeria.mall.server.mall.goods.entity.GoodsBrand;

import java.util.List;

/**
 * 商品品牌服务，按租户、渠道、机构隔离，前端以 viewId 标识品牌
 */
public interface GoodsBrandService {

    /**
     * 新增品牌
     */
    void save(MallPlatformOrgan ctx, GoodsBrandDTO dto);

    /**
     * 按 viewId 修改品牌，不存在时抛出 BRAND_NOT_FOUND
     */
    void update(MallPlatformOrgan ctx, GoodsBrandDTO dto);

    /**
     * 逻辑删除品牌，不存在时抛出 BRAND_NOT_FOUND
     */
    void delete(MallPlatformOrgan ctx, String viewId);

    /**
     * 品牌详情，不存在时抛出 BRAND_NOT_FOUND
     */
    GoodsBrandDTO getByViewId(MallPlatformOrgan ctx, String viewId);

    /**
     * 按名称模糊分页查询
     */
    IPage<GoodsBrand> pageByName(MallPlatformOrgan ctx, String name, int pageNum, int pageSize);

    /**
     * 填充各品牌被有效SKU引用的数量，无引用为 0
     */
    List<GoodsBrandPageVO> fillSkuCount(MallPlatformOrgan ctx, List<GoodsBrandPageVO> voList);

    /**
     * 按名称模糊查询全部品牌
     */
    List<GoodsBrand> listByName(MallPlatformOrgan ctx, String name);
}
