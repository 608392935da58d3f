/*
 * Maps goods type codes to labels: 1 for physical goods and 2 for virtual goods, where code is the
 * stored integer.
 */
package com.tormeria.mall.server.mall.goods.enums;

import lombok.Getter;

/**
 * 商品类型：实物商品走配送/自提，虚拟商品走核销
 */
@Getter
public enum GoodsTypeEnum {

    PHYSICAL(1, "实物商品"),

    VIRTUAL(2, "虚拟商品"),

    ;

    private final int code;

    private final String desc;

    GoodsTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
