package com.tormeria.mall.server.mall.goods.dto;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 商品sku表
 *
 */
@Data
public class GoodsSkuDTO {

    /**
     * 对外标识
     */
    private String viewId;

    /**
     * 商品编码
     */
    @NotBlank(message = "商品编码不能为空")
    private String goodsCode;

    /**
     * 商品名称
     */
    @NotBlank(message = "商品名称不能为空")
    private String goodsName;

    /**
     * 类目标识(商品的叶子类目)
     */
    private String categoryViewId;

    /**
     * 品牌标识
     */
    private String brandViewId;

    /**
     * 商品企业
     */
    private String goodsEnterprise;

    /**
     * 商品规格
     */
    private String goodsSpecifications;

    /**
     * 商品批准文号
     */
    private String goodsApprovalNumber;

    /**
     * 商品属性:0处方药   1药品非处方药*2OTC医疗器械
     */
    private Integer goodsAttribute;

    /**
     * 是否医保
     */
    private Integer ifMedicalInsurance;

    /**
     * 医保编号
     */
    private String medicalInsuranceNumber;

    /**
     * 有效期（近效期等）
     */
    private String periodOfValidity;

    /**
     * 条形码
     */
    private String barCode;

    /**
     * 商品描述
     */
    private String goodsDescribe;

    /**
     * 零售价
     */
    @NotNull(message = "零售价不能为空")
    private BigDecimal retailPrice;

    /**
     * 划线价，即原价
     */
    private BigDecimal crossedPrice;

    /**
     * 成本价
     */
    private BigDecimal costPrice;

    /**
     * （盒/瓶/件）
     */
    private String retailUnit;

    /**
     * 商品类型（1 普通商品、2 分销商品、3 促销商品）
     */
    private Integer goodsType;

    /**
     * 配送方式 配送方式（字典数据，多次方式用逗号分隔，1门店配送、2快递配送、3门店自提、）
     */
    private String deliveryType;

    /**
     * 是否有保质期
     */
    private Integer lifeCycle;

    /**
     * 商品状态(1 待审核、2 上架、3 下架)
     */
    private Integer goodsStatus;

    /**
     * 商品图片用逗号分隔
     */
    private String images;

    /**
     * 商品视频地址
     */
    private String video;

    /**
     * spu标识
     */
    private String spuViewId;

    /**
     * 属性参数
     */
    private String params;

    /**
     * 通用名称
     */
    private String commonName;

}
