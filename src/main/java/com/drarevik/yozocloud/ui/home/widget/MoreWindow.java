/*
 * Shows a full-screen popup over a blurred snapshot of the host activity and turns its buttons
 * into actions on the folder whose id is fileId. showMoreWindow inflates the layout, wires the
 * click handlers, staggers each child's slide-in, sets the bitmap from blur() as the background
 * and shows the window at the bottom. onClick then dismisses the popup and either starts an
 * activity to create a document or upload, or opens the naming dialog in showCreateFile. That
 * dialog validates the name, calls a presenter, posts RxBus refresh events on success and, on the
 * non-folder path, fetches an edit URL to open the preview. blur() keeps its result in overlay
 * until destroy() recycles it.
 */
package com.drarevik.yozocloud.ui.home.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.CreateFileMouldActivity;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.upload.activity.UploadActivity;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ReviseDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.drarevik.yozocloud.widget.WarnningDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public class MoreWindow extends PopupWindow implements View.OnClickListener{
    private String TAG = MoreWindow.class.getSimpleName();
    Activity mContext;
    private TextView create_word,create_xxls,create_ppt,create_folder,takephoto,upload;
    private SmartRefreshLayout mListener;
    /**
     * fileId is the target folder: it is the parent for created items and the currentFolderId for
     * uploads. ownerId is passed only to createNewFile.
     */
    private long fileId,ownerId;

    /**
     * 背景图片
     */
    private Bitmap mBitmap = null;
    /**
     * 模糊图片
     */
    private Bitmap overlay = null;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the window. The
     * staggered runnables of showAnimation and closeAnimation run on that Looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Static, so the one-second throttle is shared by every MoreWindow instance and by every
     * caller of isFastClick.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    ProgressDialog dialog;
    /**
     * Returns true when the previous call was less than MIN_DELAY_TIME ms ago. It records the
     * current time in both cases, so a rejected click restarts the wait. Calls at 0, 600 and 1500
     * ms return false, true and true, because 1500 - 600 = 900 is still under 1000. The very first
     * call compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
    /**
     * Sizes the popup to fill its parent in both directions. The frame rect and display metrics
     * are measured and then discarded.
     */
    public void init() {

        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);


        //设置弹出窗体的大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only stores the host activity, the ids and the refresh layout. No view is built until
     * showMoreWindow runs.
     */
    public MoreWindow(Activity context,long fileId,long ownerId,SmartRefreshLayout smartRefreshLayout) {
        super();

        this.mContext = context;
        this.fileId = fileId;
        this.ownerId = ownerId;
        mListener = smartRefreshLayout;
    }

    /**
     * Returns the cached overlay when there is one, so later shows reuse the first snapshot until
     * destroy() clears it. Otherwise it captures the decor view's drawing cache, draws it at 1/8
     * scale into overlay and blurs that with radius 10. A 1080x1920 window gives a 135x240
     * overlay.
     */
    private Bitmap blur() {
        if (overlay != null) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();

        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // The decor view's drawing cache. destroy() releases it.
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;
        float radius = 10;

        // The int casts truncate, so a 1081-pixel-wide snapshot still yields 135 columns (1081 / 8
        // = 135.125).
        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / scaleFactor), (int) (mBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // With the canvas scaled by 1/8, drawing the full-size bitmap at 0,0 shrinks it to fit
        // overlay exactly. FILTER_BITMAP_FLAG smooths the downsampling.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        // overlay is replaced by the bitmap that doBlur returns, and that result is what gets
        // cached.
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - startMs));
        return overlay;
    }



        /**
         * Builds a set of two vertical moves: a 300 ms slide from startYValue to endYValue, plus a
         * 100 ms -10 to 2 px nudge that starts at 250 ms and overlaps the end of the slide.
         * AnimationSet(true) makes both children share the set's interpolator. The listener
         * callbacks are empty.
         */
        private Animation showAnimation1(final View page, int startYValue, int endYValue){
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, 0, startYValue, endYValue);
            ta.setDuration(300);
            TranslateAnimation ta2 = new TranslateAnimation(0, 0, -10, 2);
            ta2.setDuration(100);
            ta2.setStartOffset(250);
            as.addAnimation(ta2);
            as.addAnimation(ta);
            as.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            return as;
        }
/**
 * Each call inflates a fresh content view, so the TextView fields always point at the current
 * layout. The steps run in order: content, listeners, entry animation, background, then
 * showAtLocation anchored at the bottom of parent.
 */
