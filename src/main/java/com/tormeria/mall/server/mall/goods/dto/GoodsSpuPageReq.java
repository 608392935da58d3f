/*
 * Holds the SPU page-query filters; pageNum defaults to 1 and pageSize to 10 when the client omits
 * them.
 */
package com.tormeria.mall.server.mall.goods.dto;

import lombok.Data;

/**
 * @description Spu分页请求体
 **/
@Data
public class GoodsSpuPageReq {

    private Integer pageNum = 1;

    private Integer pageSize = 10;

    /** SPU名称关键词 */
    private String keyword;

    private String categoryViewId;

    private String brandViewId;
}
