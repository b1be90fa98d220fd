/*
 * Wraps HTTP bodies in okio forwarding streams so byte counts reach progress listeners while data
 * flows. Downloads are handled in intercept, which sends the request first and then swaps in a
 * counting response body. Uploads need the caller to wrap its RequestBody in ProgressRequestBody.
 * Listeners are called on whatever thread reads or writes the body.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.interceptor;

import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressRequestListener;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressResponseListener;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressTag;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response whose request carries a ProgressTag tells the tag's listener how many bytes have been
 * read; ProgressRequestBody does the same for an upload's body.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Every request is sent before the tag check; only the returned body is ever changed.
        Response response = chain.proceed(chain.request());
        Object tag = chain.request().tag();
        // Responses with no body, or whose tag is anything other than a ProgressTag, come back
        // untouched.
        if (!(tag instanceof ProgressTag) || response.body() == null) {
            return response;
        }
        // newBuilder copies status and headers, so only the body is replaced.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), ((ProgressTag) tag).getListener())).build();
    }

    /**
     * Delegates type and length to the wrapped body and counts bytes as the caller reads them.
     */
    static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressResponseListener listener;
        /**
         * Created on the first source() call and reused afterwards, so the running count survives
         * repeated calls; wrapping again would restart counting at zero.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressResponseListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    // Running total of bytes delivered so far for this body.
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // At end of stream read returns -1, which adds nothing. For example,
                        // chunks of 8192 and 1808 bytes report 8192, then 10000, then 10000 again
                        // with the done flag set.
                        read += n != -1 ? n : 0;
                        if (listener != null) {
                            // contentLength() can be -1 when the server sends no length, and the
                            // listener then receives -1 as the total.
                            listener.responseProgress(read, contentLength(), n == -1);
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }

    /**
     * Wraps an upload body so each write through it reports progress; a null listener still counts
     * but reports nothing.
     */
    public static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressRequestListener listener;

        public ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once before writing; if the body reports -1, written never equals
            // it and the done flag stays false.
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Counts bytes after they pass through. For example, a 5000-byte body written
                    // as 4096 then 904 reports 4096 and then 5000, the last with done true.
                    written += byteCount;
                    if (listener != null) {
                        listener.requestProgress(written, total, written == total);
                    }
                }
            });
            // The body writes into the counting buffer, not the raw sink, so every byte passes
            // through write above.
            body.writeTo(counting);
            // The okio buffer holds the tail until flushed; without this, the last bytes would be
            // neither counted nor passed to the sink before writeTo returns.
            counting.flush();
        }
    }
}