public void showMoreWindow(View parent, int distanceDpToBottom){

    RelativeLayout popContent = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.center_music_more_window, null);
    setContentView(popContent);

    // Records an analytics event every time the popup is shown.
    MobclickAgent.onEvent(mContext,"show_create");

    Button closeBtn = (Button) popContent.findViewById(R.id.center_music_window_close);
    create_word = (TextView) popContent.findViewById(R.id.create_word);
    create_xxls = (TextView) popContent.findViewById(R.id.create_Xlsx);
    create_ppt = (TextView) popContent.findViewById(R.id.create_Pptx);
    create_folder = (TextView) popContent.findViewById(R.id.create_Folder);
    upload = (TextView) popContent.findViewById(R.id.upload);
    takephoto = (TextView) popContent.findViewById(R.id.more_window_external);
    create_word.setOnClickListener(this);
    create_xxls.setOnClickListener(this);
    create_ppt.setOnClickListener(this);
    create_folder.setOnClickListener(this);
    upload.setOnClickListener(this);
    takephoto.setOnClickListener(this);
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    contentParams.bottomMargin = distanceDpToBottom;
    contentParams.addRule(RelativeLayout.BELOW, R.id.more_window_auto);
    contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.more_window_collect);
    contentParams.topMargin = 200;
    contentParams.leftMargin = 18;

    // The isShowing check makes a second tap during dismissal do nothing.
    closeBtn.setOnClickListener(v -> {
        if (isShowing()) {
            dismiss();
        }
    });
    // The entry animation is set up before the window is shown. Children are hidden now and
    // revealed by delayed runnables, so they appear only once the popup is on screen.
    showAnimation(popContent);
    // blur() runs before showAtLocation, so the snapshot shows the activity beneath, not the
    // popup.
    setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blur()));
    setOutsideTouchable(true);
    // A focusable popup takes key events such as back while it is shown.
    setFocusable(true);
    showAtLocation(parent, Gravity.BOTTOM, 0, 0);
}

    /**
     * Every child except create_dismiss is hidden, then after i * 100 ms made visible and slid
     * from 600 px below to its place over 300 ms using KickBackAnimator as the evaluator. A
     * skipped child still uses up its index, so the fourth child (i = 3) starts at 300 ms whatever
     * comes before it. Each animated child also gets this as its click listener, so ids that
     * onClick does not handle fall into its default branch.
     */
    private void showAnimation(final ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            final View child = group.getChildAt(i);
            if (child.getId() == R.id.create_dismiss) {
                continue;
            }
            child.setOnClickListener(this);
            child.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                    fadeAnim.setDuration(300);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(150);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, i * 100);
        }
    }

    /**
     * Runs the exit in reverse order with delay (count - i - 1) * 30 ms. With 8 children, the last
     * starts at 0 ms and the first at 210 ms. Each slides from 0 to 600 px over 200 ms.
     */
    private void closeAnimation(final ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            final View child = group.getChildAt(i);
            if (child.getId() == R.id.create_dismiss) {
                continue;
            }
            child.setOnClickListener(this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 0, 600);
                    fadeAnim.setDuration(200);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(100);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                    fadeAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Hiding the child at the end keeps it from showing at its resting
                            // place once the slide finishes.
                            child.setVisibility(View.INVISIBLE);

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }, (group.getChildCount() - i - 1) * 30);
        }
    }
    /**
     * Every handled button except more_window_external dismisses the popup first. That one only
     * shows a toast and leaves the window open. The three document buttons differ only in the
     * fileType extra (1, 2 or 3) and the analytics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_word:{
                this.dismiss();
                MobclickAgent.onEvent(mContext,"create_word");
                Intent intent = new Intent(mContext, CreateFileMouldActivity.class);
                intent.putExtra("fileType", 1);
                intent.putExtra("fileId",fileId);
                mContext.startActivity(intent);
            }break;
            case R.id.create_Xlsx:{
                this.dismiss();
                MobclickAgent.onEvent(mContext,"create_xlsx");
                Intent intent = new Intent(mContext,CreateFileMouldActivity.class);
               intent.putExtra("fileType", 2);
                intent.putExtra("fileId",fileId);
               mContext.startActivity(intent);
            }break;
            case R.id.create_Pptx:{
                this.dismiss();
                MobclickAgent.onEvent(mContext,"create_ppt");
                Intent intent = new Intent(mContext, CreateFileMouldActivity.class);
                intent.putExtra("fileType", 3);
                intent.putExtra("fileId",fileId);
                mContext.startActivity(intent);
            }break;
            case R.id.create_Folder:{
                this.dismiss();
                MobclickAgent.onEvent(mContext,"create_folder");
                // fileType 0 selects the folder branch of showCreateFile. The second argument is
                // the text the naming dialog starts with.
                showCreateFile(0,"新建文件夹");
            }break;
            case R.id.more_window_external:{
                ToastUtil.showMessage(mContext,"此功能暂未上线");
            }break;
            case R.id.upload:{
                this.dismiss();
                MobclickAgent.onEvent(mContext,"create_upload");
                // The upload is refused only when the current user has a corp whose isExpire is
                // true. A user with no corp goes straight on. The refusal shows a one-button
                // warning and returns before any permission request.
                if(UserManager.getInstance().getCurrentUser().getCorp() != null && UserManager.getInstance().getCurrentUser().getCorp().isExpire()){
                    WarnningDialog dialog = new WarnningDialog(mContext,"您的企业版已过期，为了不影响您的正常使用，请联系客服续期。");
                    dialog.setQueDingClickListener(v1 -> {
                        dialog.dismiss();
                    });
                    dialog.show();
                    return;
                }
                // UploadActivity is started from the callback handed to
                // PermissionUtil.readwriteRxpermission, with fileId under the bundle key
                // currentFolderId.
                PermissionUtil.readwriteRxpermission(mContext, () -> {
                    Intent intent = new Intent(mContext, UploadActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("currentFolderId", fileId);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                });
            }break;
            default:
                break;
        }
    }

    /**
     * Recycles the overlay and releases the drawing cache, so the next blur() takes a new
     * snapshot. Call this only after dismissal, because the background drawable still wraps
     * overlay.
     */
    public void destroy() {
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }

        if (mBitmap != null) {
            View decorView = mContext.getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(false);
            decorView.destroyDrawingCache();
            mBitmap = null;
            System.gc();
        }
    }

    /**
     * Repeats the expired-corp check from onClick, then opens a ReviseDialog filled with fileName.
     * Its confirm handler validates the entry and creates either a folder (fileType 0) through
     * NetdrivePresenter or another file type through UserPresenter.
     */
    private void showCreateFile(final int fileType, String fileName) {

        if(UserManager.getInstance().getCurrentUser().getCorp() != null && UserManager.getInstance().getCurrentUser().getCorp().isExpire()){
            WarnningDialog dialog = new WarnningDialog(mContext,"您的企业版已过期，为了不影响您的正常使用，请联系客服续期。");
            dialog.setQueDingClickListener(v1 -> {
                dialog.dismiss();
            });
            dialog.show();
            return;
        }
        final ReviseDialog dialog = new ReviseDialog(mContext,
                fileName, "请输入名称", "");
        dialog.setQueDingClickListener(v -> {
            KeyboardUtil.closeKeyboard(mContext);
            // A confirm that comes less than 1000 ms after any previous isFastClick call is
            // rejected with a toast. The throttle is static, so that previous call may come from
            // another window.
            if (isFastClick()) {
                ToastUtil.showMessage(mContext, "点击过快请稍后点击哦~");
                return;
            }
            String name = dialog.getEditValue();
            // A name is rejected when its trimmed length is over 100 or under 1, or when
            // checkFileName returns true for it. Only a truly empty entry gets A20132. A blank
            // entry such as three spaces has length 3 and gets A2013.
            if (name.trim().length() > 100 || name.trim().length() < 1 || MMRegexUtil.checkFileName(name.trim())) {
                if (name.length() == 0) {
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.A20132));
                } else {
                    ToastUtil.showMessage(mContext, mContext.getString(R.string.A2013));
                }
                return;
            }
            if (fileType == 0) {
                // The onSuccess parameter named fileId shadows the field. The parent sent to
                // createDir is the field's value.
                NetdrivePresenter.getInstance().createDir(mContext, name.trim(), fileId, new DaoCallback<Long>() {
                    @Override
                    public void onSuccess(Long fileId) {
                        System.out.println("新建文件夹建成功");
                        // The same six tags are posted with an empty payload on both success
                        // paths, so each listening screen can reload its list.
                        RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                        RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                        RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                        RxBus.getDefault().post("","UPDATE_TEAMFILEFRAGEMENT");
                        RxBus.getDefault().post("","UPDATE_ENTERPRISEPUBACTIVITY");
                        RxBus.getDefault().post("","UPDATE_EMAILBOXFILEACTIVITY");
                        // The dismissals are posted to the activity's UI thread, so the presenter
                        // may call back on any thread.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                MoreWindow.this.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        System.out.println("新建文件夹失败 errorCode=" + errorCode);
                        dialog.dismiss();
                    }
                });

            } else {
                // Sends the parent folder, the trimmed name, the type and ownerId. On success,
                // data is the new file's id, which is then used to fetch an edit URL.
                UserPresenter.createNewFile(fileId, name.trim(), fileType, ownerId, new DaoCallback<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        // showDialog1 stores its ProgressDialog in the field dialog.
                        // MoreWindow.this.dialog below refers to that field, while the bare dialog
                        // refers to the local ReviseDialog.
                        showDialog1();
                        RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                        RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                        RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                        RxBus.getDefault().post("","UPDATE_TEAMFILEFRAGEMENT");
                        RxBus.getDefault().post("","UPDATE_ENTERPRISEPUBACTIVITY");
                        RxBus.getDefault().post("","UPDATE_EMAILBOXFILEACTIVITY");
                        if (mContext != null) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    MoreWindow.this.dismiss();
                                }
                            });
                        }

                        FileTransferPresenter.getInstance().getEditFileUrl(data, -1, new DaoCallback<FileTransferPresenter.UploadInfo>() {
                            @Override
                            public void onSuccess(FileTransferPresenter.UploadInfo data) {
                                // Opens PreviewActivity in edit mode using the url, token and file
                                // id from UploadInfo, with the trimmed name as the title extra.
                                MobclickAgent.onEvent(mContext,"edit");
                                if (MoreWindow.this.dialog != null) MoreWindow.this.dialog.dismiss();
                                Intent intent = new Intent(mContext,
                                        PreviewActivity.class);
                                intent.putExtra("filename", name.trim());
                                intent.putExtra("url", data.url);
                                intent.putExtra("token", data.token);
                                intent.putExtra("fileId", data.fileid);
                                intent.putExtra("type", 2);
                                intent.putExtra("isEdit", true);
                                Log.i("MainActivity",data.url);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (MoreWindow.this.dialog != null) MoreWindow.this.dialog.dismiss();
                                // Maps known error codes to MolaDialog tip types: 133 to 6, 7 to
                                // 8, 226 or 227 to 7, 328 to 9 and 329 to 10. Any other code shows
                                // the presenter's ERROR_MSG as a toast instead. ERROR_MSG is
                                // cleared either way, so a later failure cannot show an old
                                // message.
                                int type = -1;
                                if (errorCode == 133){
                                    type = 6;
                                }
                                else if (errorCode == 7){
                                    type = 8;
                                }
                                else if (errorCode == 227
                                        ||errorCode == 226){
                                    type = 7;
                                }
                                else if(errorCode == 328){
                                    type = 9;
                                }else if(errorCode == 329){
                                    type = 10;
                                }
                                else {
                                    ToastUtil.showMessage(mContext,
                                            NetdrivePresenter.ERROR_MSG.get());
                                }
                                NetdrivePresenter.ERROR_MSG.set("");
                                if (type > -1){
                                    int finalType = type;
                                    // The tip dialog is posted to the main Looper, so it is shown
                                    // on the UI thread whichever thread delivered the failure.
                                    new Handler(Looper.getMainLooper()).post(() ->
                                            MolaDialog.showWithTipType(finalType, mContext));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // On creation failure, both the naming dialog and the popup close on the
                        // UI thread before the toast, and ERROR_MSG is reset after it is read.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                MoreWindow.this.dismiss();
                                ToastUtil.showMessage(mContext,
                                        NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                            }
                        });
                    }
                });
            }
        });

        // Cancel closes only the naming dialog; the popup has already been dismissed by onClick.
        dialog.setCancelOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }
    /**
     * Each call builds a new ProgressDialog and overwrites the field, so only the latest one can
     * be dismissed through it. It is cancelable, so back also closes it.
     */
    final void showDialog1() {
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在加载中，请稍等...");
        dialog.setCancelable(true);
        dialog.show();
    }
}
