package com.tormeria.mall.server.mall.goods.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 商品品牌DTO.
 */
@Data
public class GoodsBrandDTO {

    /**
     * 品牌的ViewId.
     */
    private String viewId;

    /**
     * 品牌名称（必填）.
     */
    @NotBlank(message = "品牌名称不能为空")
    private String brandName;

    /**
     * 品牌描述.
     */
    private String brandDescribe;

    /**
     * 品牌Logo（可选）.
     */
    private String brandLogo;
}
