// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate): the pending request of
// AuthRequestController, which hands its one outcome to the listener.
package com.mobile.auth.request;

import com.mobile.auth.listener.AuthListener;

public class AuthTask {
    private AuthListener mListener;

    public void setListener(AuthListener listener) {
        mListener = listener;
    }

    public void onSuccess(String msg, String data) {
        if (mListener != null) {
            mListener.onSuccess(msg, data);
        }
    }

    public void onFailure(String msg, String data) {
        if (mListener != null) {
            mListener.onFailure(msg, data);
        }
    }

    public void onError(String msg) {
        if (mListener != null) {
            mListener.onError(msg);
        }
    }
}
