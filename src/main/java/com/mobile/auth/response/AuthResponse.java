/*
 * Abstract base for an authentication result, built on the request queue's TimeoutResponse. The
 * constructor gives the enable flag to the superclass and stores the app id and secret. The
 * session id and this class's own enabled flag are set later through setters. Subclasses supply
 * vendor configs keyed by int. Every accessor wraps its work in a Throwable catch that reports the
 * failure and falls back to null or false.
 */
package com.mobile.auth.response;

import android.util.SparseArray;

import com.mobile.auth.gatewayauth.ExceptionReporter;
import com.mobile.auth.gatewayauth.model.VendorConfig;
import com.nirvana.tools.requestqueue.TimeoutResponse;

/**
 * 认证请求结果封装类
 */
public abstract class AuthResponse extends TimeoutResponse  {

    /**
     * sessionId
     */
    private String sessionId;
    /**
     * 应用ID
     */
    private String appId;
    /**
     * 应用Secret
     */
    private String appSecret;

    /**
     * 是否可用
     */
    private boolean enabled;

    /**
     * enable goes only to TimeoutResponse. This class's enabled field starts false and changes
     * only through setEnabled, so isEnabled does not follow the constructor argument.
     */
    public AuthResponse(boolean enable, String appId, String appSecret) {
        super(enable);
        this.appId = appId;
        this.appSecret = appSecret;
    }


    public void setSessionId(String sessionId) {
        try {
            this.sessionId = sessionId;
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
    }

    /**
     * Returns the field set by setEnabled, not the flag passed to the superclass.
     */
    public boolean isEnabled() {
        try {
            return enabled;
        } catch(Throwable tr) {
            try {
                ExceptionReporter.report(tr);
            } catch(Throwable tr2) {
                ExceptionReporter.report(tr2);
            }
        }
        return false;
    }

    public String getSessionId() {
        try {
            // A session id that was never set comes back as "", so callers normally never get null
            // here.
            return sessionId == null ? "" : sessionId;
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
     * Fixed at construction, since no setter exists for the app id or the secret.
     */
    public String getAppId() {
        try {
            return appId;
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
     * Returns the secret passed to the constructor, unchanged.
     */
    public String getAppSecret() {
        try {
            return appSecret;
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
     * 厂商配置
     */
    public abstract SparseArray<VendorConfig> getVendorConfigs();

}
