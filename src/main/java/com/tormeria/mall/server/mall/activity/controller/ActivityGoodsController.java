/*
 * Exposes activity-goods queries over HTTP under /api/activityGoods. Each handler reads the tenant
 * from the X-Tenant-Id header, using 1 when the header is absent, and passes it with the request
 * data to ActivityGoodsService. The service result is wrapped in BaseResponse.success, and nothing
 * beyond binding and validation happens here.
 */
package com.tormeria.mall.server.mall.activity.controller;

import com.tormeria.mall.server.mall.activity.dto.GoodsActivityVO;
import com.tormeria.mall.server.mall.activity.dto.RepeatGoodsReq;
import com.tormeria.mall.server.mall.activity.service.ActivityGoodsService;
import com.tormeria.mall.server.mall.common.api.BaseResponse;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 活动商品 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/activityGoods")
public class ActivityGoodsController {

    @Resource
    private ActivityGoodsService activityGoodsService;

    /**
     * 查询重复商品
     *
     * @param tenantId 租户ID（默认 1L）
     * @param req 请求参数
     * @return 重复商品列表
     */
    @PostMapping("/repeatGoodsList")
    public BaseResponse<List<GoodsActivityVO>> repeatGoodsList(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @Valid @RequestBody RepeatGoodsReq req) {
        // @Valid checks the @NotEmpty rule on activityViewIds during binding, so a body whose list
        // is null or empty is rejected before the service is called.
        return BaseResponse.success(activityGoodsService.repeatGoodsList(tenantId, req));
    }

    /**
     * 按活动 viewId 列出商品 viewId 列表
     * Controller 层仅做参数校验和转发，业务逻辑在 Service 层
     *
     * @param tenantId 租户ID（默认 1L）
     * @param activityViewId 活动 viewId
     * @return 商品 viewId 列表
     */
    @GetMapping("/listGoodsViewIdsByActivity")
    public BaseResponse<List<String>> listGoodsViewIdsByActivity(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String activityViewId) {
        // activityViewId is a required query parameter with no default, so a request without it
        // fails binding before the service is reached.
        return BaseResponse.success(activityGoodsService.listGoodsViewIdsByActivity(tenantId, activityViewId));
    }
}
