// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): a callback that saves the response body as
// destFileDir/destFileName, reporting downloadProgress on the main thread as the bytes arrive.
package com.lzy.okgo.callback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 300;
    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dirPath = mDestFileDir;
        if (TextUtils.isEmpty(dirPath)) {
            // With no folder given, the stub saves under the app's external files folder, or its
            // internal files folder when that is missing; OkGo 3 uses a download folder on
            // external storage.
            File external = OkGo.getInstance().getContext().getExternalFilesDir(null);
            dirPath = (external != null ? external : OkGo.getInstance().getContext().getFilesDir()).getPath();
        }
        String fileName = mDestFileName;
        if (TextUtils.isEmpty(fileName)) {
            // With no file name given, the stub takes the last URL path segment, where OkGo 3
            // first tries the response's Content-Disposition header.
            fileName = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new StorageException("无法创建下载目录: " + dirPath);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.add(n);
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    report(progress);
                }
            }
        }
        progress.fraction = 1f;
        report(progress);
        return file;
    }

    private void report(Progress progress) {
        Progress copy = new Progress();
        copy.totalSize = progress.totalSize;
        copy.currentSize = progress.currentSize;
        copy.fraction = progress.fraction;
        HttpUtils.runOnUiThread(() -> downloadProgress(copy));
    }
}
