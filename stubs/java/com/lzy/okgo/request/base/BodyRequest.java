// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): a request with a body. The body is the one
// given to upRequestBody, else the params as a form, or as multipart when files were added.
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private final String mMethod;
    private RequestBody mRequestBody;
    private final Map<String, List<File>> mFileParams = new LinkedHashMap<>();

    protected BodyRequest(String url, String method) {
        super(url);
        mMethod = method;
    }

    public R upRequestBody(RequestBody requestBody) {
        mRequestBody = requestBody;
        return (R) this;
    }

    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            mFileParams.put(key, files);
        }
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            List<File> list = mFileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                mFileParams.put(key, list);
            }
            for (File file : files) {
                if (file != null) {
                    list.add(file);
                }
            }
        }
        return (R) this;
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        RequestBody body = mRequestBody;
        if (body == null && mFileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : urlParams.entrySet()) {
                for (String value : param.getValue()) {
                    form.add(param.getKey(), value);
                }
            }
            body = form.build();
        } else if (body == null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> param : urlParams.entrySet()) {
                for (String value : param.getValue()) {
                    multipart.addFormDataPart(param.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> param : mFileParams.entrySet()) {
                for (File file : param.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        }
        return newBuilder(url).method(mMethod, withUploadProgress(body, callback)).build();
    }
}
