// Stand-in for the DingTalk share/sign-in SDK (com.alibaba.android:ddsharesdk, not served here): a
// response from DingTalk (mErrCode 0 = success, -2 = cancelled).
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public int mErrCode;
    public String mErrStr;

    public abstract int getType();
}
