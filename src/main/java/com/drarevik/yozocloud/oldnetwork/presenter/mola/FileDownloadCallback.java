/*
 * Streams the body of one download started by FileTransferPresenter.downloadUrl into the temporary
 * toPathDownloading file and renames that file to toPath. It reports one status to
 * presenter.onDownloaded: 0 on success, -2 when the call fails, -4 when streaming or renaming
 * fails, or the HTTP code of a non-200 reply. Each failure deletes the temporary file.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FileDownloadCallback implements Callback {

    final FileTransferPresenter presenter;

    final String toPath;
    final String toPathDownloading;

    FileDownloadCallback(FileTransferPresenter presenter, String toPath, String toPathDownloading) {
        this.presenter = presenter;
        this.toPath = toPath;
        this.toPathDownloading = toPathDownloading;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Unlike DeliverDownloadCallback, this callback does not single out a cancellation, so a
        // cancel is also reported as -2.
        presenter.onDownloaded(toPath, call, -2);

        presenter.deleteFile(toPathDownloading);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        if (code == 200) {
            try (InputStream is = response.body().byteStream();
                 OutputStream os = new FileOutputStream(toPathDownloading)) {
                byte[] buffer = new byte[1024];
                int len = is.read(buffer);
                while (len > 0) {
                    os.write(buffer, 0, len);
                    len = is.read(buffer);
                }
                is.close();
                os.flush();
                os.close();

                if (presenter.rename(toPathDownloading, toPath))
                    presenter.onDownloaded(toPath, call, 0);
                else {
                    presenter.onDownloaded(toPath, call, -4);

                    presenter.deleteFile(toPathDownloading);
                }
            } catch (IOException e) {
                // Any I/O error while streaming is reported as -4, and the exception is then
                // rethrown to OkHttp.
                presenter.onDownloaded(toPath, call, -4);
                presenter.deleteFile(toPathDownloading);
                throw e;
            }
        } else {
            // The whole response is closed without reading it, and the HTTP status is passed on as
            // the error code.
            response.close();
            presenter.onDownloaded(toPath, call, code);

            presenter.deleteFile(toPathDownloading);
        }
    }
}
