/*
 * Request body for marking a message read; every id is carried as a string, userId included.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 确认已读的请求：确认人 userId，确认对象 type/typeId
 */
@Data
public class ReadConfirmedBean implements Serializable {
    public boolean confirmed;
    public String messageAppType;
    public String type;
    public String typeId;
    public String userId;
}
