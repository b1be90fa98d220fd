// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate): the outcome of startAuth, as
// AuthTask hands it on.
package com.mobile.auth.listener;

public interface AuthListener {
    void onSuccess(String msg, String data);

    void onFailure(String msg, String data);

    void onError(String msg);
}
