/*
 * Manages per-organization payment channel settings for a tenant: saving, fetching one, and
 * listing with filters. The tenant comes from the X-Tenant-Id header and defaults to 1 when
 * absent. Every endpoint delegates directly to OrganPayConfigService and wraps its result in
 * BaseResponse.success. Save accepts a validated body, while get and list take query parameters.
 * In get, appCode and organCode are mandatory; in list, every filter is optional.
 */
package com.tormeria.mall.server.mall.order.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.order.pay.OrganPayConfigService;
import com.tormeria.mall.server.mall.order.pay.dto.OrganPayConfigSaveDTO;
import com.tormeria.mall.server.mall.order.pay.dto.OrganPayConfigVO;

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
 * 机构支付渠道配置管理
 *
 * 接口列表：
 *  - POST /api/organPayConfig/save  保存/更新机构支付渠道配置
 *  - GET  /api/organPayConfig/get   查询指定机构的配置
 *  - GET  /api/organPayConfig/list  多条件查询机构配置列表
 */
@RestController
@RequestMapping("/api/organPayConfig")
public class OrganPayConfigController {

    /**
     * Sole dependency; all three endpoints delegate to it.
     */
    @Resource
    private OrganPayConfigService organPayConfigService;

    /**
     * 保存或更新机构支付渠道配置
     */
    @PostMapping("/save")
    public BaseResponse<Void> save(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestBody @Valid OrganPayConfigSaveDTO dto) {
        // @Valid makes Spring run bean validation on the body before this call, so a DTO that
        // breaks its constraints never reaches the service; whether this inserts or updates is
        // decided inside the service.
        organPayConfigService.save(tenantId, dto);
        return BaseResponse.success();
    }

    /**
     * 查询指定机构的支付渠道配置
     *
     * @param appCode    前端渠道标识（必填）
     * @param organCode  机构编码（必填）
     * @param payChannel 支付渠道（可选）
     */
    @GetMapping("/get")
    public BaseResponse<OrganPayConfigVO> get(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam String appCode,
            @RequestParam String organCode,
            @RequestParam(required = false) String payChannel) {
        // payChannel is null when omitted, leaving the service to pick among that organization's
        // channels; a missing appCode or organCode is rejected by Spring before this line.
        OrganPayConfigVO vo = organPayConfigService.get(tenantId, appCode, organCode, payChannel);
        return BaseResponse.success(vo);
    }

    /**
     * 多条件查询机构配置列表
     *
     * 支持按 appCode、organCode、payChannel 过滤（均可选）
     */
    @GetMapping("/list")
    public BaseResponse<List<OrganPayConfigVO>> list(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
            @RequestParam(required = false) String appCode,
            @RequestParam(required = false) String organCode,
            @RequestParam(required = false) String payChannel) {
        // Any omitted filter is passed as null, so a request with no parameters hands the service
        // three nulls plus the tenant.
        List<OrganPayConfigVO> list = organPayConfigService.list(tenantId, appCode, organCode, payChannel);
        return BaseResponse.success(list);
    }
}
