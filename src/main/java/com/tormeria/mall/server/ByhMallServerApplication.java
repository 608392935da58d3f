/*
 * Boots the mall server as a Spring Boot application that scans components under the server
 * package, registers MyBatis mapper interfaces from five mapper packages, and registers itself for
 * service discovery as a Eureka client.
 */
package com.tormeria.mall.server;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;

/**
 * Only these listed packages are scanned for MyBatis mappers, so a mapper interface placed in a
 * new package is not registered until its package is added here.
 */
@MapperScan(basePackages = {
        "com.tormeria.mall.server.mall.mapper",
        "com.tormeria.mall.server.mall.goods.mapper",
        "com.tormeria.mall.server.mall.order.mapper",
        "com.tormeria.mall.server.mall.member.mapper",
        "com.tormeria.mall.server.mall.activity.mapper"
})
@SpringBootApplication(scanBasePackages = {"com.tormeria.mall.server"})
@EnableEurekaClient
@EnableDiscoveryClient
public class ByhMallServerApplication {
    public static void main(String[] args) {
        SpringApplication.run(ByhMallServerApplication.class, args);
    }
}
