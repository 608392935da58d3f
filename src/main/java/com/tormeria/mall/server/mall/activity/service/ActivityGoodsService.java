package com.tormeria.mall.server.mall.activity.service;

import com.tormeria.mall.server.mall.activity.dto.GoodsActivityVO;
import com.tormeria.mall.server.mall.activity.dto.RepeatGoodsReq;

import java.util.List;

/**
 * 商品活动关联服务接口。
 */
public interface ActivityGoodsService {

    /**
     * 重复商品列表：同一商品同时参与多个活动时返回。
     *
     * @param tenantId   租户 id
     * @param req        包含 activityViewIds，为空时返回空列表
     */
    List<GoodsActivityVO> repeatGoodsList(Long tenantId, RepeatGoodsReq req);

    /**
     * 获取某个活动下的所有商品 viewId（去重）。
     */
    List<String> listGoodsViewIdsByActivity(Long tenantId, String activityViewId);
}
