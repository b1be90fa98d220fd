/*
 * Loads the comments on one file and marks chosen comments completed or not. getComments turns
 * MessagePresenter's callback into an Observable that emits each CommentInfo separately and then
 * completes, or fails with an ErrorCodeException; setCommentsComplete hands the chosen ids to
 * BoardControl as strings.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.google.common.collect.FluentIterable;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.CommentListInterface;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.MVPInterface;

import java.util.List;

import rx.Observable;

public class CommentListPresenter implements MVPInterface.IBasePresenter<CommentListInterface.IView> {
    private long fileId;
    private CommentListInterface.IView view;

    public CommentListPresenter(CommentListInterface.IView view, long fileId) {
        this.fileId = fileId;
        this.view = view;
    }

    /**
     * Nothing is fetched until subscription; each subscription makes its own request, and nothing
     * is emitted once the subscriber has unsubscribed.
     */
    public Observable<CommentInfo> getComments() {
        return Observable.create(subscriber -> MessagePresenter.getInstance().getFileCommentsInfo(fileId, new DaoCallback<List<CommentInfo>>() {
            @Override
            public void onSuccess(List<CommentInfo> commentInfos) {
                if(!subscriber.isUnsubscribed()) {
                    for(CommentInfo i : commentInfos) {
                        subscriber.onNext(i);
                    }
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if(!subscriber.isUnsubscribed()) {
                    subscriber.onError(new ErrorCodeException(errorCode));
                }
            }
        }));
    }

    /**
     * Converts each ObjId with toString into a String array in iteration order; an empty iterable
     * passes an empty array.
     */
    public void setCommentsComplete(Iterable<ObjId> thisId, boolean complete) {

        //将ObjId拆开
        List<String> allId = FluentIterable.from(thisId)
                .transform(objId -> objId.toString())
                .toList();


        String[] array = new String[allId.size()];
        allId.toArray(array);

        BoardControl.getInstance().setCommentCompleted(fileId, array, complete);
    }


    @Override
    public CommentListInterface.IView getUserInterface() {
        return view;
    }
}
