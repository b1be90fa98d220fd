/*
 * Holds a file tag's id. Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package cn.welrolor;

import lombok.Data;

/**
 * 文件标签。
 */
@Data
public class Tag {

    private long id;
}
