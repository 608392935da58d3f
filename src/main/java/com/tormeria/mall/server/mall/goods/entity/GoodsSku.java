/*
 * Holds one row of the goods_sku table as a MyBatis-Plus entity, with each field bound explicitly
 * to its snake_case column through @TableField. Category, brand and the owning SPU are referenced
 * only by string view ids, so no related object is carried with the SKU. Status-like values (goods
 * type, life cycle, goods status, medical-insurance and multi-image flags) are stored as Integer
 * codes whose meanings are listed on the fields, and the wrapper type lets an unset code stay null
 * instead of defaulting to 0. Prices use BigDecimal so retail, crossed and cost amounts keep exact
 * decimal values. Lombok's chained setters allow building a SKU in one expression, e.g. new
 * GoodsSku().setGoodsName(name).setRetailPrice(price), and equality also compares inherited
 * BaseGoodsEntity fields.
 */
package com.tormeria.mall.server.mall.goods.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

/**
 * sku实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@TableName("goods_sku")
public class GoodsSku extends BaseGoodsEntity {

    /**
     * Serialization version for SKUs; altering it makes previously serialized instances fail to
     * deserialize, so change it only together with an incompatible field layout.
     */
    private static final long serialVersionUID=1L;

    /**
     * 商品编号
     */
    @TableField("goods_code")
    private String goodsCode;
    /**
     * 商品名称
     */
    @TableField("goods_name")
    private String goodsName;
    /**
     * 分类id
     */
    @TableField("category_view_id")
    private String categoryViewId;
    /**
     * 品牌id
     */
    @TableField("brand_view_id")
    private String brandViewId;
    /**
     * 生产企业
     */
    @TableField("goods_enterprise")
    private String goodsEnterprise;
    /**
     * 商品规格
     */
    @TableField("goods_specifications")
    private String goodsSpecifications;
    /**
     * 商品批准文号
     */
    @TableField("goods_approval_number")
    private String goodsApprovalNumber;
    /**
     * 商品性质
     */
    @TableField("goods_attribute")
    private Integer goodsAttribute;
    /**
     * 是否医保(0:否\1:是)
     */
    @TableField("if_medical_insurance")
    private Integer ifMedicalInsurance;
    /**
     * 医保商品编号
     */
    @TableField("medical_insurance_number")
    private String medicalInsuranceNumber;
    /**
     * 有效日期
     */
    @TableField("period_of_validity")
    private String periodOfValidity;
    /**
     * 条形码
     */
    @TableField("bar_code")
    private String barCode;
    /**
     * 商品描述
     */
    @TableField("goods_describe")
    private String goodsDescribe;
    /**
     * 零售价
     */
    @TableField("retail_price")
    private BigDecimal retailPrice;
    /**
     * 划线价
     */
    @TableField("crossed_price")
    private BigDecimal crossedPrice;
    /**
     * 成本价
     */
    @TableField("cost_price")
    private BigDecimal costPrice;
    /**
     * 零售单位
     */
    @TableField("retail_unit")
    private String retailUnit;
    /**
     * 商品类型（0:普通商品1:拼团商品2:会员商品）
     */
    @TableField("goods_type")
    private Integer goodsType;
    /**
     * 配送机制
     */
    @TableField("delivery_type")
    private String deliveryType;
    /**
     * 生命周期（0 待创建 1 编辑中 2 待审核 3 审核未通过 4 待上架 5 已上架 6 待下架 7 已下架）
     */
    @TableField("life_cycle")
    private Integer lifeCycle;
    /**
     * 商品状态（0 不可用 1 可用 2 异常）
     */
    @TableField("goods_status")
    private Integer goodsStatus;
    /**
     * 商品主图
     */
    @TableField("images")
    private String images;
    /**
     * 是否有多图文详情(0:否\1:是)
     */
    @TableField("has_image")
    private Integer hasImage;
    /**
     * 商品视频
     */
    @TableField("video")
    private String video;
    /**
     * 关联的spuid
     */
    @TableField("spu_view_id")
    private String spuViewId;
    /**
     * 规格参数
     */
    @TableField("params")
    private String params;
    /**
     * 原因描述
     */
    @TableField("reason")
    private String reason;
    /**
     * 通用名称
     */
    @TableField("common_name")
    private String commonName;
}
