package com.tormeria.mall.server.mall.goods.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.goods.dto.BrandCountVO;
import com.tormeria.mall.server.mall.goods.entity.GoodsBrand;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 商品品牌 Mapper
 */
@Mapper
public interface GoodsBrandMapper extends BaseMapper<GoodsBrand> {

    /**
     * 统计各品牌下有效SKU数量，按租户隔离；无SKU的品牌不在结果中
     */
    @Select("<script>"
            + "SELECT brand_view_id AS brandViewId, COUNT(*) AS cnt FROM goods_sku"
            + " WHERE tenant_id = #{tenantId} AND status = 1 AND brand_view_id IN"
            + " <foreach collection='brandViewIds' item='brandViewId' open='(' separator=',' close=')'>#{brandViewId}</foreach>"
            + " GROUP BY brand_view_id"
            + "</script>")
    List<BrandCountVO> countSkuByBrand(@Param("tenantId") Long tenantId,
                                       @Param("brandViewIds") List<String> brandViewIds);
}
