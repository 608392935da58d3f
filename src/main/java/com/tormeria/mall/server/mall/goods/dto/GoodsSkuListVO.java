package com.tormeria.mall.server.mall.goods.dto;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 商品SKU列表VO
 */
@Data
public class GoodsSkuListVO {

    /** 对外标识 */
    private String viewId;

    /** 商品编码 */
    private String goodsCode;

    /** 商品名称 */
    private String goodsName;

    /** 类目标识 */
    private String categoryViewId;

    /** 品牌标识 */
    private String brandViewId;

    /** 零售价 */
    private BigDecimal retailPrice;

    /** 生命周期 */
    private Integer lifeCycle;

    /** 商品状态 */
    private Integer goodsStatus;

    /** 商品图片，逗号分隔 */
    private String images;

    /** 创建时间 */
    private Date createTime;
}
