/*
 * Lists the ways an order SKU line is fulfilled; the int codes 0 to 2 are what
 * OrderSku.fulfillType stores.
 */
package com.tormeria.mall.server.mall.order.enums;

import lombok.Getter;

/**
 * 订单商品履约方式
 */
@Getter
public enum FulfillTypeEnum {

    PICK_UP(0, "门店自提"),

    VERIFY(1, "核销"),

    DELIVERY(2, "配送"),

    ;

    private final int code;

    private final String desc;

    FulfillTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
