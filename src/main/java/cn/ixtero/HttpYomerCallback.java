/*
 * An abstract OkGo callback that shows a progress dialog and adds request headers when a request
 * starts, then turns the response body into the subclass's type T. Network codes and business
 * codes are both checked, and a bad code is thrown as an IllegalStateException whose message is an
 * ErrorBody in JSON form. onError reads that JSON back, or derives an ErrorBody from other
 * failures, shows a toast and stores the result as the response's exception. onFinish closes the
 * dialog. T is read from the subclass's generic superclass, so the callback must be created
 * through a subclass that binds T, such as an anonymous class.
 */
package cn.ixtero;

import android.content.Context;
import android.util.Log;

import cn.ixtero.model.AMBaseDto;
import cn.ixtero.model.AMBasePlusDto;
import cn.ixtero.model.ErrorBody;
import cn.beldelix.YZConvertUtil;
import cn.zalrefen.YZProgressDialogWork;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 回调
 */
public abstract class HttpYomerCallback<T> extends AbsCallback<T> {
    /**
     * Used for the dialog and toasts, and its class name is written into error logs, so onError
     * needs it non-null.
     */
    private Context mContext;
    //加载框类型。0：默认加载框，1：带标题加载框，2：带标题、可设置是否可取消的加载框
    private int mShowType;
    //是否携带Token
    private int mIsNeedToken;
    //是否关闭提示吐司
    private boolean mIsCloseToast;
    /**
     * Title and message are used only by dialog types 1 and 2. mCanceled is used only by type 2.
     */
    private String mTitle;
    private String mMessage;
    private boolean mCanceled;

    /**
     * The shortest constructor leaves toasts on (mIsCloseToast false) and leaves the title and
     * message null.
     */
    public HttpYomerCallback(Context context, int isNeedToken, int showType) {
        mContext = context;
        mShowType = showType;
        mIsNeedToken = isNeedToken;
    }

    public HttpYomerCallback(Context context, int isNeedToken, int showType, boolean isCloseToast) {
        mContext = context;
        mShowType = showType;
        mIsCloseToast = isCloseToast;
        mIsNeedToken = isNeedToken;
    }

    public HttpYomerCallback(Context context, int isNeedToken, int showType, boolean isCloseToast, String title,
                             String message) {
        mContext = context;
        mShowType = showType;
        mIsCloseToast = isCloseToast;
        mTitle = title;
        mMessage = message;
        mIsNeedToken = isNeedToken;
    }

    public HttpYomerCallback(Context context, int isNeedToken, int showType, boolean isCloseToast, String title,
                             String message, boolean mCanceled) {
        mContext = context;
        mShowType = showType;
        mIsCloseToast = isCloseToast;
        mTitle = title;
        mMessage = message;
        this.mCanceled = mCanceled;
        mIsNeedToken = isNeedToken;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // A value other than 0, 1 or 2 shows no dialog. For -1, onFinish also skips closing one.
        switch (mShowType) {
            case 0:
                //默认加载中
                YZProgressDialogWork.getInstance(mContext).showProgressDialog("提示", "加载中...");
                break;
            case 1:
                //正常显示，带标题
                YZProgressDialogWork.getInstance(mContext).showProgressDialog(mTitle, mMessage);
                break;
            case 2:
                //带标题，可设置是否可取消
                YZProgressDialogWork.getInstance(mContext).showProgressDialog(mTitle, mMessage, mCanceled);
                break;
        }
        //添加头信息
        NetworkUtil.setHead(request, mIsNeedToken);

    }

