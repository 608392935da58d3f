/*
 * REST endpoints under /api/goodsSpu to save, update, delete, fetch, page and list goods SPUs.
 * Each handler reads the tenant id from the X-Tenant-Id header, passes it and the request data to
 * GoodsSpuService, and wraps the result in BaseResponse.success. When the header is absent, Spring
 * supplies "1", so such calls act on tenant 1. Only save and update bodies are bean-validated, and
 * only page adjusts its input before delegating.
 */
package com.tormeria.mall.server.mall.goods.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuDetailVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuListVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSpuPageReq;
import com.tormeria.mall.server.mall.goods.service.GoodsSpuService;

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
 * 商品SPU控制器
 * 
 * @description: 提供商品SPU的增删改查接口.
 */
@RestController
@RequestMapping("/api/goodsSpu")
public class GoodsSpuController {

    /**
     * 服务.
     */
    @Resource
    private GoodsSpuService goodsSpuService;

    /**
     * 保存商品SPU.
     * @param tenantId tenantId
     * @param dto dto
     * @return 空
     */
    @PostMapping("/save")
    public BaseResponse<Void> save(
            @RequestHeader(value = "X-Tenant-Id", defaultValue = "1") final Long tenantId,
            @Valid @RequestBody final GoodsSpuDTO dto) {
        // @Valid rejects a DTO with failing constraints before this body runs, so the service only
        // receives validated input.
        goodsSpuService.save(tenantId, dto);
        // Success is returned only if the service call completes without throwing; exceptions
        // propagate past this method.
        return BaseResponse.success();
    }

    /**
     * 更新商品SPU.
     * @param tenantId tenantId
     * @param dto dto
     * @return 空
     */
    @PostMapping("/update")
    public BaseResponse<Void> update(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") final Long tenantId,
                                     @Valid @RequestBody final GoodsSpuDTO dto) {
        // Update accepts the same GoodsSpuDTO type as save and applies the same bean validation
        // before reaching the service.
        goodsSpuService.update(tenantId, dto);
        return BaseResponse.success();
    }

    /**
     * 删除商品.
     * @param tenantId tenantId
     * @param viewId 商品SPU viewId
     * @return 空
     */
    @PostMapping("/delete")
    public BaseResponse<Void> delete(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") final Long tenantId,
                                     @RequestParam final String viewId) {
        // viewId is a required query parameter, so a request without it is rejected before this
        // method runs.
        goodsSpuService.delete(tenantId, viewId);
        return BaseResponse.success();
    }

    /**
     * 返回商品SPU详情.
     * @param tenantId tenantId
     * @param viewId 商品SPUviewId
     * @return Vo
     */
    @GetMapping("/detail")
    public BaseResponse<GoodsSpuDetailVO> detail(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") final Long tenantId,
                                                 @RequestParam final String viewId) {
        // The returned object is wrapped as is; this method adds no null or existence check.
        GoodsSpuDetailVO vo = goodsSpuService.getDetail(tenantId, viewId);
        return BaseResponse.success(vo);
    }

    /**
     * 分页查询商品SPU.
     * @param tenantId  tenantId
     * @param req DTO
     * @return 分页
     */
    @PostMapping("/page")
    public BaseResponse<PageResult<GoodsSpuListVO>> page(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") final Long tenantId,
                                                         @RequestBody final GoodsSpuPageReq req) {
        //  分页参数检查
        if (req.getPageNum() == null) {
            // Only null values get defaults: a body of {"pageSize":20} becomes pageNum 1 and
            // pageSize 20. Explicit zero or negative values pass through unchanged.
            req.setPageNum(1);
        }
        if (req.getPageSize() == null) {
            req.setPageSize(10);
        }
        // The request object was modified in place above, so the service sees the defaulted paging
        // values.
        PageResult<GoodsSpuListVO> result = goodsSpuService.page(tenantId, req);
        return BaseResponse.success(result);
    }

    /**
     * 查询商品SPU列表.
     * @param tenantId tenantId
     * @param keyword 关键词
     * @return 列表
     */
    @GetMapping("/list")
    public BaseResponse<List<GoodsSpuListVO>> list(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") final Long tenantId,
                                                   @RequestParam(required = false) final String keyword) {
        // keyword is optional and is passed as null when the parameter is omitted.
        List<GoodsSpuListVO> list = goodsSpuService.list(tenantId, keyword);
        return BaseResponse.success(list);
    }
}
