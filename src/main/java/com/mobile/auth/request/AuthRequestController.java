/*
 * Runs one access-code request raced against a timeout. startAuth stores the listener in a fresh
 * AuthTask, replaces the one-thread scheduler with a new timer, then calls sendAuthRequest.
 * sendAuthRequest sends the request through AuthClient under a new requestId. The timer task and
 * the reply callback both lock on the controller. Whichever runs first reports to the task and
 * sets authTask to null. The later one then finds null, or a different task, and does nothing. A
 * successful reply is decrypted with the same requestId before the listener sees it.
 */
package com.mobile.auth.request;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.client.AuthCallback;
import com.mobile.auth.client.AuthClient;
import com.mobile.auth.gatewayauth.ExceptionReporter;
import com.mobile.auth.listener.AuthListener;
import com.mobile.auth.monitor.DebugLogger;
import com.mobile.auth.monitor.EventTracker;
import com.mobile.auth.util.AuthUtils;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 获取accessCode请求控制类
 */
public class AuthRequestController {

    /**
     * Regenerated by each sendAuthRequest and later used as the key for decrypting that reply's
     * data. A later request overwrites it.
     */
    private String requestId;
    /**
     * Null means no request is waiting, because the reply or the timeout has already been
     * reported.
     */
    private AuthTask authTask;

    /**
     * 超时服务
     */
    private ScheduledExecutorService timeoutExecutor;

    /**
     * Reads the field inside a Throwable catch. A null controller throws there, is reported, and
     * yields null.
     */
    public static AuthTask getAuthTask(AuthRequestController controller) {
        try {
            return controller.authTask;
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
        return null;
    }

    /**
     * Returns the task just stored, or null if storing it threw, which happens with a null
     * controller.
     */
    public static AuthTask setAuthTask(AuthRequestController controller, AuthTask authTask) {
        try {
            controller.authTask = authTask;
            return authTask;
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
        return null;
    }

    /**
     * 网络请求入口
     *
     * @param context
     * @param timeout
     * @param authType
     * @param authListener
     */
    public void startAuth(Context context, int timeout, int authType, AuthListener authListener) {
        try {
            //创建AuthTask实例，并保存接口回调
            final AuthRequestController controller = this;
            // A new task replaces any earlier one. The timeout reads the task when it fires; a
            // reply is taken only by the task its request was sent for.
            authTask = new AuthTask();
            authTask.setListener(authListener);

            try {
                // shutdownNow drops any timer still pending from an earlier call, so an old
                // timeout cannot fire against the new task.
                shutdownExecutor();
                // The delay is in milliseconds. For example, a timeout of 5000 reports an error 5
                // s later unless a reply cancels it first.
                timeoutExecutor = Executors.newScheduledThreadPool(1);
                //开启倒计时
                timeoutExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (controller) {
                                // A reply already reported and cleared the task, so the timeout
                                // stays silent.
                                if (getAuthTask(controller) == null) {
                                    return;
                                }
                                //埋点
                                EventTracker.track(context, "1005", "");
                                //回调超时结果
                                getAuthTask(controller).onError("请求超时");
                                //置空，防止重复回调
                                setAuthTask(controller, null);
                                //停止请求超时计时
                                cancelTimeout(controller);

                            }
                        } catch (Throwable tr2) {
                            try {
                                ExceptionReporter.report(tr2);
                            } catch (Throwable tr3) {
                                ExceptionReporter.report(tr3);
                            }
                        }
                    }
                }, timeout, TimeUnit.MILLISECONDS);
                //开始请求授权码
                sendAuthRequest(context, authType);
            } catch (Exception r) {
                // Only Exceptions are logged here. Errors fall through to the outer catch and are
                // reported.
                DebugLogger.error(r.getMessage());
            }

        } catch (Throwable t) {
            try {
                ExceptionReporter.report(t);
            } catch (Throwable t2) {
                ExceptionReporter.report(t2);
            }
        }
    }

    /**
     * 向PC请求授权码
     *
     * @param context
     * @param authType
     */
    private void sendAuthRequest(final Context context, int authType) {
        try {
            final AuthRequestController controller = this;
            // Captured at send time. The callback compares it by identity with the current field,
            // so a reply to a request that a newer startAuth replaced is dropped.
            final AuthTask task = getAuthTask(controller);
            //埋点
            EventTracker.track(context, "1002", "");
            //生成RequestId
            requestId = AuthUtils.generateRequestId();
            //请求授权码
            AuthClient.getInstance().request(context, authType, requestId, new AuthCallback() {
                @Override
                public void onResult(int result, String msg) {
                    try {
                        synchronized (controller) {
                            if(task != null && getAuthTask(controller) == task) {

                                //取消请求超时计时
                                cancelTimeout(controller);
                                // Only result 1 carries a JSON body. Any other value goes to
                                // onError with the given message.
                                if (result == 1) {
                                    try {
                                        JSONObject jobj = new JSONObject(msg);
                                        String code = jobj.optString("code");//返回码
                                        String pmsg = jobj.optString("msg");//返回消息
                                        String data = jobj.optString("data");//返回数据

                                        // On code "0", data is decrypted with requestId,
                                        // URL-decoded as UTF-8, and parsed. Only accessCode goes
                                        // to tracking, while the listener receives the whole
                                        // decoded JSON string.
                                        if ("0".equals(code)) {//请求成功
                                            //解析AccessCode
                                            data = URLDecoder.decode(AuthUtils.decrypt(data, getRequestId(controller)), "UTF-8");
                                            String accessCode = new JSONObject(data).optString("accessCode");
                                            EventTracker.track(context, "1003", accessCode);
                                            getAuthTask(controller).onSuccess(pmsg, data);
                                        } else {
                                            //请求失败
                                            EventTracker.track(context, "1004", "");
                                            getAuthTask(controller).onFailure(pmsg, data);
                                        }
                                    } catch (Exception e) {
                                        // Any failure in parsing, decrypting or decoding ends
                                        // here, with the raw reply text appended to the error.
                                        getAuthTask(controller).onError("PC数据解析异常(" + msg + ")");
                                    }
                                } else {
                                    // A null or empty message is replaced by the default
                                    // network-failure text.
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = "网络请求失败";
                                    }
                                    getAuthTask(controller).onError(msg);
                                }
                                //销毁AuthTask对象
                                setAuthTask(controller, null);
                            }
                        }
                    } catch(Throwable tr) {
                        try {
                            ExceptionReporter.report(tr);
                        } catch(Throwable tr2) {
                            ExceptionReporter.report(tr2);
                        }
                    }
                }
            });
        } catch(Throwable t) {
            try {
                ExceptionReporter.report(t);
            } catch(Throwable t2) {
                ExceptionReporter.report(t2);
            }
        }
    }

    /**
     * 销毁线程池
     */
    private void shutdownExecutor() {
        try {
            if (timeoutExecutor != null) {
                // The field is set to null after shutdown, so a second call does nothing.
                timeoutExecutor.shutdownNow();
                timeoutExecutor = null;
            }
        } catch(Exception t) {
            //忽略关闭时的异常
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
    }

    public static void cancelTimeout(AuthRequestController controller) {
        try {
            controller.shutdownExecutor();
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
    }

    /**
     * Null until the first sendAuthRequest has run, and also when the controller itself is null.
     */
    public static String getRequestId(AuthRequestController controller) {
        try {
            return  controller.requestId;
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
        return null;
    }

}
