/*
 * Enumerates order business states, each pairing a numeric code with a Chinese description, and
 * converts a stored code back to its constant.
 */
package com.tormeria.mall.server.mall.order.enums;

import lombok.Getter;

/**
 * 订单业务状态
 */
@Getter
public enum OrderBizStatusEnum {

    UNPAID(100, "待支付"),

    PENDING_ORDER(200, "待接单"),

    TO_BE_PICKED_UP(310, "待自提"),

    WAITING_TO_BE_SENT(320, "待发货"),

    IN_DELIVERY(321, "配送中"),

    TO_BE_VERIFIED(330, "待核销"),

    COMPLETE(400, "已完成"),

    CANCEL(500, "已取消"),

    ;

    private final int code;

    private final String desc;

    OrderBizStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order, unboxing code for the int comparison: of(330) yields
     * TO_BE_VERIFIED, while null or an unlisted 300 yields null.
     */
    public static OrderBizStatusEnum of(Integer code) {
        if (code == null) {
            return null;
        }
        for (OrderBizStatusEnum enums : values()) {
            if (enums.getCode() == code) {
                return enums;
            }
        }
        return null;
    }
}
