/*
 * Supplies one lazily created BaseCloudHttp whose setDemoHttp installs a client on the shared OkGo
 * instance and returns an unsent POST request that the caller must execute.
 */
package cn.ixtero.http;

import android.content.Context;

import cn.ixtero.YoZoClient;
import cn.ixtero.model.AMBasePlusDto;
import cn.ixtero.model.Empty;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class BaseCloudHttp {

    private static BaseCloudHttp instance;

    public static BaseCloudHttp getInstance() {
        if (instance == null) {
            synchronized (BaseCloudHttp.class) {
                return instance = new BaseCloudHttp();
            }
        } else
            return instance;
    }

    private BaseCloudHttp() {
    }

    public PostRequest<AMBasePlusDto<Empty>> setDemoHttp(Context context,String demo) { //测试固定参数方法
        // Replaces the client on the global OkGo singleton, so later OkGo requests also use this
        // client, not just this one.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        return OkGo.<AMBasePlusDto<Empty>>post("demo_url")
                .tag(context)
                .params("demo",demo);
    }

}
