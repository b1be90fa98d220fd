// Stand-in for the DingTalk share/sign-in SDK (com.alibaba.android:ddsharesdk, not served here): receives
// DingTalk's requests and responses.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public interface IDDAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
