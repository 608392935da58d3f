/*
 * Defines the two MyBatis pagination interceptors as Spring beans, each set to the MySQL dialect.
 */
package com.tormeria.mall.server.mall.common.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.github.pagehelper.PageInterceptor;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis 分页插件：MyBatis-Plus 分页（IPage 查询依赖它统计总数）与 PageHelper（PageHelper.startPage）。
 * PageHelper 的自动配置引用了已排除的 mybatis-spring-boot-starter，因此在 application.yml 中排除，由此处注册拦截器。
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // GoodsBrandServiceImpl.pageByName relies on this inner interceptor for its LIMIT clause
        // and its total count.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    @Bean
    public PageInterceptor pageInterceptor() {
        Properties properties = new Properties();
        // PageHelper reads helperDialect from these properties, which fixes the dialect rather
        // than detecting it from the connection.
        properties.setProperty("helperDialect", "mysql");
        PageInterceptor interceptor = new PageInterceptor();
        interceptor.setProperties(properties);
        return interceptor;
    }
}
