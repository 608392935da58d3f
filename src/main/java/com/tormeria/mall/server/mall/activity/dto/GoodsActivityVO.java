package com.tormeria.mall.server.mall.activity.dto;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * 重复商品详情 VO
 * </p>
 *
 */
@Data
public class GoodsActivityVO {
    /**
     * 商品 viewId
     */
    private String goodsViewId;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 冲突的活动 viewId 列表
     */
    private List<String> activityViewIds;

    /**
     * 冲突的活动名称列表
     */
    private List<String> activityNames;
}
