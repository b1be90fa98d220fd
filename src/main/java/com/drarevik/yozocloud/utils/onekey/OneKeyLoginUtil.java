package com.drarevik.yozocloud.utils.onekey;

/**
 * Stand-in for the carrier one-key sign-in page (the operator SDK can't be had here): no
 * authorization page is ever opened, so there is nothing to close.
 */
public class OneKeyLoginUtil {
    private static final OneKeyLoginUtil instance = new OneKeyLoginUtil();

    public static OneKeyLoginUtil getInstance() {
        return instance;
    }

    /**
     * 关闭一键登录授权页
     */
    public void quitLoginPage() {
    }
}
