/*
 * Maps each activity status code, 0 to 5, to a display label, and getValue(Integer) turns a stored
 * code back into that label by scanning the six constants.
 */
package com.tormeria.mall.server.mall.activity.enums;

import java.util.Arrays;

/**
 * 活动状态枚举
 */
public enum ActivityStatusEnum {
    NOT_ENABLED(0, "未启用"),
    TO_BE_STARTED(1, "待开始"),
    IN_PROGRESS(2, "进行中"),
    SUSPEND(3, "暂停"),
    CLOSED(4, "已结束"),
    VOIDED(5, "已作废");
    private final int code;
    private final String value;

    /**
     * Returns an empty string for null and for any code with no constant. For example, getValue(7)
     * gives "" while getValue(2) gives the IN_PROGRESS label, and the argument is unboxed for the
     * int comparison.
     */
    public static String getValue(Integer code) {
        if (code == null) {
            return  "";
        }
        ActivityStatusEnum data = Arrays.stream(ActivityStatusEnum.values()).filter(i -> i.code == code)
                .findFirst().orElse(null);
        return data == null ? "" : data.getValue();
    }

    public int getCode() {
        return code;
    }
    public String getValue() {
        return value;
    }

    private ActivityStatusEnum(final int code, final String value) {
        this.code = code;
        this.value = value;
    }
}
