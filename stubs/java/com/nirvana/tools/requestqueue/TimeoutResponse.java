// Stand-in for the request-queue base class of the carrier one-key sign-in SDK (no Maven coordinate).
// Sign-in services are not rebuilt; this only lets the project's AuthResponse extend it.
package com.nirvana.tools.requestqueue;

public abstract class TimeoutResponse {
    public TimeoutResponse(boolean enable) {
    }
}
