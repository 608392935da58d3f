/*
 * Carries SPU fields between client and service, with Lombok generating accessors, equals and
 * hashCode.
 */
package com.tormeria.mall.server.mall.goods.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @description SPU DTO
 **/
@Data
public class GoodsSpuDTO {

    private String viewId;

    /**
     * Bean Validation rejects a null, empty or whitespace-only name with this message.
     */
    @NotBlank(message = "SPU \u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
    private String spuName;

    private String mainImage;

    private String images;

    private String description;

    private String categoryViewId;

    private String brandViewId;

}
