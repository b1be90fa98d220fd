/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for both fields.
 */
package cn.pomelo.model;

import lombok.Data;

/**
 * pomelo 推送的消息：发送应用（如“待办”“日历”）和它的数据。
 */
@Data
public class PushMessage {

    private String sendApp;
    private Object data;
}
