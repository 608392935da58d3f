/*
 * Pairs a parent view id with a Long count; Lombok supplies accessors.
 */
package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * @description 分类下属分类数量 VO
 **/
@Data
public class SubordinateCategoryNumVO {

    private String parentViewId;

    private Long subordinateNum;

}
