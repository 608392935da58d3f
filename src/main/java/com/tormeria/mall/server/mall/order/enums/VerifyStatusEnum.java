/*
 * Lists verification states as codes 0 to 2 with Chinese descriptions; Lombok supplies the
 * getters.
 */
package com.tormeria.mall.server.mall.order.enums;

import lombok.Getter;

/**
 * 核销状态
 */
@Getter
public enum VerifyStatusEnum {

    NOT_VERIFIED(0, "未核销"),

    VERIFIED(1, "已核销"),

    PARTIAL_VERIFIED(2, "部分核销"),

    ;

    private final int code;

    private final String desc;

    VerifyStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
