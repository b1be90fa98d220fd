/*
 * Shows one image or PDF page from a file, fitted to the screen, with a scribble layer on top.
 * Construction adds an ImagePdfMarkerRenderContainer and records the screen size as the frame.
 * initWithData hands the objects to the container, then downloads the file on an io thread and
 * turns it into a Bitmap: an image is decoded and a PDF page is rendered. On the main thread the
 * bitmap's size becomes the content size, refreshSubViewsPosition fits it to the frame and updates
 * the shared CoordinateTransformer, and then the bitmap is shown. onDone cancels a load still in
 * progress and asks the container to save the strokes.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.MuPDFCore;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;
import com.drarevik.yozocloud.ui.old.util.PdfDataController;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Observable;

public class ImageMarkerScrollView extends RelativeLayout {

    private MolaObjectData mImgPdfData;
    private ImagePdfMarkerRenderContainer mImgPdfMarkerContainer;

    /**
     * Screen size, captured once at construction; it sets both the render size cap and the aspect
     * fit.
     */
    private Point mFrameSize = new Point();
    /**
     * Pixel size of the loaded bitmap, set only when a load succeeds; refreshSubViewsPosition
     * divides by its height.
     */
    private Point mContentSize = new Point();
    /**
     * Largest size with the content's aspect ratio that fits inside the frame; the container is
     * laid out at this size.
     */
    private Point mFitViewSize = new Point();

    /**
     * The same instance is handed to the container, which later changes its device size when the
     * user zooms.
     */
    private CoordinateTransformer mTransformer = new CoordinateTransformer();
    /**
     * Holds the running load so onDone can cancel it.
     */
    private Subscription mSubscription;

    public ImageMarkerScrollView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ImageMarkerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    Context mContext;

    public ImageMarkerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        this.setBackgroundColor(Color.BLACK);
        mImgPdfMarkerContainer = new ImagePdfMarkerRenderContainer(mContext);
        this.addView(mImgPdfMarkerContainer);
        frameListener();
    }

    /**
     * Cancels the load if it is still running and drops the reference; repeat calls do nothing.
     */
    public void unScription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }


    long mFileInfoId;

    /**
     * The frame is the display size, which is known before this view is measured or laid out.
     */
    private void frameListener() {
        Point screenSize = RxScreenTool.getDisplayScreenSize(mContext);
        setFrameSize(screenSize.x, screenSize.y);
    }


    public void initWithData(long fileId, MolaObjectData imgPdfObjData,
                             List<MolaObjectData> otherObjDatas, MolaObjectData commentObjData) {
        // Without the image or PDF object nothing is loaded and the container is left untouched.
        if (imgPdfObjData == null) {
            return;
        }
        if (mImgPdfMarkerContainer != null) {
            mImgPdfMarkerContainer.initWithData(fileId, imgPdfObjData, otherObjDatas, commentObjData);
        }
        mFileInfoId = fileId;
        mImgPdfData = imgPdfObjData;
        // The work runs on an io thread through subscribeOn and results arrive on the main thread
        // through observeOn; each call starts a new subscription and overwrites mSubscription.
        mSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                // Version number for the download requests, looked up from the application by file
                // id.
                int version = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfoId);

                if (mImgPdfData.isImageObj()) {
                    PointF fitSize = getFitMaxDisplaySize(mImgPdfData.getOriginSize());
                    // Requests the image at the fitted long side, which is twice the larger screen
                    // dimension; for a 1080x1920 screen that is 3840.
                    NetdrivePresenter.getInstance().downloadImage(mFileInfoId, version, (int) fitSize.x, null, null, new DaoCallback<String>() {
                        @Override
                        public void onSuccess(String path) {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(int errCode) {
                            ToastUtil.showMessage(mContext,"button is pressed");
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new ErrorCodeException(errCode));
                            }
                        }
                    });
                } else if (mImgPdfData.isPDFObj()) {
                    // Captured before the download starts, so the callback works with fixed
                    // values.
                    final Context context = mContext;
                    final int pageNumber = mImgPdfData.getPageIndex();
                    NetdrivePresenter.getInstance().downloadFile(mFileInfoId, version, null, null, new DaoCallback<String>() {
                        @Override
                        public void onSuccess(String filePath) {
                            MuPDFCore pdfCore = PdfDataController.getInstance().getPdfCoreByFilePath(context, filePath);
                            // For a protected PDF the password stored with the file info is tried;
                            // if it is missing, empty or rejected, the callback returns without
                            // emitting, so neither a bitmap nor an error reaches the subscriber.
                            if (pdfCore.needsPassword()) {
                                String pdfPassword = DiskDao.getInstance().getFileInfoSync(mFileInfoId).getPdfPassword();
                                if (pdfPassword == null || pdfPassword.length() <= 0
                                        || !pdfCore.authenticatePassword(pdfPassword)) {
                                    return;
                                }
                            }
                            PointF size = pdfCore.getPageSize(pageNumber);

                            // fitSize.x is the long-side cap, and fitSize.y is the scaled short
                            // side, or 0 when the page already fits under the cap.
                            PointF fitSize = getFitMaxDisplaySize(size);
                            int dstX, dstY;
                            // Landscape pages take the cap as width and portrait pages take it as
                            // height. With a 3840 cap, a 5000x3000 page renders at 3840x2304 and a
                            // 3000x5000 page at 2304x3840, while a 612x792 page gives fitSize.y 0
                            // and renders at its own size.
                            if (fitSize.y > 0) {
                                if (size.x >= size.y) {
                                    dstX = (int) fitSize.x;
                                    dstY = (int) fitSize.y;
                                } else {
                                    dstX = (int) fitSize.y;
                                    dstY = (int) fitSize.x;
                                }
                            } else {
                                dstX = (int) size.x;
                                dstY = (int) size.y;
                            }
                            Bitmap bitmap = Bitmap.createBitmap(dstX, dstY, Bitmap.Config.ARGB_8888);
                            // Draws the whole page, scaled, into the full bitmap with no offset.
                            pdfCore.drawPage(bitmap, pageNumber, dstX, dstY, 0, 0, dstX, dstY, pdfCore.new Cookie());
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new ErrorCodeException(errorCode));
                            }
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(final Bitmap bitmap) {
                // The content size comes from the produced bitmap rather than the source, so the
                // layout matches what is drawn.
                int bitmapW = bitmap.getWidth();
                int bitmapH = bitmap.getHeight();
                mContentSize = new Point(bitmapW, bitmapH);
                // Sizes the container and its transformer for the new content before the bitmap is
                // set.
                refreshSubViewsPosition();
                refreshSubviewsByImg(bitmap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                // Any download or render error ends in this one toast, and the view keeps its
                // previous content.
                ToastUtil.showMessage(mContext, mContext.getString(R.string.A0282));
            }
        });

    }

    /**
     * Caps the long side at twice the larger frame dimension. x is always that cap; y is the
     * source's short side scaled by cap over long side when the source is longer than the cap, and
     * 0 otherwise. Example: a 1080x1920 frame gives a cap of 3840, so a 5000x3000 source yields
     * (3840, 2304) and an 800x600 source yields (3840, 0).
     */
    final PointF getFitMaxDisplaySize(PointF originSize) {

        PointF size = new PointF();
        float bitmapMax = Math.max(originSize.x, originSize.y);
        float bitmapMin = Math.min(originSize.x, originSize.y);
        float viewMax = Math.max(mFrameSize.x, mFrameSize.y) * 2;
        float viewMin = 0;
        if (viewMax < bitmapMax) {
            viewMin = (bitmapMin * viewMax) / bitmapMax;
        }
        size.x = viewMax;
        size.y = viewMin;
        return size;
    }

    public void setFrameSize(int width, int height) {
        mFrameSize.x = width;
        mFrameSize.y = height;
    }

    public void refreshObjectViews() {

    }

    public void refreshSubviewsByImg(Bitmap bitmap) {
        mImgPdfMarkerContainer.refreshSubviewsByImg(bitmap);
    }

    /**
     * Aspect-fits the content into the frame, then updates the transformer, the layout and the
     * object views in that order; it needs mContentSize to be set with a non-zero height. Example:
     * with a 1080x1920 frame (ratio 0.5625) and 3840x2304 content (ratio about 1.667), the content
     * is wider, so the width stays 1080 and the height becomes 648.
     */
    public void refreshSubViewsPosition() {
        // Pinch zoom on the container is bounded between scale 1 and 4.
        mImgPdfMarkerContainer.setScaleLimits(1, 4);

        mFitViewSize.x = mFrameSize.x;
        mFitViewSize.y = mFrameSize.y;

        float contentT = (float) (mContentSize.x * 1.0 / mContentSize.y);
        float frameT = (float) (mFrameSize.x * 1.0 / mFrameSize.y);
        if (contentT > frameT) {
            mFitViewSize.y = (int) (mFitViewSize.x / contentT);
        } else {
            mFitViewSize.x = (int) (mFitViewSize.y * contentT);
        }

        refreshTranformer();
        updateContentView();
        refreshObjectViews();
    }

    /**
     * Centers the container in this layout at the fitted size and passes the same size to its
     * setSize.
     */
    public void updateContentView() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = mFitViewSize.x;
        layoutParams.height = mFitViewSize.y;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE);//CENTER_IN_PARENT
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
                RelativeLayout.TRUE);
        mImgPdfMarkerContainer.setLayoutParams(layoutParams);
        mImgPdfMarkerContainer.setSize(mFitViewSize.x, mFitViewSize.y);
    }


    public void refreshTranformer() {
        // Maps the object's first rect, in logical coordinates, onto the fitted view's pixels;
        // initWithData must already have set an object with at least one rect. abs keeps the width
        // and height positive whatever corner order the rect uses.
        RectF rect = mImgPdfData.getRects().get(0);
        mTransformer.setLogicOrigin(rect.left, rect.top);
        mTransformer.setLogicSize(Math.abs(rect.left - rect.right), Math.abs(rect.top - rect.bottom));
        mTransformer.setDevSize(mFitViewSize.x, mFitViewSize.y);
        mImgPdfMarkerContainer.setTransformer(mTransformer);
    }


    /**
     * Stops a pending load before the container turns the drawn strokes into objects.
     */
    public void onDone() {
        unScription();
        mImgPdfMarkerContainer.onDone();
    }

    public void onClear() {
        mImgPdfMarkerContainer.onClear();
    }

    public void onScribble() {
        mImgPdfMarkerContainer.onScribble();
    }
}
