/*
 * Pages through dashboard messages of one kind, wrapping each
 * DashNotificationBoardPresenter.listDashboard call in an rx Observable. The message id of the
 * last item received is kept in lastKnownMessageId and sent as the cursor of the next request. For
 * paging to start from the first page, loadLatestMessage must run before loadMoreMessage. Each
 * Observable sends its request only when subscribed, and subscribing again sends it again.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.model.DashboardMessage;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;

import java.util.List;

import rx.Observable;

/**
 * 这个类提供对消息中心的访问。
 *
 */
public class DashboardPresenter {
  /**
   * Chooses the single flag that getParams sets: 1 selects comment messages, 2 selects messages at
   * me and 3 selects file messages. Any other value sets no flag.
   */
  private int type;
  /**
   * Paging cursor. It is updated only when a reply holds at least one message, so an empty page
   * leaves it unchanged.
   */
  long lastKnownMessageId;
  private long fileId;
  /**
   * Sent as the request limit. For example, a full page of 40 ending at message id 123 makes the
   * next loadMoreMessage send lastKnownMessageId "123".
   */
  private int pageLimit = 40;

  public DashboardPresenter(int type) {
    this.type = type;
    this.lastKnownMessageId = 0L;
    this.fileId = 0L;
  }

  private DashNotificationBoardPresenter.ListDashParams getParams() {
    DashNotificationBoardPresenter.ListDashParams params = new DashNotificationBoardPresenter.ListDashParams();
    params.fileId = fileId;
    params.lastKnownMessageId = lastKnownMessageId;
    params.limit = pageLimit;
    switch (type) {
      case 1:
        params.forComment = true;
        break;
      case 2:
        params.atMe = true;
        break;
      case 3:
        params.forFile = true;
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
      // Resetting the cursor here makes listDashboard leave it out, so the newest page is fetched.
      this.lastKnownMessageId = 0;
      DashNotificationBoardPresenter.ListDashParams params = getParams();
      DashNotificationBoardPresenter.getInstance().listDashboard(params, new DaoCallback<List<DashboardMessage>>() {
        @Override
        public void onSuccess(List<DashboardMessage> data) {
          // The cursor is advanced even when the subscriber has already unsubscribed.
          if (data.size() > 0) {
            DashboardMessage last = data.get(data.size() - 1);
            lastKnownMessageId = last.getMessageId();
          }
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(data);
            subscriber.onCompleted();
          }
        }

        @Override
        public void onFailure(int errorCode) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new ErrorCodeException(errorCode));
          }
        }
      });
    });
  }

  public Observable<List<DashboardMessage>> loadMoreMessage() {
    return Observable.create(subscriber -> {
      // Uses whatever cursor the last successful load left behind. At zero this fetches the same
      // first page as loadLatestMessage.
      DashNotificationBoardPresenter.ListDashParams params = getParams();
      DashNotificationBoardPresenter.getInstance().listDashboard(params, new DaoCallback<List<DashboardMessage>>() {
        @Override
        public void onSuccess(List<DashboardMessage> data) {
          if (data.size() > 0) {
            DashboardMessage last = data.get(data.size() - 1);
            lastKnownMessageId = last.getMessageId();
          }
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(data);
            subscriber.onCompleted();
          }
        }

        @Override
        public void onFailure(int errorCode) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new ErrorCodeException(errorCode));
          }
        }
      });
    });
  }
}
