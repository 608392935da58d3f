/*
 * Registered as a MyBatis-Plus fill handler so inserts stamp createTime and updateTime and updates
 * refresh updateTime, without callers setting them.
 */
package com.tormeria.mall.server.mall.common.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

@Component
public class MallMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        // One Date is shared by both fields so a new row starts with equal create and update
        // times.
        Date now = new Date();
        setInsertFieldValByName("createTime", now, metaObject);
        setInsertFieldValByName("updateTime", now, metaObject);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        setUpdateFieldValByName("updateTime", new Date(), metaObject);
    }
}
