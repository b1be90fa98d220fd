/*
 * Callback reporting read progress as bytes read against a content length, plus a done flag.
 */
package com.drarevik.yozocloud.pomelo.inter;

public interface ProgressResponseListener {
    void responseProgress(long bytesRead, long contentLength, boolean done);
}
