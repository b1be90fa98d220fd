/*
 * Serializable image entry with Lombok accessors.
 */
package com.drarevik.yozocloud.model.imagechooser;

import java.io.Serializable;

import lombok.Data;

/**
 * 本地图片：路径、时间、类型
 */
@Data
public class LocalMedia implements Serializable {
    private String path;
    private long dateTime;
    private int type;

    /**
     * Sets all three fields; dateTime is a long and type an int code.
     */
    public LocalMedia(String path, long dateTime, int type) {
        this.path = path;
        this.dateTime = dateTime;
        this.type = type;
    }
}
