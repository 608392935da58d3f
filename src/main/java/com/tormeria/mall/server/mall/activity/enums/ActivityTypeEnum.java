/*
 * Maps each activity type code, 1 to 8, to a display label, and getValue(Integer) resolves a
 * stored type code to that label by a linear scan over the constants.
 */
package com.tormeria.mall.server.mall.activity.enums;

import java.util.Arrays;

/**
 * 活动类型枚举
 */
public enum ActivityTypeEnum {
    REGISTER(1, "新人注册"),
    ADD_PRICE_BUY(2, "加价购"),
    FLASH_KILLING(3, "秒杀活动"),
    REDUCE_DELIVERY_FEE(4, "减配送费"),
    PACKAGE_PRICE(5, "打包一口价"),
    FULL_REDUCTION(6, "满减送"),
    FULL_PAYMENT(7, "全款预售"),
    GROUP_BOOKING(8, "团购");

    private final int code;
    private final String value;

    /**
     * Null and unknown codes both yield an empty string rather than an exception. For example,
     * getValue(0) and getValue(9) return "", while getValue(6) returns the FULL_REDUCTION label.
     */
    public static String getValue(Integer code) {
        if (code == null) {
            return "";
        }
        ActivityTypeEnum data = Arrays.stream(ActivityTypeEnum.values())
                .filter(i -> i.code == code)
                .findFirst().orElse(null);
        return data == null ? "" : data.getValue();
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    ActivityTypeEnum(final int code, final String value) {
        this.code = code;
        this.value = value;
    }
}
