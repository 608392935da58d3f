/*
 * Catalogue of business error codes for the mall service, each constant pairing a five-digit
 * string code with a user-facing Chinese message that callers read through getCode and getMessage.
 */
package com.tormeria.mall.server.mall.common.api;

/**
 * 商城服务统一错误码
 */
public enum ErrorCode {

    // ========== 通用错误 ==========
    /** 请求参数错误 */
    BAD_REQUEST("40000", "请求参数错误"),

    // ========== 商品错误 ==========
    /** 商品分类不存在 */
    CATEGORY_NOT_FOUND("40401", "分类不存在"),
    /** 商品品牌不存在 */
    BRAND_NOT_FOUND("40402", "品牌不存在"),
    /** 商品不存在 */
    GOODS_NOT_FOUND("40403", "商品不存在"),
    /** 商品SPU不存在 */
    SPU_NOT_FOUND("40407", "SPU不存在"),

    // ========== 订单错误 ==========
    /** 订单不存在 */
    ORDER_NOT_FOUND("40404", "订单不存在"),
    /** 订单未支付 */
    ORDER_NOT_PAID("40408", "订单未支付"),
    /** 实体商品与虚拟商品混合下单 */
    MIXED_GOODS_TYPE("40001", "实体商品与虚拟商品不能混在同一订单，请分开下单"),
    /** 核销码无效或已核销 */
    VERIFY_CODE_INVALID("40409", "核销码无效或已核销"),

    // ========== 会员权益商品错误 ==========
    /** 会员卡模板不存在 */
    MEMBER_CARD_NOT_FOUND("40405", "会员卡模板不存在"),
    /** 会员卡名称已存在 */
    MEMBER_CARD_NAME_EXISTS("40903", "卡名称已存在"),

    // ========== 活动错误 ==========
    /** 活动不存在 */
    ACTIVITY_NOT_FOUND("40406", "活动不存在"),

    // ========== 唯一性冲突 ==========
    GOODS_CODE_EXISTS("40901", "商品编码已存在"),
    /**
     * Codes are plain strings and numeric order does not follow the sections (40404 sits among the
     * goods codes), and nothing checks uniqueness, so a new constant must pick a code no other
     * constant uses.
     */
    CATEGORY_NAME_EXISTS("40902", "同级别分类名称已存在"),

    // ========== 系统错误 ==========
    /** 系统异常 */
    INTERNAL_ERROR("50000", "系统异常");

    private final String code;
    private final String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Enum constructor, only invoked by the constant declarations above.
     */
    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
