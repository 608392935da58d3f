/*
 * Carries the app code, organ code and tenant id that identify which platform scope a request acts
 * in; of is shorthand for the all-args constructor.
 */
package com.tormeria.mall.server.mall.common.context;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MallPlatformOrgan {

    private String appCode;
    private String organCode;
    private Long tenantId;

    public static MallPlatformOrgan of(String appCode, String organCode, Long tenantId) {
        return new MallPlatformOrgan(appCode, organCode, tenantId);
    }
}
