/*
 * Shows one page of a cloud file, either an image or a single PDF page, by producing a bitmap off
 * the main thread and sizing a render container to fit the screen. newInstance inflates the view,
 * records the file id and takes the screen size as the frame. initWithData then starts an Rx
 * pipeline: an image emits a local original directly, or first a small preview from memory or a
 * download and then the full image; a PDF is downloaded and one page is rendered with MuPDF. On
 * the main thread each emitted bitmap sets the content size and calls refreshSubViewsPosition,
 * which fits the content into the frame, sets zoom limits, the coordinate transformer and the
 * container layout, and then the bitmap goes to the container. Download progress goes from
 * listener through myHandler to the progress text, and the frame size must be set before
 * initWithData because every fit calculation reads it.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.MuPDFCore;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.exception.ErrorCodeException;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressResponseListener;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;
import com.drarevik.yozocloud.ui.chat.widget.AudioRecordingView;
import com.drarevik.yozocloud.ui.old.util.PdfDataController;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.utils.RxScreenTool;
import com.drarevik.yozocloud.widget.BitmapCache;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("unused")
public class ImageScrollView extends RelativeLayout {
    // ------- paramters
    private Point mFrameSize = new Point();
    /**
     * Pixel size used for the content's aspect ratio; the subscriber sets it either to the emitted
     * bitmap's size or, for a preview, to the fitted size of the original dimensions.
     */
    private Point mContentSize = new Point();
    /**
     * Computed in refreshSubViewsPosition and used as the container's size and the transformer's
     * device size.
     */
    private Point mFitViewSize = new Point();//fit mFrameSize scale size

    /**
     * Selects local paths, download requests and which notifications trigger a data refresh.
     */
    long mFileInfoId;
    /**
     * Set to true just before a preview is emitted and to false just before a full bitmap is
     * emitted; written from the worker and download callback threads.
     */
    boolean mIsThumb;
    /**
     * Volatile because it is written on a background thread and read by identity on the main
     * thread to recognise the preview bitmap.
     */
    private volatile Bitmap mThumbBitmap;

    /**
     * Stays null when initWithData receives null; the first of its rects defines the logical area
     * for the transformer.
     */
    private MolaObjectData mImgPdfData;
    /**
     * Maps the page's logical rect onto the fitted view size; it is shared with the container
     * through setTransformer.
     */
    private CoordinateTransformer mTransformer = new CoordinateTransformer();

    // ------- subviews
    private ImagePdfRenderContainer mImgPdfContainer;
    private LoadingProgress mProgressBar;
    private Bitmap mBitmap;
    /**
     * Held so doOnDestroy can cancel the load pipeline.
     */
    private Subscription mSubscription;
    /**
     * A 360 by 360 pixel view centred in this layout, hidden at first and handed to the render
     * container.
     */
    private AudioRecordingView chatmessage_view;
    /**
     * Converts a download's byte counts into a whole percent and posts it as Message.what, e.g.
     * 512 of 2048 gives 51200/2048 = 25; the product is taken in long arithmetic before dividing,
     * so nothing is truncated until the end.
     */
    final ProgressResponseListener listener = (final long transferred, final long total, final boolean hasFinished) -> {
        this.myHandler.obtainMessage((int)(transferred*100/total)).sendToTarget();
    };


    Context mContext;

    /**
     * Chains to the three-argument constructor, which sets mContext and runs init.
     */
    public ImageScrollView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ImageScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Inflates from the page_fragment layout without attaching to the parent, then completes what
     * the XML constructor cannot: the file id, the container's inflater and the frame size from
     * the screen. Clip-children is turned off so children can draw outside this view's bounds.
     */
    public static ImageScrollView newInstance(LayoutInflater inflater, ViewGroup parent, long fileInfoId) {
        ImageScrollView imgScrollView = (ImageScrollView)inflater.inflate(R.layout.page_fragment, parent, false);
        imgScrollView.mFileInfoId = fileInfoId;
        imgScrollView.mImgPdfContainer.setInflater(inflater);
        imgScrollView.frameListener();
        imgScrollView.setClipChildren(false);
        return imgScrollView;
    }

    /**
     * Every constructor ends here; mContext must be set before init because init builds children
     * with it.
     */
    public ImageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Bound to the main looper, so the progress text is updated on the UI thread whatever thread
     * the download listener runs on.
     */
    Handler myHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressBar.setText(msg.what +"%");
        }
    };

    /**
     * Adds the render container, the progress bar and the recording view in that order; a view
     * added later is drawn above the earlier ones.
     */
    private void init() {
        Log.i("ImageScrollView", "init()");
        this.setBackgroundColor(Color.BLACK);
        chatmessage_view = new AudioRecordingView(mContext);
        chatmessage_view.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(360,360);
        param1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        chatmessage_view.setLayoutParams(param1);
        // 添加页面的显示view
        mImgPdfContainer = new ImagePdfRenderContainer(mContext,chatmessage_view);
        addView(mImgPdfContainer);

        // 记录进度条显示
        mProgressBar = new LoadingProgress(mContext);
        mProgressBar.setVisibility(View.INVISIBLE);
        mProgressBar.setText(mContext.getString(R.string.transfer_download_downloading)+"...");
        addView(mProgressBar);
        addView(chatmessage_view);
    }

    public void setFileInfoId(long mFileInfoId) {
        this.mFileInfoId = mFileInfoId;
    }

    // 获取屏幕视图
    private void frameListener() {
        // Uses the full screen size as the frame that content is fitted into.
        Point size = RxScreenTool.getDisplayScreenSize(mContext);
        setFrameSize(size.x, size.y);
    }

    /*-----------------------------------------------------------------------
    * initWithData:
    *-----------------------------------------------------------------------*/
    public void initWithData(MolaObjectData data) {
        mImgPdfData = data;

        if (mImgPdfData == null) {
            return;
        }

        // The container receives the data before any bitmap exists, so its own views can be
        // prepared while the download runs.
        mImgPdfContainer.initWithData(mFileInfoId,data);
        mProgressBar.startAnimation();
        // Each download gets whatever dListener.get() returns at the moment the download call is
        // made.
        WeakReference<ProgressResponseListener> dListener = new WeakReference<>(listener);
        // The emitter may produce a preview bitmap and then a full one before completing, or it
        // may signal an error from a download callback; work starts on the io scheduler and
        // results are delivered on the main thread.
        mSubscription = Observable.<Bitmap>create((subscribe) -> {
            if (mImgPdfData.isImageObj()) { /*------------------------ IMGPDF_IMAGE ------------------------*/
                int serverVer = mImgPdfData.getFileVersion();
                PointF originSize = mImgPdfData.getOriginSize();
                getFitMaxDisplaySize(originSize, true);
                //界面展示最适宜大小
                float jpegPxSize = getFitMinDisplayMaxEdge(originSize);
                String filePath = PathUtil.getInstance().filePath(mFileInfoId,serverVer);
                // Returns without emitting or completing, so the subscriber gets neither a bitmap
                // nor an error.
                if (filePath == null) { /****** error ******/
                    return;
                } else if (new File(filePath).exists()) {//判断是否下载过原图
                    Bitmap bmp = getmBitmapByPath(filePath);
                    if (bmp == null) {
                        Log.d("bm error", "**************2");
                        subscribe.onError(new Throwable("ImageScrollView Bitmap is null"));
                    } else {
                        mIsThumb = false;
                        subscribe.onNext(bmp);
                        subscribe.onCompleted();
                    }
                } else { // 首先下载小图
                    // The preview is stored at its own path and is requested at size 100; the
                    // request URL also serves as the in-memory cache key.
                    final String basePath = PathUtil.getInstance().filePathForSmall(mFileInfoId,serverVer); //小图存放路径
                    String requestUrl = UrlManager.DownloadDisplayImageUrl(mFileInfoId, 100, serverVer); //小图url
                    //查看内存中是否有小图
                    Bitmap b = BitmapCache.getSharedInstance().getBitmap(requestUrl);
                    // When the preview is already in memory, it is emitted first and the full
                    // image is then downloaded at jpegPxSize with no destination path.
                    if (b != null && !b.isRecycled()) { // 内存中有小图 再下载原文件
                        // mIsThumb and mThumbBitmap are set before each onNext. The subscriber
                        // compares against mThumbBitmap to size the content from the original
                        // dimensions rather than from the thumbnail's pixels.
                        mIsThumb = true;
                        mThumbBitmap = Bitmap.createBitmap(b);
                        //拷贝bitmap
                        subscribe.onNext(mThumbBitmap);
                        NetdrivePresenter.getInstance().downloadImage(mFileInfoId, serverVer, (int) jpegPxSize, null,
                                dListener.get(), new DaoCallback<String>() {
                                    @Override
                                    public void onSuccess(String filePath) {
                                        Bitmap bmp = getmBitmapByPath(filePath);
                                        if (bmp == null) {
                                            Log.d("bm error", "**************2");
                                            subscribe.onError(new Throwable("ImageScrollView Bitmap is null"));
                                        } else {
                                            mIsThumb = false;
                                            subscribe.onNext(bmp);
                                            subscribe.onCompleted();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code) {
                                        // Errors are forwarded only while the subscriber is still
                                        // subscribed; the success branches emit without this
                                        // check.
                                        if (!subscribe.isUnsubscribed()) {
                                            subscribe.onError(new ErrorCodeException(code));
                                        }
                                    }
                                });
                    } else {
                        // No preview in memory: the 100-size preview is downloaded to basePath
                        // first, and the full download starts only after it succeeds, so the
                        // preview is always emitted before the full image.
                        NetdrivePresenter.getInstance().downloadImage(mFileInfoId, serverVer, 100, basePath, 
                                dListener.get(), new DaoCallback<String>() {
                                    @Override
                                    public void onSuccess(String filePath) {
                                        Bitmap bmp = getmBitmapByPath(filePath);
                                        if (bmp == null) { 
                                            Log.d("bm error", "**************2");
                                            subscribe.onError(new Throwable("ImageScrollView Bitmap is null"));
                                        } else { //将小图缓存到内存
                                            // The cache stores the bitmap returned by
                                            // createBitmap, while the decoded bitmap itself is
                                            // emitted and remembered as mThumbBitmap.
                                            Bitmap inner = Bitmap.createBitmap(bmp);
                                            BitmapCache.getSharedInstance().putBitmap(requestUrl, inner);
                                            mIsThumb = true;
                                            mThumbBitmap = bmp;
                                            subscribe.onNext(bmp);
                                            // 下载原文件
                                            NetdrivePresenter.getInstance().downloadImage(mFileInfoId, serverVer, (int) jpegPxSize, null,
                                                    dListener.get(), new DaoCallback<String>() {
                                                        @Override
                                                        public void onSuccess(String filePath) {
                                                            Bitmap bmp = getmBitmapByPath(filePath);
                                                            if (bmp == null) {
                                                                Log.d("bm error", "**************2");
                                                                subscribe.onError(new Throwable("ImageScrollView Bitmap is null"));
                                                            } else {
                                                                mIsThumb = false;
                                                                subscribe.onNext(bmp);
                                                                subscribe.onCompleted();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(int code) {
                                                            if (!subscribe.isUnsubscribed()) {
                                                                subscribe.onError(new ErrorCodeException(code));
                                                            }
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code) { // 小图都下载失败，再下载原文件
                                        NetdrivePresenter.getInstance().downloadImage(mFileInfoId, serverVer, (int) jpegPxSize, null,
                                                dListener.get(), new DaoCallback<String>() {
                                                    @Override
                                                    public void onSuccess(String filePath) {
                                                        Bitmap bmp = getmBitmapByPath(filePath);
                                                        if (bmp == null) {
                                                            Log.d("bm error", "**************2");
                                                            subscribe.onError(new Throwable("ImageScrollView Bitmap is null"));
                                                        } else {
                                                            mIsThumb = false;
                                                            subscribe.onNext(bmp);
                                                            subscribe.onCompleted();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int code) {
                                                        if (!subscribe.isUnsubscribed()) {
                                                            subscribe.onError(new ErrorCodeException(code));
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                }
            } else if (mImgPdfData.isPDFObj()) { /*------------------------ IMGPDF_PDF ------------------------*/
                // Version and page index are captured for use inside the download callback.
                final int serverVer = mImgPdfData.getFileVersion();
                final int index = mImgPdfData.getPageIndex();
                NetdrivePresenter.getInstance().downloadFile(mFileInfoId, serverVer, null,
                        dListener.get(), new DaoCallback<String>() {
                            @Override
                            public void onSuccess(String filePath) {
                                // The password is needed only when the PDF reports it. The stored
                                // password is used unless the downloaded version differs from the
                                // file's current version, in which case the application's display
                                // password is used. A missing, empty or rejected password returns
                                // without emitting anything, and when no FileInfo is found the
                                // page is drawn without authenticating.
                                MuPDFCore core = PdfDataController.getInstance().getPdfCoreByFilePath(mContext,filePath);
                                if (core.needsPassword()) {
                                    FileInfo info = DiskDao.getInstance().getFileInfoSync(mFileInfoId);
                                    if (info != null) {
                                        String password = info.getPdfPassword();
                                        if (serverVer != info.getCurrentVersion()) {
                                            password = YoZoApplication.getInstance().getDisplayPasswordByFileId(mFileInfoId);
                                        }
                                        if (password == null || password.length() <= 0)
                                            return;

                                        if (!core.authenticatePassword(password))
                                            return;
                                    }
                                }
                                // The page's own size is the default render size; it is replaced
                                // only when its longest edge exceeds twice the screen's longest
                                // edge.
                                PointF originSize = core.getPageSize(index);
                                int dWidth = (int) originSize.x;
                                int dHeight = (int) originSize.y;
                                // displaySize holds the long edge in x and the short edge in y, so
                                // a portrait page swaps them; e.g. with a cap of 3840, a 2500x5000
                                // page gives displaySize 3840x1920 and renders at 1920x3840, while
                                // a 595x842 page gets y = 0 and renders at 595x842.
                                PointF displaySize = getFitMaxDisplaySize(originSize, false);
                                if (displaySize.y > 0){
                                    if (originSize.x >= originSize.y)  //横图 宽展示全
                                    {
                                        dWidth = (int) displaySize.x;
                                        dHeight = (int) displaySize.y;
                                    }
                                    else
                                    {
                                        dWidth = (int) displaySize.y;
                                        dHeight = (int) displaySize.x;
                                    }
                                }

                                Bitmap bmp;
                                try {
                                    // If allocation or drawing runs out of memory, the error is
                                    // emitted and a toast is shown, and no bitmap is delivered.
                                    bmp = Bitmap.createBitmap(dWidth, dHeight,Config.ARGB_4444);
                                    core.drawPage(bmp, index, dWidth, dHeight,0,0,dWidth,dHeight,core.new Cookie());
                                } catch (OutOfMemoryError e) {
                                    subscribe.onError(new Throwable("ImageScrollView Bitmap is OOM"));
                                    ToastUtil.showMessage(mContext, mContext.getString(R.string.A0270));
                                    return;
                                }
                                mIsThumb = false;
                                subscribe.onNext(bmp);
                                subscribe.onCompleted();
                            }

                            @Override
                            public void onFailure(int code) {
                                if (!subscribe.isUnsubscribed()) {
                                    subscribe.onError(new ErrorCodeException(code));
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((bitmap) -> {
                    // Runs for each emission, so the animation stops as soon as a preview arrives,
                    // while the full image may still be downloading.
                    mProgressBar.stopAnimation();
                    if (bitmap == null) {
                        return;
                    }
                    mBitmap = bitmap;
                    int w = mBitmap.getWidth();
                    int h = mBitmap.getHeight();

                    // A preview's pixels do not reflect the original's size, so the content is
                    // sized as the original fitted to the frame; e.g. a preview of a 4000x3000
                    // image gives content 1080x810 on a 1080x1920 frame, the same layout the full
                    // image will use.
                    if(bitmap == mThumbBitmap){
                        PointF size = getFitMinDisplaySize(mImgPdfData.getOriginSize());
                        w = (int)size.x;
                        h = (int)size.y;
                    }
                    mContentSize = new Point(w, h);

                    // Layout, zoom limits and the transformer are refreshed before the container
                    // receives the bitmap, so the bitmap is shown at the new size.
                    refreshSubViewsPosition();
                    refreshSubviewsByImg(mBitmap);
                }, (err) -> {
                    mProgressBar.stopAnimation();
                });

    }

    /**
     * Decodes the file at path filePath through the sample-size ladder in getmBitmapByDecodeFile
     * and returns null on failure.
     */
    final Bitmap getmBitmapByPath(String filePath) {
        return getmBitmapByDecodeFile(filePath);
    }

    // decodefile
    private Bitmap getmBitmapByDecodeFile(String filePath) {
        Bitmap b;
        try {
            b = BitmapFactory.decodeFile(filePath, getBitmapOptions(1));
            return b;
        } catch (OutOfMemoryError e) {
            ToastUtil.showMessage(mContext, mContext.getString(R.string.A0268));
            try {
                b = BitmapFactory.decodeFile(filePath, getBitmapOptions(4));
                return b;
            } catch (OutOfMemoryError ex) {
                try {
                    b = BitmapFactory.decodeFile(filePath, getBitmapOptions(8));
                    return b;
                } catch (OutOfMemoryError | Exception ex2) {
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.A0269));
                    return null;
                }
            }
        } catch (Exception e) {
            Log.v("log", e.toString());
        }
        return null;
    }

    /**
     * Same decoding ladder as getmBitmapByDecodeFile, reading through a FileInputStream instead of
     * a path.
     */
    private Bitmap getmBitmapByStream(String filePath) {
        FileInputStream fis = null;
        Bitmap b;
        try {
            fis = new FileInputStream(filePath);
            b = BitmapFactory.decodeStream(fis, null, getBitmapOptions(1));
            return b;
        } catch (OutOfMemoryError e) {
            ToastUtil.showMessage(mContext, mContext.getString(R.string.A0268));

            try {
                b = BitmapFactory.decodeStream(fis, null, getBitmapOptions(4));
                return b;
            } catch (OutOfMemoryError ex) {
                try {
                    b = BitmapFactory.decodeStream(fis, null, getBitmapOptions(8));
                    return b;
                } catch (Exception ex2) {
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.A0269));
                    return null;
                }
            }
        } catch (Exception e) {
            Log.v("log", e.toString());
        }
        return null;
    }

    /**
     * A sample size of n keeps one pixel in n along each axis, so 4 keeps 1/16 of the pixels.
     * Sizes up to 4 decode to RGB_565 at two bytes per pixel, and larger sizes use ALPHA_8 at one
     * byte per pixel, which keeps only the alpha channel.
     */
    private BitmapFactory.Options getBitmapOptions(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sampleSize <= 4) {
            options.inPreferredConfig = Config.RGB_565;
        } else {
            options.inPreferredConfig = Config.ALPHA_8;
        }
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            System.out.println("MyImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
        }
    }

    /**
     * Cancels the pending load so no later bitmap reaches the subscriber, then drops the bitmap
     * and the container; the forwarding methods below need the container, so they must not run
     * after this.
     */
    public void doOnDestroy() {

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mBitmap != null) {
            mBitmap = null;
        }
        if (mImgPdfContainer != null) {
            mImgPdfContainer = null;
        }
    }

    /**
     * The cap is twice the frame's longest edge. When the original's longest edge exceeds it, x
     * becomes the cap and y the short edge scaled in proportion; otherwise x is the cap and y is
     * 0, which callers read as no scaling needed. E.g. on a 1080x1920 frame the cap is 3840, and
     * 5000x2500 gives 3840x1920.
     */
    final PointF getFitMaxDisplaySize(PointF originSize, boolean iniJpegPxSize) {
        PointF displaySize = new PointF();
        float maxSize = Math.max(originSize.x, originSize.y);
        float minSize = Math.min(originSize.x, originSize.y);

        float campBySDKPxSize = Math.max(mFrameSize.x, mFrameSize.y) * 2;


        if (campBySDKPxSize < maxSize) {
            displaySize.x = campBySDKPxSize;
            displaySize.y = campBySDKPxSize * minSize / maxSize;
        } else {
            if (iniJpegPxSize) {
                displaySize.x = 0;
            }
            displaySize.x = campBySDKPxSize;
            displaySize.y = 0;
        }
        return displaySize;
    }

    /**
     * Fits the original into the frame while keeping its ratio, but first compares only the
     * longest edges; when the original's longest edge is no larger than the frame's, the same
     * originSize object is returned unscaled, e.g. 1500x1500 against 1080x1920.
     */
    private PointF getFitMinDisplaySize(PointF originSize) {
        PointF displaySize = new PointF(mFrameSize.x , mFrameSize.y);
        if (Math.max(originSize.x, originSize.y) <= Math.max(displaySize.x, displaySize.y)) {
            return originSize;
        } else {
            // The wider ratio decides the limiting side: a wider image keeps the frame width and
            // has its height derived, otherwise the height is kept; the int casts drop fractions.
            float ogRatio = (float) (originSize.x * 1.0 / originSize.y);
            float dpRatio = (float) (mFrameSize.x * 1.0 / mFrameSize.y);

            if (ogRatio > dpRatio)  // 原始图片大写比屏幕
            {
                displaySize.y = (int) ( (displaySize.x) / ogRatio);
            } else {
                displaySize.x = (int) (displaySize.y * ogRatio);
            }
        }
        return displaySize;
    }

    /**
     * Returns 0 when getFitMinDisplaySize left the original unchanged, detected by comparing
     * values, and the longest fitted edge otherwise.
     */
    private float getFitMinDisplayMaxEdge(PointF originSize) {
        PointF displaySize = getFitMinDisplaySize(originSize);
        if (originSize.equals(displaySize.x, displaySize.y)) {
            return 0;
        } else {
            return Math.max(displaySize.x, displaySize.y);
        }
    }

    /*-----------------------------------------------------------------------
    * setFrameSize
    *-----------------------------------------------------------------------*/
    public void setFrameSize(int width, int height) {
        mFrameSize.x = width;
        mFrameSize.y = height;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // 退出进度view在中间;
        int topM = 0;
        int leftM = 0;

        lp.topMargin = topM;
        lp.leftMargin = leftM;
        mProgressBar.setLayoutParams(lp);
    }

    /**
     * 根据IMG的展示效果设置subviews的位置
     * @param bg 展示的IMG
     */
    public void refreshSubviewsByImg(Bitmap bg) {
        mImgPdfContainer.refreshSubviewsByImg(bg);
    }

    /**
     * 根据IMG的展示效果设置subviews的位置
     */
    public void refreshSubViewsPosition() {

        //全手机屏幕切换图片view fill the screen
        mFitViewSize.x = mFrameSize.x;
        mFitViewSize.y = mFrameSize.y;

        // A wider content ratio keeps the frame width and leaves space above and below; e.g.
        // 1080x810 on a 1080x1920 frame gives ratio 1.333 against 0.5625, so the fitted size is
        // 1080x810.
        float bgRatio = (float) (mContentSize.x * 1.0 / mContentSize.y);
        float dpRatio = (float) (mFrameSize.x * 1.0 / mFrameSize.y);

        if (bgRatio > dpRatio) // 比例显示，空余上下 展示view的fit size as bg ratio
        {
            mFitViewSize.y = (int) (mFitViewSize.x / bgRatio);
        } else {
            mFitViewSize.x = (int) (mFitViewSize.y * bgRatio);
        }

        // 缩放区间 Zoom area of getZoomScale 4倍
        float fitScale = (float) mFitViewSize.y / mContentSize.y;
        if (fitScale > 1) {
            mFitViewSize = mContentSize;
        }

        float maxScale = Math.max(4, fitScale);
        float minScale = Math.min(1, fitScale);
        mImgPdfContainer.setScaleLimits(minScale, maxScale);

        // The transformer and the container layout both read mFitViewSize, so they must run after
        // it is final; object views are refreshed last, using both.
        refreshTranformer();
        updateContentView();
        refreshObjectViews();
    }

    /**
     * Centres the container in this layout and gives it the fitted size both as layout parameters
     * and through setSize.
     */
    public void updateContentView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.width = mFitViewSize.x;
        lp.height = mFitViewSize.y;
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        mImgPdfContainer.setLayoutParams(lp);
        mImgPdfContainer.setSize(mFitViewSize.x, mFitViewSize.y);
        mImgPdfContainer.setClipChildren(false);
    }

    /**
     * Lets the container redraw its object views after a size or transformer change.
     */
    private void refreshObjectViews() {
        mImgPdfContainer.refreshObjectViews();
    }

    /**
     * Maps the first rect of the page data, which must exist, onto the fitted view size; abs keeps
     * the logical size positive whichever way the rect's corners are ordered.
     */
    public void refreshTranformer(){
        RectF rect = mImgPdfData.getRects().get(0);
        mTransformer.setLogicOrigin(rect.left, rect.top);
        mTransformer.setLogicSize(Math.abs(rect.left-rect.right), Math.abs(rect.top-rect.bottom));

        mTransformer.setDevSize(mFitViewSize.x, mFitViewSize.y);
        mImgPdfContainer.setTransformer(mTransformer);
    }

// ------- Operation for OutSide ----------------

    public void createScribbleCommment(List<ObjId> Ids, int editMode){
        mImgPdfContainer.createScribbleCommment(Ids, editMode);
    }

    /**
     * When the notification concerns this file and data is loaded, the container first reloads
     * that data; the notification itself is then forwarded for every file id.
     */
    public void refreshViewWithNotification(long fileInfoId, int notiType, boolean needsUpdate){
        if(fileInfoId == mFileInfoId) {
            if(mImgPdfData != null) {
                mImgPdfContainer.refreshData(fileInfoId, mImgPdfData);
            }
        }
        mImgPdfContainer.refreshViewWithNotification(fileInfoId, notiType, needsUpdate);
    }



    /**
     * This method and the ones below forward directly to the container and keep no state of their
     * own.
     */
    public void hideAllElements(){
        mImgPdfContainer.hideAllElements();
    }
    public void showAllElements(){
        mImgPdfContainer.showAllElements();
    }

    public void clearScreen(){
        mImgPdfContainer.clearScreen();
    }

    public void windowsChangedInSalon(){
        mImgPdfContainer.windowsChangedInSalon();
    }

    public void refreshSalonScribble(){
        mImgPdfContainer.refreshSalonScribble();
    }

    public void respondWindowsChangedInSalon(PointF pt, float scale){
        mImgPdfContainer.respondWindowsChangedInSalon(pt, scale);
    }

    public void startAnimationAtPoint(PointF pt){
        mImgPdfContainer.startAnimationAtPoint(pt);
    }

}
