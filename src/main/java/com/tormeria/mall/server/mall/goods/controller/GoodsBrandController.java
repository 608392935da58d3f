/*
 * Exposes brand create, update, delete, detail, paged list and unpaged list endpoints under
 * /api/goodsBrand. Every handler builds a MallPlatformOrgan from the X-Tenant-Id, X-App-Code and
 * X-Organ-Code headers and hands it, with the request data, to GoodsBrandService, which does the
 * storage work. Mutating calls return an empty success response. The read calls turn entities into
 * DTOs or page VOs by property copying before wrapping them in BaseResponse.
 */
package com.tormeria.mall.server.mall.goods.controller;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.common.context.MallPlatformOrgan;
import com.tormeria.mall.server.mall.goods.dto.GoodsBrandDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsBrandPageVO;
import com.tormeria.mall.server.mall.goods.entity.GoodsBrand;
import com.tormeria.mall.server.mall.goods.service.GoodsBrandService;

import java.util.ArrayList;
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
@RequestMapping("/api/goodsBrand")
public class GoodsBrandController {

    @Resource
    private GoodsBrandService goodsBrandService;

    /**
     * 保存品牌
     */
    @PostMapping("/save")
    public BaseResponse<Void> save(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                   @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                   @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                   @Valid @RequestBody GoodsBrandDTO dto) {
        // Missing headers fall back to tenant 1 and to an app and organ code of "default", so a
        // request without them still writes into that default scope.
        goodsBrandService.save(MallPlatformOrgan.of(appCode, organCode, tenantId), dto);
        return BaseResponse.success();
    }

    /**
     * 更新品牌
     */
    @PostMapping("/update")
    public BaseResponse<Void> update(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                     @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                     @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                     @Valid @RequestBody GoodsBrandDTO dto) {
        // The DTO passes @Valid checks before this runs; a failing constraint stops the request
        // before it reaches the service.
        goodsBrandService.update(MallPlatformOrgan.of(appCode, organCode, tenantId), dto);
        return BaseResponse.success();
    }

    /**
     * 删除品牌
     */
    @PostMapping("/delete")
    public BaseResponse<Void> delete(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                     @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                     @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                     @RequestParam String viewId) {
        // viewId is a required query parameter; if it is omitted, Spring rejects the request
        // before this line runs.
        goodsBrandService.delete(MallPlatformOrgan.of(appCode, organCode, tenantId), viewId);
        return BaseResponse.success();
    }

    /**
     * 根据viewId查询品牌详情
     */
    @GetMapping("/detail")
    public BaseResponse<GoodsBrandDTO> detail(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                              @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                              @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                              @RequestParam String viewId) {
        // The controller does no null check, so whatever the service returns for an unknown viewId
        // goes to the client unchanged.
        GoodsBrandDTO dto = goodsBrandService.getByViewId(MallPlatformOrgan.of(appCode, organCode, tenantId), viewId);
        return BaseResponse.success(dto);
    }

    /**
     * 分页查询品牌列表
     */
    @GetMapping("/page")
    public BaseResponse<PageResult<GoodsBrandPageVO>> page(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                           @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                                           @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                                           @RequestParam(required = false) String name,
                                                           @RequestParam(defaultValue = "1") int pageNum,
                                                           @RequestParam(defaultValue = "10") int pageSize) {
        // One context object is reused for both the page query and the SKU count fill, so both run
        // in the same scope.
        MallPlatformOrgan ctx = MallPlatformOrgan.of(appCode, organCode, tenantId);
        // name is optional; pageNum and pageSize default to 1 and 10 when absent.
        IPage<GoodsBrand> page = goodsBrandService.pageByName(ctx, name, pageNum, pageSize);

        List<GoodsBrandPageVO> voList = new ArrayList<>();
        // Each entity is copied into a VO by matching property names. VO fields with no same-named
        // entity property are left at their defaults here.
        for (GoodsBrand record : page.getRecords()) {
            GoodsBrandPageVO vo = new GoodsBrandPageVO();
            BeanUtil.copyProperties(record, vo);
            voList.add(vo);
        }
        // The result is assigned back because the service may return a different list rather than
        // mutate the given one. An empty page still goes through this call.
        voList = goodsBrandService.fillSkuCount(ctx, voList);
        // The total comes from the query, not from voList, so it counts all matching brands: 23
        // matches with pageSize 10 give 10 records and a total of 23 on page 1.
        return BaseResponse.success(PageResult.of(voList, page.getTotal()));
    }

    /**
     * 品牌列表（不分页）
     */
    @GetMapping("/list")
    public BaseResponse<List<GoodsBrandDTO>> list(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                  @RequestHeader(value = "X-App-Code", defaultValue = "default") String appCode,
                                                  @RequestHeader(value = "X-Organ-Code", defaultValue = "default") String organCode,
                                                  @RequestParam(required = false) String name) {
        MallPlatformOrgan ctx = MallPlatformOrgan.of(appCode, organCode, tenantId);
        // With no paging, every brand in this scope that matches the optional name is loaded at
        // once.
        List<GoodsBrand> list = goodsBrandService.listByName(ctx, name);
        List<GoodsBrandDTO> dtoList = new ArrayList<>();
        for (GoodsBrand brand : list) {
            GoodsBrandDTO dto = new GoodsBrandDTO();
            // Converted to the same DTO type that detail returns, with no SKU count fill.
            BeanUtil.copyProperties(brand, dto);
            dtoList.add(dto);
        }
        return BaseResponse.success(dtoList);
    }
}
