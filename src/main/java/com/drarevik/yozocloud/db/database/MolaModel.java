/*
 * Copies a model's @DBKey fields to and from one row of a local SQLite table by reflection.
 * insertOrRelace turns those fields, plus the current user id, into ContentValues and writes them
 * with replace-on-conflict into the table named by getDBTableName. loadFromCursor walks the same
 * fields and fills them from the matching columns of a cursor's current row.
 */
package com.drarevik.yozocloud.db.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.DBKey;

import java.lang.reflect.Field;

/**
 * 可存入本地 SQLite 表的模型（cn.db.model.MolaModel 的旧版表读写）：带 @DBKey 的字段按列名读写，另加当前用户列 _cur_user_id
 */
public abstract class MolaModel extends cn.db.model.MolaModel {

    /**
     * The table name is the runtime simple class name, so a subclass Foo is stored in table Foo
     * unless it overrides this.
     */
    public String getDBTableName() {
        return getClass().getSimpleName();
    }

    /**
     * 写入（同一唯一键已有时替换）
     */
    public void insertOrRelace(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("_cur_user_id", UserManager.getCurrentUserId());
        try {
            // Walks from the runtime class up to, but not including, this class, so annotated
            // fields declared in subclasses at any depth are written.
            for (Class<?> c = getClass(); c != MolaModel.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    DBKey key = field.getAnnotation(DBKey.class);
                    if (key == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value == null) {
                        values.putNull(key.key());
                    } else if (value instanceof Boolean) {
                        // Booleans are stored as 1 or 0, which matches the nonzero test in
                        // loadFromCursor.
                        values.put(key.key(), (Boolean) value ? 1 : 0);
                    } else if (value instanceof Number) {
                        values.put(key.key(), ((Number) value).longValue());
                    } else {
                        values.put(key.key(), value.toString());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // CONFLICT_REPLACE makes SQLite delete any row that clashes on a unique or primary key
        // before it inserts this one.
        database.insertWithOnConflict(getDBTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 从当前行读回带 @DBKey 的字段；表中没有的列保持原值
     */
    public void loadFromCursor(Cursor cursor) {
        try {
            for (Class<?> c = getClass(); c != MolaModel.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    DBKey key = field.getAnnotation(DBKey.class);
                    // Fields without @DBKey and columns missing from the cursor both give -1 and
                    // are skipped, so the field keeps its value.
                    int index = key == null ? -1 : cursor.getColumnIndex(key.key());
                    if (index < 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    // Only long, int, boolean and String fields, boxed or primitive, are filled;
                    // annotated fields of any other type keep their current value.
                    if (type == long.class || type == Long.class) {
                        field.set(this, cursor.getLong(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(this, cursor.getInt(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(this, cursor.getInt(index) != 0);
                    } else if (type == String.class) {
                        field.set(this, cursor.getString(index));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
