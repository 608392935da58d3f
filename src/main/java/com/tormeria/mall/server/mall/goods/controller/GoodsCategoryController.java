/*
 * Exposes category save, delete and tree endpoints under /api/goodsCategory. Each handler builds a
 * MallPlatformOrgan from the X-Tenant-Id, X-App-Code and X-Organ-Code headers and delegates to
 * GoodsCategoryService. When the headers are missing, the tenant defaults to 1 and both codes to
 * "default". Save and delete return an empty success body, and tree returns the service's nested
 * VO list as it is.
 */
package com.tormeria.mall.server.mall.goods.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.common.context.MallPlatformOrgan;
import com.tormeria.mall.server.mall.goods.dto.GoodsCategoryDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsCategoryTreeVO;
import com.tormeria.mall.server.mall.goods.service.GoodsCategoryService;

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

@RestController
@RequestMapping("/api/goodsCategory")
public class GoodsCategoryController {

    @Resource
    private GoodsCategoryService goodsCategoryService;

    /**
     * 保存分类
     */
    @PostMapping("/save")
    public BaseResponse<Void> save(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                   @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                   @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                   @Valid @RequestBody GoodsCategoryDTO dto) {
        // The DTO passes @Valid checks before this call, and the controller passes it on without
        // inspecting any field.
        goodsCategoryService.save(MallPlatformOrgan.of(appCode, organCode, tenantId), dto);
        return BaseResponse.success();
    }

    /**
     * 删除分类
     */
    @PostMapping("/delete")
    public BaseResponse<Void> delete(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                     @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                     @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                     @RequestParam String viewId) {
        // The deletion target is the viewId query parameter, which Spring requires; what happens
        // to child categories or linked goods is up to the service.
        goodsCategoryService.delete(MallPlatformOrgan.of(appCode, organCode, tenantId), viewId);
        return BaseResponse.success();
    }

    /**
     * 分类树
     */
    @GetMapping("/tree")
    public BaseResponse<List<GoodsCategoryTreeVO>> tree(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                        @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                                        @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                                        @RequestParam(required = false) String name) {
        // name is optional and is forwarded even when null, leaving it to the service to return
        // the full tree or a filtered one.
        List<GoodsCategoryTreeVO> list = goodsCategoryService.tree(MallPlatformOrgan.of(appCode, organCode, tenantId), name);
        return BaseResponse.success(list);
    }
}
