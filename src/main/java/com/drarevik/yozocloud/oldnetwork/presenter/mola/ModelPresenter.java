/*
 * Gives a single shared way to get a file's info as an Observable. Each subscription starts a new
 * thread that reads the local database; when a row is found it is emitted and the stream
 * completes. Otherwise the info is requested through NetdrivePresenter, and a failure code becomes
 * an ErrorCodeException.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;

import rx.Observable;

public class ModelPresenter {
    private static ModelPresenter instance = new ModelPresenter();

    public static ModelPresenter getInstance() {
        return instance;
    }

    /**
     * Nothing runs until subscription, and every subscriber gets its own thread and, on a local
     * miss, its own network request. Results are not cached here.
     */
    public Observable<FileInfo> fileInfoById(long fileId) {
        return Observable.<FileInfo>create(subscriber -> {
            new Thread(() -> {
                final FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
                if (fileInfo != null) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(fileInfo);
                        subscriber.onCompleted();
                    }
                } else {
                    NetdrivePresenter.getInstance().fileInfoById(fileId,
                            new DaoCallback<FileInfo>() {
                                @Override
                                public void onSuccess(FileInfo fileInfo) {
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(fileInfo);
                                        subscriber.onCompleted();
                                    }
                                }

                                @Override
                                public void onFailure(int code) {
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new ErrorCodeException(code));
                                    }
                                }
                            });

                }
            }).start();
        });
    }
}
