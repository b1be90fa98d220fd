/*
 * A field annotation kept at runtime that holds a database column name in key, so reflection can
 * read it while the app runs.
 */
package com.drarevik.yozocloud.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记模型字段对应的数据库列名，MolaModel 按它读写
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBKey {
    String key();
}
