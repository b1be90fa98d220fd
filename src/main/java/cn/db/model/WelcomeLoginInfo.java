/*
 * Holder built either empty or with avatar then name, through Lombok's two constructors.
 */
package cn.db.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录过的账号在欢迎页显示的头像和名字。
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WelcomeLoginInfo {

    private String avatar;
    private String name;
}
