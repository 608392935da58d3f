/*
 * Holds the mall.pay configuration keys, such as mall.pay.notify-url, which Spring Boot binds into
 * this bean; Lombok generates the accessors.
 */
package com.tormeria.mall.server.mall.common.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "mall.pay")
public class MallPayProperties {

    private String payUrl;
    private String notifyUrl;
    private String mchCode;
    private String serviceCode;
    private String applyCode;
    private String applyKey;
}
