// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate): the result of an access-code
// request (1 = msg holds the server's JSON, anything else = msg is an error text).
package com.mobile.auth.client;

public interface AuthCallback {
    void onResult(int result, String msg);
}
