package com.tormeria.mall.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 应用启动：连接数据库并建好表结构
 */
class ByhMallServerApplicationTest extends MallTestBase {

    @Resource
    private JdbcTemplate jdbc;

    @Test
    void startsAgainstDatabaseWithSchema() {
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM order_info WHERE tenant_id = ?", Integer.class, tenant));
    }
}
