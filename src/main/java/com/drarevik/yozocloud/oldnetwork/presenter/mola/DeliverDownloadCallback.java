/*
 * Receives the result of one OkHttp download started by FileTransferPresenter.downloadUrlDeliver
 * and turns it into one status for presenter.onDownloaded: 0 on success, the HTTP code for a
 * non-200 reply, and -2, -4 or 110 for failures. The body is streamed into the temporary
 * toPathDownloading file, and only a rename moves it to toPath. Each failure path deletes the
 * temporary file.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DeliverDownloadCallback implements Callback {

    final FileTransferPresenter presenter;

    final String toPath;
    final String toPathDownloading;

    DeliverDownloadCallback(FileTransferPresenter presenter, String toPath, String toPathDownloading) {
        this.presenter = presenter;
        this.toPath = toPath;
        this.toPathDownloading = toPathDownloading;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp fails a cancelled call with the message "Canceled"; that case is reported as 110
        // so it can be told apart from a network error, which is reported as -2.
        if ("Canceled".equals(e.getMessage())) {
            presenter.onDownloaded(toPath, call, 110);
        } else {
            presenter.onDownloaded(toPath, call, -2);
        }

        presenter.deleteFile(toPathDownloading);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        if (code == 200) {
            String toPathDownloading = DeliverDownloadCallback.this.toPathDownloading;
            String toPath = DeliverDownloadCallback.this.toPath;
            try (InputStream is = response.body().byteStream();
                 OutputStream os = new FileOutputStream(DeliverDownloadCallback.this.toPathDownloading)) {
                byte[] buffer = new byte[1024];
                int len = is.read(buffer);
                while (len > 0) {
                    os.write(buffer, 0, len);
                    len = is.read(buffer);
                }

                // The file is fully written and closed before the rename, so toPath only ever
                // receives a complete body.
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
                // A socket closed under the read produces one of these two messages, which are
                // reported like a cancel (110); any other write or read error is -4. The exception
                // is rethrown after cleanup so OkHttp also sees it.
                if ("recvfrom failed: EBADF (Bad file number)".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                    presenter.onDownloaded(toPath, call, 110);
                } else {
                    presenter.onDownloaded(toPath, call, -4);
                }
                presenter.deleteFile(toPathDownloading);
                throw e;
            }
        } else {
            // The body is closed unread and the HTTP status itself becomes the error code; for
            // example, a 404 reply reaches every waiting callback as onFailure(404).
            response.body().close();
            presenter.onDownloaded(toPath, call, code);

            presenter.deleteFile(toPathDownloading);
        }
    }
}
