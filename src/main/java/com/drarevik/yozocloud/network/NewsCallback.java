/*
 * Base OkGo callback that turns each response into an AMBasePlusDto-typed result and turns
 * failures into a toast. convertResponse, run off the UI thread, checks the HTTP status, parses
 * the body into the subclass's generic type and checks the business code, throwing
 * IllegalStateException with a readable message on failure. onError then picks the toast text by
 * exception type. When built with isShowDialog true, onStart opens a progress dialog and onFinish
 * closes it.
 */
package com.drarevik.yozocloud.network;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;
import com.drarevik.yozocloud.network.model.AMBaseDto;
import com.drarevik.yozocloud.network.model.AMBasePlusDto;
import com.drarevik.yozocloud.utils.ConvertUtil;
import com.drarevik.yozocloud.utils.StringUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

public abstract class NewsCallback<T> extends AbsCallback<T> {

    private boolean mIsShowDialog; //是否显示弹窗
    /**
     * Stays null with the no-argument constructor, and that null is what the toasts and the dialog
     * then receive.
     */
    private Context mContext = null;

    public NewsCallback() {
    }


    public NewsCallback(Context context, boolean isShowDialog) {
        mContext = context;
        mIsShowDialog = isShowDialog;
    }

    /**
     * 重写的方法（开始请求时调用）
     *
     * @param request request
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

        if (mIsShowDialog) {
            ProgressDialogWork.getInstance(mContext).showProgressDialog("提示", "请求网络中...");
        }
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {

        //获取泛型
        Type superParameterizedType = getClass().getGenericSuperclass();
        // The type argument is read from this object's direct superclass, so the callback must be
        // a subclass that names it, e.g. new NewsCallback<AMBasePlusDto<UserInfor>>(){...}; a raw
        // subclass fails at this cast, and a bare type variable fails the check below.
        Type type = ((ParameterizedType) superParameterizedType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }

        // Mapped status codes stop here before the body is read, and the mapped text becomes the
        // toast shown by onError.
        if (StringUtil.isNotEmpty(NetworkCodeUtil.networkCodeCallback(response), true)) {
            String networkError = NetworkCodeUtil.networkCodeCallback(response);
            response.close();
            throw new IllegalStateException(networkError);
        }

        // The reader is created before the raw-type check; only AMBasePlusDto<...> results are
        // accepted, and anything else closes the response and fails.
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        //最原始泛型
        Type rawType = ((ParameterizedType) type).getRawType();
        //不是AMBasePlusDto
        if (rawType != AMBasePlusDto.class) {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        } else {
            //基类DTO
            AMBaseDto baseDto;
            try {
                // Parses straight from the body stream into the full generic type, e.g.
                // AMBasePlusDto<List<Version>>, so nested lists keep their element type; whatever
                // the parser throws is rethrown unchanged after closing, so onError sees that
                // exception as is.
                baseDto = (AMBaseDto) ConvertUtil.fromJson(jsonReader, type);
            } catch (Throwable e) {
                response.close();
                throw e;
            }
            //业务code
            if (StringUtil.isNotEmpty(NetworkCodeUtil.responseCodeCallback(baseDto), true)) {
                // A nonzero code or errorcode becomes the exception message, e.g. the server's
                // message text, and no result is delivered.
                response.close();
                throw new IllegalStateException(NetworkCodeUtil.responseCodeCallback(baseDto));
            }
            response.close();
            // The response is closed before returning, as on the failure paths above.
            return (T) baseDto;
        }
    }


    /**
     * 重写网络失败回调，用来统一处理通用错误
     *
     * @param response Response对象
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // Exception types are matched in order; a type not listed below is only logged and gets no
        // toast.
        Throwable throwable = response.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }
        /**
         * 请求异常
         * java.net.UnknownHostException
         * java.net.ConnectException
         */
        if (throwable instanceof java.net.UnknownHostException
                || throwable instanceof ConnectException) {
            ToastUtil.showMessage(mContext, "网络连接失败，请连接网络~");
        }
        //请求超时 连接超时
        else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showMessage(mContext, "网络请求超时~");

        }
        //服务器标志的错误
        else if (throwable instanceof HttpException) {
            ToastUtil.showMessage(mContext, "服务器开小差了~");
        } else if (throwable instanceof StorageException) {
            ToastUtil.showMessage(mContext, "没有存储权限");
        } else if (throwable instanceof JsonIOException
                || throwable instanceof JsonSyntaxException) {
            ToastUtil.showMessage(mContext, "服务器开小差了~");
        } else if (throwable instanceof IllegalStateException) {
            // IllegalStateException carries the text built in convertResponse (status text,
            // business message or the generic-type errors), so it is shown verbatim.
            String errorMsg = throwable.getMessage();
            ToastUtil.showMessage(mContext, errorMsg);
        }

    }

    /**
     * 网络请求完成
     */
    @Override
    public void onFinish() {
        // Gated on the same flag as onStart, so only a callback that opened a dialog closes one.
        if (mIsShowDialog) {
            ProgressDialogWork.getInstance().closeProgressDialog();
        }
    }
}
