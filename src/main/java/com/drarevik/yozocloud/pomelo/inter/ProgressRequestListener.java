/*
 * Callback reporting write progress as bytes written against a content length, plus a done flag.
 */
package com.drarevik.yozocloud.pomelo.inter;

public interface ProgressRequestListener {
    void requestProgress(long bytesWritten, long contentLength, boolean done);
}
