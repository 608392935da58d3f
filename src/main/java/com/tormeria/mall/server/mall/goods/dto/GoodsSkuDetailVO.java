package com.tormeria.mall.server.mall.goods.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 商品SKU详情VO
 */
@Data
public class GoodsSkuDetailVO {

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

    /** 商品企业 */
    private String goodsEnterprise;

    /** 商品规格 */
    private String goodsSpecifications;

    /** 商品批准文号 */
    private String goodsApprovalNumber;

    /** 商品属性 */
    private Integer goodsAttribute;

    /** 是否医保 */
    private Integer ifMedicalInsurance;

    /** 医保编号 */
    private String medicalInsuranceNumber;

    /** 有效期 */
    private String periodOfValidity;

    /** 条形码 */
    private String barCode;

    /** 商品描述 */
    private String goodsDescribe;

    /** 零售价 */
    private BigDecimal retailPrice;

    /** 划线价 */
    private BigDecimal crossedPrice;

    /** 成本价 */
    private BigDecimal costPrice;

    /** 零售单位 */
    private String retailUnit;

    /** 商品类型，见 GoodsTypeEnum */
    private Integer goodsType;

    /** 配送方式 */
    private String deliveryType;

    /** 生命周期 */
    private Integer lifeCycle;

    /** 商品状态 */
    private Integer goodsStatus;

    /** 商品图片，逗号分隔 */
    private String images;

    /** 商品视频地址 */
    private String video;

    /** spu标识 */
    private String spuViewId;

    /** 属性参数 */
    private String params;

    /** 通用名称 */
    private String commonName;

    /** 原因描述 */
    private String reason;
}