    @Override
    public T convertResponse(Response response) {
        // Takes the first type argument of the direct superclass. It fails with a
        // ClassCastException if the runtime class's superclass is not parameterized.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The HTTP-level check runs first. Any non-zero code stops conversion, and the ErrorBody
        // is thrown as JSON so that onError can parse it back.
        ErrorBody errorBody = NetworkUtil.networkCodeCallback(response);
        String mes = "";
        //1.网络 code
        if (errorBody.getCode() != 0) {
            mes = YZConvertUtil.toJson(errorBody);
            throw new IllegalStateException(mes);
        }
        //2.信息 code
        T body = null;
        ResponseBody responseBody = response.body();
        // An absent body gives a null result without any code check.
        if (responseBody == null || responseBody.charStream() == null) {
            return null;
        } else if (!(type instanceof ParameterizedType)) {
            body = (T) YZConvertUtil.fromJson(response, type);
            // Plain types that are not AMBaseDto are returned without any code check.
            if (body instanceof AMBaseDto) {
                AMBaseDto mDto = (AMBaseDto) body;
                AMBaseDto baseDto = NetworkUtil.responseCodeCallback(mDto);
                if (baseDto.getCode() != 0) {
                    mes = YZConvertUtil.toJson(NetworkUtil.responseCodeCallback(mDto));
                    throw new IllegalStateException(mes);
                }
            }
        } else {
            body = (T) YZConvertUtil.fromJson(response, type);
            Type rawType = ((ParameterizedType) type).getRawType();
            // Only a raw type of AMBasePlusDto is checked, and it is cast to AMBaseDto for that.
            // Other generic types pass through unchecked.
            if (rawType == AMBasePlusDto.class) {
                AMBaseDto mDto = (AMBaseDto) body;
                AMBaseDto baseDto = NetworkUtil.responseCodeCallback(mDto);
                if (baseDto.getCode() != 200) {
                    mes = YZConvertUtil.toJson(NetworkUtil.responseCodeCallback(mDto));
                    throw new IllegalStateException(mes);
                }
            }
        }
        // Reached only when no error was thrown above.
        response.close();
        return body;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        if (throwable != null)
            throwable.printStackTrace();
        //对网络、数据解析异常的处理
        ErrorBody errorBody = new ErrorBody();
        errorBody.setCode(-1);
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            errorBody.setMessage("网络连接失败，请连接网络~");
            Log.e("NewsCallback","UnknownHostException========"+mContext.getClass().getSimpleName());
            YZToastUtil.showMessage(mContext, "网络连接失败，请连接网络~");
        } else if (throwable instanceof SocketTimeoutException) {
            errorBody.setMessage("网络请求超时~");
            Log.e("NewsCallback","SocketTimeoutException========"+mContext.getClass().getSimpleName());
            YZToastUtil.showMessage(mContext, "网络请求超时~");
        } else if (throwable instanceof StorageException) {
            errorBody.setMessage(throwable.getMessage());
            Log.e("NewsCallback","StorageException========"+throwable.toString()+"="+mContext.getClass().getSimpleName());
            if (!mIsCloseToast && !YZStringUtil.isEmpty(errorBody.getMessage())) {
                YZToastUtil.showMessage(mContext, throwable.getMessage());
            }
        } else if (throwable instanceof JsonIOException || throwable instanceof JsonSyntaxException) {
            errorBody.setMessage(throwable.getMessage());
            Log.e("NewsCallback","JsonIOException========"+throwable.toString()+"="+mContext.getClass().getSimpleName());
        }
        // This is the error thrown by convertResponse. Its message is ErrorBody JSON, so the -1
        // body is replaced by the parsed one. The toast uses showAgain unless toasts are off or
        // the message is empty.
        if (throwable instanceof IllegalStateException) {
            errorBody = NetworkUtil.getErrorBody(YZConvertUtil.fromJson(throwable.getMessage(), ErrorBody.class));
            if (!mIsCloseToast && !YZStringUtil.isEmpty(errorBody.getMessage())) {
                YZToastUtil.showAgain(mContext, errorBody.getMessage());
            } else {
                Log.v("NewsCallback", errorBody.getMessage());
            }
        } else {
            // For other failures, it tries to read an ErrorBody from the raw OkHttp response. If
            // that parse throws and the failure is an HttpException, the exception's own message
            // is used instead.
            try {
                errorBody = NetworkUtil.getErrorBody(YZConvertUtil.fromJson(response.getRawResponse(), ErrorBody.class));
                Log.e("NewsCallback",String.valueOf(YZConvertUtil.fromJson(response.getRawResponse(), ErrorBody.class))+"="+mContext.getClass().getSimpleName());
                if (!mIsCloseToast && !YZStringUtil.isEmpty(errorBody.getMessage())) {
                    YZToastUtil.showAgain(mContext, NetworkUtil.getErrorBody(errorBody).getMessage());
                }
            } catch (Exception e) {
                Log.e("NewsCallback", e.getMessage());
                if (throwable instanceof HttpException) {
                    errorBody.setMessage(throwable.getMessage());
                    Log.e("NewsCallback","HttpException========"+throwable.toString()+"="+mContext.getClass().getSimpleName());
                    if (!mIsCloseToast&&!YZStringUtil.isEmpty(errorBody.getMessage())){
                        YZToastUtil.showAgain(mContext,throwable.getMessage());
                    }
                }
            }
        }
        // Replaces the exception with a plain Throwable whose message is the final ErrorBody JSON.
        // Anything that reads response.getException() later therefore sees one uniform format.
        response.setException(new Throwable(YZConvertUtil.toJson(errorBody)));
    }


    @Override
    public void onFinish() {
        //showType 为 -1 时不关闭加载框
        if (mShowType != -1) {
            // Any showType except -1 closes the dialog, including types that opened none in
            // onStart.
            YZProgressDialogWork.getInstance().closeProgressDialog();
        }
    }
}
