// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): a request body that counts the bytes written
// and reports them to the callback's uploadProgress on the main thread.
package com.lzy.okgo.request.base;

import android.os.SystemClock;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

class ProgressRequestBody extends RequestBody {
    private static final long PROGRESS_INTERVAL_MS = 300;
    private final RequestBody mDelegate;
    private final Callback<?> mCallback;

    ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
        mDelegate = delegate;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final Progress progress = new Progress();
        progress.totalSize = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long mLastReport;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                progress.add(byteCount);
                long now = SystemClock.elapsedRealtime();
                if (now - mLastReport >= PROGRESS_INTERVAL_MS || progress.currentSize == progress.totalSize) {
                    mLastReport = now;
                    report(progress);
                }
            }
        });
        mDelegate.writeTo(counting);
        counting.flush();
    }

    private void report(Progress progress) {
        Progress copy = new Progress();
        copy.totalSize = progress.totalSize;
        copy.currentSize = progress.currentSize;
        copy.fraction = progress.fraction;
        HttpUtils.runOnUiThread(() -> mCallback.uploadProgress(copy));
    }
}
