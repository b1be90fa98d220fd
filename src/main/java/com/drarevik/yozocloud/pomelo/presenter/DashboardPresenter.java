/*
 * Wraps paged dashboard message queries in RxJava Observables. Each load builds request parameters
 * from the file id, page limit, filter type and a paging cursor, then passes them to the
 * DashNotificationBoardPresenter singleton. On success the cursor moves to the id of the last
 * message returned. loadLatestMessage resets the cursor first, while loadMoreMessage continues
 * from wherever the previous successful load left it. The work runs on each subscription, not when
 * the Observable is built.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;

import com.drarevik.yozocloud.model.team.DashboardMessage;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;
import com.drarevik.yozocloud.pomelo.inter.ErrorCodeException;

import java.util.List;

import rx.Observable;

public class DashboardPresenter {


    /**
     * Paging cursor shared by both load methods: the id of the last message from the latest
     * successful load. loadLatestMessage sets it back to 0.
     */
    private long lastKnownMessageId;
    /**
     * Starts at 0 and is copied into every request by getParams until setFileId changes it.
     */
    private long fileId;

    private int type; // 0: all, 1: comment, 2: @, 3: file
    /**
     * Number of messages requested per load unless setPageLimit changes it.
     */
    private int pageLimit = 40;
    private final Context mContext;

    public DashboardPresenter(Context context, int filterType) {
        super();
        type = filterType;
        lastKnownMessageId = 0;
        fileId = 0;
        mContext = context;
    }

    /**
     * Copies the current state into a new parameter object. Type 1, 2 or 3 turns on exactly one
     * flag, so type 2 sets only atMe. Type 0, or any other value, sets no flag.
     */
    private DashNotificationBoardPresenter.ListDashParams getParams() {
        DashNotificationBoardPresenter.ListDashParams params = new DashNotificationBoardPresenter.ListDashParams();
        params.fileId = fileId;
        params.lastKnownMessageId = lastKnownMessageId;
        params.limit = pageLimit;

        switch (type) {
            case 3:
                // file
                params.forFile = true;
                break;
            case 2:
                // @
                params.atMe = true;
                break;
            case 1:
                // comment.
                params.forComment = true;
                break;
        }
        return params;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getFileId() {
        return fileId;
    }


    public Observable<List<DashboardMessage>> loadLatestMessage() {
        return Observable.create(subscriber -> {
            // The reset happens inside create, so each new subscription starts again from the
            // first page.
            lastKnownMessageId = 0;
            DashNotificationBoardPresenter.ListDashParams params = getParams();
            DashNotificationBoardPresenter.getInstance(mContext).listDashboard(params, new DaoCallback<List<DashboardMessage>>() {
                @Override
                public void onSuccess(List<DashboardMessage> data) {
                    // An empty page leaves the cursor unchanged, so the next loadMoreMessage sends
                    // the same cursor again.
                    if (data.size() > 0) {
                        // Update the lastKnownMessageId.
                        DashboardMessage message = data.get(data.size() - 1);
                        lastKnownMessageId = message.getMessageId();
                    }

                    // The cursor has already moved even when the subscriber is gone and nothing is
                    // emitted.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    if (!subscriber.isUnsubscribed()) {
                        // Only the numeric code reaches the subscriber; the error text is dropped.
                        subscriber.onError(new ErrorCodeException(code));
                    }
                }
            });
        });
    }

    /**
     * Does not reset the cursor. If the previous page ended with message id 980, this request
     * sends lastKnownMessageId 980.
     */
    public Observable<List<DashboardMessage>> loadMoreMessage() {
        return Observable.create(subscriber -> {
            DashNotificationBoardPresenter.ListDashParams params = getParams();
            DashNotificationBoardPresenter.getInstance(mContext).listDashboard(params, new DaoCallback<List<DashboardMessage>>() {
                @Override
                public void onSuccess(List<DashboardMessage> data) {
                    if (data.size() > 0) {
                        // Update the lastKnownMessageId.
                        DashboardMessage message = data.get(data.size() - 1);
                        lastKnownMessageId = message.getMessageId();
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ErrorCodeException(code));
                    }
                }
            });
        });
    }

}
