// Stand-in for the DingTalk share/sign-in SDK (com.alibaba.android:ddsharesdk, not served here).
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    /** The lowest DingTalk API level that can serve this request. */
    public abstract int getSupportVersion();
}
