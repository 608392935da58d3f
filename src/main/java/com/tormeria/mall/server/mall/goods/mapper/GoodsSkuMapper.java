package com.tormeria.mall.server.mall.goods.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.mall.server.mall.goods.dto.SpuSkuCountVO;
import com.tormeria.mall.server.mall.goods.entity.GoodsSku;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 商品SKU Mapper
 */
@Mapper
public interface GoodsSkuMapper extends BaseMapper<GoodsSku> {

    /**
     * 按 spu_view_id 统计租户内有效SKU数量，viewIds 不可为空
     */
    @Select({"<script>",
            "SELECT spu_view_id AS spuViewId, COUNT(*) AS cnt FROM goods_sku",
            "WHERE tenant_id = #{tenantId} AND status = 1 AND spu_view_id IN",
            "<foreach collection='viewIds' item='v' open='(' separator=',' close=')'>#{v}</foreach>",
            "GROUP BY spu_view_id",
            "</script>"})
    List<SpuSkuCountVO> countBySpuViewIds(@Param("tenantId") Long tenantId, @Param("viewIds") List<String> viewIds);
}
