/*
 * A zoomable, pannable layer that stacks the page bitmap under a PathView where the user draws.
 * initWithData stores the file and the objects, passes them to the PathView and, for enterprise
 * accounts, fetches guest participant ids. The parent supplies the CoordinateTransformer through
 * setTransformer, and the PathView shares it; each scale change resizes this view and updates the
 * transformer's device size so the strokes stay aligned. onDone turns the strokes into scribble
 * objects and either broadcasts them for a new comment or sends them as a mark on the existing
 * comment.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.trinea.android.common.util.ListUtils;

import com.google.common.primitives.Longs;
import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;
import com.drarevik.yozocloud.ui.chat.widget.ContentView;
import com.drarevik.yozocloud.ui.file.activity.ImgPdfMarkerActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ZoomPanLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImagePdfMarkerRenderContainer extends ZoomPanLayout implements ZoomPanLayout.ZoomPanListener{
	private Context mContext;
	private ContentView mContentView;
    private MolaObjectData mImgPdfData;
    private long mFileInfoId;
	private PathView mPathView;
	private CoordinateTransformer mTransformer;
	private List<MolaObjectData> mOtherDatas;
	private MolaObjectData mCommentData;
	/**
	 * Guest participant ids that sendMark passes on; null when they are not loaded, the account is
	 * not enterprise, none were found or the lookup failed.
	 */
	private long[] clientUserIds;

	public ImagePdfMarkerRenderContainer(Context context) {
		this(context, null);
	}

	public ImagePdfMarkerRenderContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImagePdfMarkerRenderContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
        this.setBackgroundColor(Color.WHITE);
        this.addZoomPanListener(this);
		// The bitmap view is added first, so the PathView is drawn above it and receives touches
		// before it.
		mContentView = new ContentView(mContext);
		this.addView(mContentView);
		mPathView = new PathView(mContext);
		this.addView(mPathView);
		updateContentView();
	}

	public void initWithData(long fileId, MolaObjectData imgPdfObjData,
			List<MolaObjectData> otherObjDatas, MolaObjectData commentObjData) {

        mFileInfoId = fileId;
        mImgPdfData = imgPdfObjData;
		mOtherDatas = otherObjDatas;
		mCommentData = commentObjData;

		mPathView.setmFileInfoId(fileId);
		mPathView.setmImgPdfData(imgPdfObjData);
		mPathView.setmOtherObjDatas(mOtherDatas);
		// Starts the participant lookup; until it answers, clientUserIds keeps its previous value.
		initClientUserIds();
	}

	/**
	 * Both children fill this layout with no margins, so bitmap pixels and stroke coordinates
	 * share one origin.
	 */
	public void updateContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = 0;
		layoutParams.leftMargin = 0;
		mContentView.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams2.topMargin = 0;
		layoutParams2.leftMargin = 0;
		mPathView.setLayoutParams(layoutParams2);
	}

	public void refreshSubviewsByImg(Bitmap bitmap) {
		mContentView.setImageBitmap(bitmap);
		mContentView.invalidate();
	}

	/**
	 * Redraws the strokes right away, because their screen positions depend on the transformer.
	 */
	public void setTransformer(CoordinateTransformer transform) {
		mTransformer = transform;
		mPathView.setTransformer(mTransformer);
		mPathView.invalidate();
	}

	/**
	 * Depends on the context being an ImgPdfMarkerActivity for the visible scope; an empty stroke
	 * list sends nothing.
	 */
	public void onDone() {
		if (mContext == null) {
			return;
		}
		List<ObjId> objIds = mPathView.createScribleObject();
		if (objIds != null && objIds.size() > 0) {
			// With no comment object yet, the ids go out in a broadcast, both system-wide and
			// local, for another part of the app to act on; with a comment object, they are sent
			// as a mark on it.
			if (mCommentData == null) {//赋值批注
				Intent intent = new Intent("received add scribble file_comment");
				intent.putExtra("imgPdfObjId", mImgPdfData.getObjId());
				// The ids travel as a Gson JSON string inside the intent.
				intent.putExtra("scriblleObjIds", new Gson().toJson(objIds));
				intent.putExtra("visibleScope", ((ImgPdfMarkerActivity) mContext).getVisibleScope());
				getContext().sendBroadcast(intent);
				LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
			} else {
				sendMark(objIds, mContext.getString(R.string.A0281));
			}
		}
	}

	/**
	 * Parses both object ids, wraps the stroke ids into one message text, and sends it through
	 * BoardControl to the comment object with the visible scope and the guest ids. It then posts
	 * the same message as a MolaMessage on the local broadcast.
	 */
	private void sendMark(List<ObjId> objIds, String type) {
 		ObjId objID = new ObjId();
		objID.fromString(mImgPdfData.getObjId());

		ObjId scribbleId = new ObjId();
		scribbleId.fromString(mCommentData.getObjId());
		if (mContext == null) {
			return;
		}
		int visibleType = ((ImgPdfMarkerActivity) mContext).getVisibleScope();
		String message = MolaMessage.wrapSendMark(objIds, objID, type, visibleType);
		MolaUser moUser = UserManager.getInstance().getCurrentUser();
        // This copy, stamped with the current time and user, is used only for the local broadcast.
        MolaMessage marks = new MolaMessage(moUser.getUserId(), mFileInfoId, new Date(), message, moUser.getName());
		BoardControl.getInstance().sendCommentMessage(mFileInfoId, moUser.getUserId(), message, moUser.getName(), scribbleId, visibleType, clientUserIds);
		Intent intent = new Intent("com.drarevik.yozocloud.CommentComing");
		intent.putExtra("fileId", mFileInfoId);
		intent.putExtra("objIdKey", scribbleId.toString());
		intent.putExtra("message", new Gson().toJson(marks));
		LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
	}

	public void onClear() {
		mPathView.onClear();
	}

	public void onScribble() {
		mPathView.setInterceptTouch(false);
	}

	/**
	 * Starting a pinch re-enables the scribble button in the hosting activity, so the context must
	 * be an ImgPdfMarkerActivity.
	 */
	@Override
	public void onZoomBegin(float currentScale, Origination origination) {
		// 手指缩放图片动作状态开始
		((ImgPdfMarkerActivity) getContext()).enableScribbleBtn();
	}

	@Override
	public void onZoomUpdate(float currentScale, Origination origination) {
	}

	@Override
	public void onZoomEnd(float currentScale, Origination origination) {
	}

	@Override
	public void onPanBegin(int ex, int ey, Origination origination) {
	}

	@Override
	public void onPanUpdate(int ex, int ey, Origination origination) {
	}

	@Override
	public void onPanEnd(int ex, int ey, Origination origination) {

	}

	/**
	 * Sets this view's layout width and height to the scaled size and requests a layout before
	 * refitting the transformer.
	 */
	@Override
	public void onScaleChanged(float scaleX, float scaleY) {
		super.onScaleChanged(scaleX, scaleY);
		getLayoutParams().width = getScaledWidth();
		getLayoutParams().height = getScaledHeight();
		requestLayout();
		updateViewport();
	}

	/**
	 * Overwrites the device size on the transformer shared with ImageMarkerScrollView, so stroke
	 * coordinates map onto the zoomed size instead of the fitted one; nothing happens until
	 * setTransformer has run.
	 */
	protected void updateViewport() {
		if (mTransformer != null) {
            mTransformer.setDevSize(getScaledWidth(), getScaledHeight());
			mPathView.invalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Only enterprise accounts look up participants; otherwise clientUserIds stays as it is.
	 */
	private void initClientUserIds() {
		if(CommonFunUtil.isEnterprise()) {
			FriendPresenter.getInstance().getShareParticipants(mFileInfoId, new DaoCallback<List<Contact>>() {
				@Override
				public void onSuccess(List<Contact> result) {
					final List<Long> guestIds = new ArrayList<>();
					// Only the ids of guest contacts are collected.
					for(int i = 0; i < result.size(); i++) {
						Contact contact = result.get(i);
						if(contact.isGuest()) {
							guestIds.add(contact.getId());
						}
					}
					// The field is written on the main thread, where sendMark reads it; an empty
					// result becomes null rather than an empty array.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if(ListUtils.isEmpty(guestIds)) {
								clientUserIds = null;
							} else {
								clientUserIds = Longs.toArray(guestIds);
							}
						}
					});

				}

				@Override
				public void onFailure(int errCode) {
					//如果获取参与人失败，则将给clientUserIds 设置为null
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							clientUserIds = null;
						}
					});
				}
			});
		}
	}


}
