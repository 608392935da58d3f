/*
 * Lists the order payment states, whose int codes 0 (unpaid) and 4 (paid) are the values
 * persisted.
 */
package com.tormeria.mall.server.mall.order.enums;

import lombok.Getter;

/**
 * 订单支付状态
 */
@Getter
public enum OrderPayStatusEnum {

    UNPAID(0, "待支付"),

    PAID(4, "完成支付"),

    ;

    private final int code;

    private final String desc;

    OrderPayStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
