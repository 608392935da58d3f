/*
 * Exposes activity create, read, update, delete and query endpoints under /api/activityInfo, each
 * passing the X-Tenant-Id header (1 when missing) to ActivityInfoService. Write endpoints return
 * an empty BaseResponse.success after the service call returns normally, and read endpoints wrap
 * the service result. Only save validates its body, and only page fills in defaults before calling
 * the service.
 */
package com.tormeria.mall.server.mall.activity.controller;

import com.tormeria.mall.server.mall.activity.dto.ActivityListReq;
import com.tormeria.mall.server.mall.activity.dto.SaveActivityDTO;
import com.tormeria.mall.server.mall.activity.entity.ActivityInfo;
import com.tormeria.mall.server.mall.activity.service.ActivityInfoService;
import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.common.api.PageResult;

import java.util.List;
import java.util.Map;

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
 * 活动主表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/activityInfo")
public class ActivityInfoController {

    @Resource
    private ActivityInfoService activityInfoService;

    /**
     * 保存或更新活动
     *
     * @param tenantId 租户ID（默认 1L）
     * @param dto 保存请求
     */
    @PostMapping("/save")
    public BaseResponse<Void> save(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @Valid @RequestBody SaveActivityDTO dto) {
        activityInfoService.save(tenantId, dto);
        // Success is reported only when save returns normally; if the service throws, the
        // exception propagates and this line is not reached.
        return BaseResponse.success();
    }

    /**
     * 按 viewId 读取活动详情
     *
     * @param tenantId 租户ID（默认 1L）
     * @param viewId 活动 viewId
     * @return 活动详情
     */
    @GetMapping("/detail")
    public BaseResponse<ActivityInfo> detail(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String viewId) {
        return BaseResponse.success(activityInfoService.getByViewId(tenantId, viewId));
    }

    /**
     * 分页查询活动列表
     *
     * @param tenantId 租户ID（默认 1L）
     * @param req 分页查询请求
     * @return 分页结果
     */
    @PostMapping("/page")
    public BaseResponse<PageResult<ActivityInfo>> page(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestBody ActivityListReq req) {
        // 设置默认分页参数
        if (req.getPageNum() == null) {
            // A missing page number becomes 1, so the first page is served; req is changed in
            // place before it is handed to the service.
            req.setPageNum(1);
        }
        // Only null is replaced here: explicit values such as 0 or a negative size reach the
        // service unchanged.
        if (req.getPageSize() == null) {
            req.setPageSize(10);
        }
        // Example: a body of {} reaches the service with pageNum 1 and pageSize 10, while an
        // absent body fails binding because @RequestBody is required by default.
        return BaseResponse.success(activityInfoService.page(tenantId, req));
    }

    /**
     * 删除活动
     *
     * @param tenantId 租户ID（默认 1L）
     * @param viewId 活动 viewId
     */
    @PostMapping("/delete")
    public BaseResponse<Void> delete(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String viewId) {
        // Although it removes data, this endpoint is a POST that takes viewId as a required query
        // parameter instead of a body.
        activityInfoService.delete(tenantId, viewId);
        return BaseResponse.success();
    }

    /**
     * 更新活动业务状态
     *
     * @param tenantId 租户ID（默认 1L）
     * @param viewId 活动 viewId
     * @param bizStatus 目标业务状态值
     */
    @PostMapping("/updateBizStatus")
    public BaseResponse<Void> updateBizStatus(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String viewId,
            @RequestParam Integer bizStatus) {
        // The handler applies no range check to bizStatus; the integer is forwarded exactly as
        // received.
        activityInfoService.updateBizStatus(tenantId, viewId, bizStatus);
        return BaseResponse.success();
    }

    /**
     * 按类型查询活动列表（简单查询，非分页）
     *
     * @param tenantId 租户ID（默认 1L）
     * @param activityType 活动类型
     * @return 活动列表
     */
    @GetMapping("/listByType")
    public BaseResponse<List<ActivityInfo>> listByType(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam Integer activityType) {
        return BaseResponse.success(activityInfoService.listByType(tenantId, activityType));
    }

    /**
     * 按类型分组统计活动数量
     *
     * @param tenantId 租户ID（默认 1L）
     * @return 类型 -> 数量 的映射
     */
    @GetMapping("/groupByType")
    public BaseResponse<Map<Integer, Long>> groupByType(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId) {
        // The service's map is returned as the response data, and JSON serialization writes the
        // integer activity types as object keys.
        return BaseResponse.success(activityInfoService.groupByType(tenantId));
    }
}
