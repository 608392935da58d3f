/*
 * Exposes SKU endpoints under /api/goodsSku for create, edit, lookup, paging, code generation and
 * batch status changes. Unlike the brand and category controllers, it scopes requests only by the
 * X-Tenant-Id header, which defaults to 1 and is passed to GoodsSkuService as a raw Long. Most
 * handlers forward request data unchanged. The exceptions are the lookup by code, which chains two
 * service calls, the paging defaults, and checkCode, which inverts the service's answer.
 */
package com.tormeria.mall.server.mall.goods.controller;

import com.tormeria.mall.server.mall.common.api.BaseResponse;
import com.tormeria.mall.server.mall.common.api.PageResult;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuDTO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuDetailVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuListVO;
import com.tormeria.mall.server.mall.goods.dto.GoodsSkuPageReq;
import com.tormeria.mall.server.mall.goods.entity.GoodsSku;
import com.tormeria.mall.server.mall.goods.service.GoodsSkuService;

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
 * 商品SKU 前端接口
 * 前端通过viewId进行操作，租户取自请求头X-Tenant-Id
 */
@RestController
@RequestMapping("/api/goodsSku")
public class GoodsSkuController {

    @Resource
    private GoodsSkuService goodsSkuService;

    /**
     * 新增商品
     */
    @PostMapping("/save")
    public BaseResponse<Void> save(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                   @Valid @RequestBody GoodsSkuDTO dto) {
        // No app or organ code reaches the service here; the tenant id alone scopes the new SKU.
        goodsSkuService.save(tenantId, dto);
        return BaseResponse.success();
    }

    /**
     * 编辑商品
     */
    @PostMapping("/update")
    public BaseResponse<Void> update(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                     @Valid @RequestBody GoodsSkuDTO dto) {
        goodsSkuService.update(tenantId, dto);
        return BaseResponse.success();
    }

    /**
     * 根据viewId查询商品详情
     */
    @GetMapping("/detail")
    public BaseResponse<GoodsSkuDetailVO> detail(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                 @RequestParam String viewId) {
        GoodsSkuDetailVO vo = goodsSkuService.getDetail(tenantId, viewId);
        return BaseResponse.success(vo);
    }

    /**
     * 根据商品编码查询商品详情
     */
    @GetMapping("/getByCode")
    public BaseResponse<GoodsSkuDetailVO> getByCode(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                    @RequestParam String code) {
        // The code is resolved to an entity first so that its viewId can be fed to getDetail,
        // which builds the detail view.
        GoodsSku sku = goodsSkuService.getByCode(tenantId, code);
        if (sku == null) {
            // An unknown code gets a success response with a null body, not an error, so clients
            // must check for null.
            return BaseResponse.success(null);
        }
        // A second lookup by viewId; the entity already loaded is not reused for the detail.
        GoodsSkuDetailVO vo = goodsSkuService.getDetail(tenantId, sku.getViewId());
        return BaseResponse.success(vo);
    }

    /**
     * 分页查询商品列表
     */
    @PostMapping("/page")
    public BaseResponse<PageResult<GoodsSkuListVO>> page(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                         @RequestBody GoodsSkuPageReq req) {
        // The body may omit the paging fields, so they are set to page 1 and size 10 on the
        // request object before the service reads them.
        if (req.getPageNum() == null) {
            req.setPageNum(1);
        }
        if (req.getPageSize() == null) {
            req.setPageSize(10);
        }
        PageResult<GoodsSkuListVO> result = goodsSkuService.page(tenantId, req);
        return BaseResponse.success(result);
    }

    /**
     * 生成下一个商品编码
     */
    @GetMapping("/nextCode")
    public BaseResponse<String> nextCode(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId) {
        // Relays whatever code the service generates for this tenant.
        String code = goodsSkuService.nextCode(tenantId);
        return BaseResponse.success(code);
    }

    /**
     * 校验商品编码唯一性
     */
    @PostMapping("/checkCode")
    public BaseResponse<Boolean> checkCode(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                           @RequestParam String goodsCode,
                                           @RequestParam(required = false) String excludeViewId) {
        // excludeViewId is optional, so the same check serves both a new SKU and the edit of one
        // that already owns the code.
        boolean exists = goodsSkuService.existsByCode(tenantId, goodsCode, excludeViewId);
        // Negated so the response means "available": existsByCode true yields false, and a code
        // that no SKU uses yields true.
        return BaseResponse.success(!exists);
    }

    /**
     * 批量修改商品生命周期
     */
    @PostMapping("/updateLifeCycle")
    public BaseResponse<Void> updateLifeCycle(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                              @RequestParam List<String> viewIdList,
                                              @RequestParam Integer lifeCycle,
                                              @RequestParam(required = false) String reason) {
        // viewIdList binds from repeated or comma-separated query parameters, so viewIdList=a,b
        // gives two ids; reason is optional.
        goodsSkuService.updateLifeCycle(tenantId, viewIdList, lifeCycle, reason);
        return BaseResponse.success();
    }

    /**
     * 批量修改商品上下架状态
     */
    @PostMapping("/updateGoodsStatus")
    public BaseResponse<Void> updateGoodsStatus(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                                @RequestParam List<String> viewIdList,
                                                @RequestParam Integer goodsStatus) {
        // goodsStatus is passed through without checks here; the service decides which values are
        // allowed.
        goodsSkuService.updateGoodsStatus(tenantId, viewIdList, goodsStatus);
        return BaseResponse.success();
    }

    /**
     * 批量修改商品所属分类
     */
    @PostMapping("/updateCategory")
    public BaseResponse<Void> updateCategory(@RequestHeader(value = "X-Tenant-Id", defaultValue = "1") Long tenantId,
                                             @RequestParam List<String> viewIdList,
                                             @RequestParam String categoryViewId) {
        // The category is named by its viewId and forwarded unresolved, together with the id list.
        goodsSkuService.updateCategory(tenantId, viewIdList, categoryViewId);
        return BaseResponse.success();
    }
}
