/*
 * A server version entry with version string, update mode, download URL, file name and
 * description.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务器上的 App 版本；updateMode 1 强制更新，2 可跳过
 */
@Data
public class Version implements Serializable {
    public String version;
    public int updateMode;
    public String updateUrl;
    public String filename;
    public String descripion;
}
