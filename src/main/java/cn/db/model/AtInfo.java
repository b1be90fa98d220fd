package cn.db.model;

import lombok.Data;

/**
 * 消息里 @ 的成员；userId 为 -100 表示 @所有人。
 */
@Data
public class AtInfo {

    private long userId;
}
