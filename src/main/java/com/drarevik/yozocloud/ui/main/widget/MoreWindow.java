/*
 * Shows a full-screen popup menu for creating a document, spreadsheet, presentation or folder, or
 * starting an upload, in the folder identified by fileId. init must run before showMoreWindow,
 * because only init sizes the popup to fill its parent. showMoreWindow inflates the menu, wires
 * its clicks and staggers the entrance animation of its children. It then sets a blurred snapshot
 * of the activity as the background and shows the popup. onClick dismisses the menu; for a nonzero
 * fileId it fetches that folder's info and checks expiry and permission before launching an
 * activity or the new-folder dialog, while a zero fileId skips all checks.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellazo.PublicUtilCloud;
import cn.db.UserCache;
import cn.welrolor.FileInfo;
import cn.beldelix.FileActionUtil;
import cn.beldelix.MMRegexUtil;
import cn.beldelix.OnMultiClickListener;
import cn.beldelix.YZKeyboardUtil;
import cn.beldelix.YZPermissionUtil;
import cn.beldelix.YZToastUtil;
import cn.zalrefen.ReviseDialog;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.activity.CreateFileMouldActivity;
import com.drarevik.yozocloud.ui.file.activity.ModelFileActivity;
import com.drarevik.yozocloud.ui.file.activity.UploadActivity;
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud;
import com.drarevik.yozocloud.widget.WarnningDialog;
import com.umeng.analytics.MobclickAgent;

public class MoreWindow extends PopupWindow implements View.OnClickListener {
    private final String TAG = MoreWindow.class.getSimpleName();
    /**
     * Host activity; used for the window snapshot, inflation, dialogs, analytics events and
     * starting activities.
     */
    private final Activity mContext;
    /**
     * Target folder id, passed on to every launched screen; 0L means no folder lookup is done and
     * the expiry and permission checks are skipped.
     */
    private long fileId;

    /**
     * Filled by the first blur() call and never cleared in this class, so later shows reuse that
     * first snapshot even if the screen has changed since.
     */
    private Bitmap overlay = null;
    private TextView create_word;
    private TextView create_xxls;
    private TextView create_ppt;
    private TextView create_folder;
    private TextView upload;
    private TextView takephoto;
    /**
     * Holds the folder info from the most recent lookup; it is written before the checks that read
     * it.
     */
    private FileInfo fileInfo;

    public MoreWindow(final Activity contxt, long fileId) {
        mContext = contxt;
        this.fileId = fileId;
    }


    /**
     * onClick and its callbacks read the field when they run, so a new id applies to the next
     * click without rebuilding the window.
     */
    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    /**
     * Sets both dimensions to MATCH_PARENT, so with the BOTTOM gravity used when showing, the
     * popup covers the whole window.
     */
    public void init() {
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }


    // Downscaled, blurred snapshot of the activity window; cached after the first call.
    private Bitmap blur() {
        if (null != overlay) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();

        // The decor view's drawing cache captures whatever is on screen right now, which is why
        // the popup must not be showing yet when this runs.
        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();

        float scaleFactor = 8;
        float radius = 10;

        // Each side is divided by 8 and truncated, e.g. a 1080x1920 capture gives a 135x240
        // overlay, so the blur works on 1/64 of the pixels.
        overlay = Bitmap.createBitmap((int) (bitmap.getWidth() / scaleFactor), (int) (bitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 lets the full-size bitmap be drawn at 0,0 and land exactly on
        // the small overlay; bitmap filtering smooths the downsampling.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // The blur runs on the small copy with radius 10; the result replaces overlay and is what
        // gets cached.
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        new StringBuilder().append("blur time is:").append(System.currentTimeMillis() - startMs);
        return overlay;
    }

    public void showMoreWindow(View parent, int bottomMargin) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.center_music_more_window, null);
        setContentView(layout);
        // Records one analytics event each time the menu is shown.
        MobclickAgent.onEvent(mContext, "show_create");

        Button close_btn = (Button) layout.findViewById(R.id.center_music_window_close);
        create_word = (TextView) layout.findViewById(R.id.create_word);
        create_xxls = (TextView) layout.findViewById(R.id.create_Xlsx);
        create_ppt = (TextView) layout.findViewById(R.id.create_Pptx);
        create_folder = (TextView) layout.findViewById(R.id.create_Folder);
        upload = (TextView) layout.findViewById(R.id.upload);
        takephoto = (TextView) layout.findViewById(R.id.more_window_external);

        // Every action view routes to onClick, which dispatches on the view id.
        create_word.setOnClickListener(this);
        create_xxls.setOnClickListener(this);
        create_ppt.setOnClickListener(this);
        create_folder.setOnClickListener(this);
        upload.setOnClickListener(this);
        takephoto.setOnClickListener(this);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = bottomMargin;
        lp.addRule(RelativeLayout.BELOW, R.id.more_window_auto);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.more_window_collect);
        lp.topMargin = 200;
        lp.leftMargin = 18;

        close_btn.setOnClickListener((view) -> {
            if (isShowing()) dismiss();
        });

        // showAnimation also sets this as the click listener on every direct child of the layout.
        // On a direct child, that replaces any listener set above, so the order of these calls
        // matters.
        showAnimation(layout);

        // blur() runs before showAtLocation, so the snapshot contains the activity without this
        // popup on top of it.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blur()));
        setOutsideTouchable(true);
        // A focusable popup takes key input, which lets the back key dismiss it;
        // setOutsideTouchable lets a touch outside its content do the same.
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Hides each direct child and reveals them one by one. Child i appears after i*100 ms, so
     * children 0, 1 and 2 start at 0, 100 and 200 ms; each slides from 600 px below to its place
     * over 300 ms.
     */
    private void showAnimation(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            child.setOnClickListener(this);
            // INVISIBLE rather than GONE keeps each child's layout slot, so siblings do not shift
            // as the children appear.
            child.setVisibility(View.INVISIBLE);
            final int j = i;
            // The Handler posts to the calling thread's looper, here the UI thread, so the
            // visibility change and animator start run there.
            new Handler().postDelayed(() -> {
                child.setVisibility(View.VISIBLE);
                ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                fadeAnim.setDuration(300);
                KickBackAnimator kickAnimator = new KickBackAnimator();
                kickAnimator.setDuration(150);
                // The KickBackAnimator instance replaces the animator's default evaluator, so it
                // computes each intermediate translation value.
                fadeAnim.setEvaluator(kickAnimator);
                fadeAnim.start();
            }, j * 100L);

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each action case dismisses the menu first. The external case only shows a toast and
        // leaves the window open, and ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.create_word:
                dismiss();
                if(fileId != 0L){
                    // For a nonzero folder the action waits for the fetched info, then checks in
                    // order: an expired collection box shows a warning, a failed canUpload shows a
                    // permission warning, and only if both pass is the event logged and the screen
                    // opened.
                    PublicUtilCloud.Companion.getInstance().getFileInfoCloud(mContext, fileId, fileInfo -> {
                        this.fileInfo = fileInfo;
                        if (fileInfo.isExpireMsBox()){
                            WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u8be5\u6536\u96c6\u6587\u4ef6\u5df2\u5230\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u6295\u9012\uff0c\u53ef\u8054\u7cfb\u6536\u4ef6\u4eba\uff0c\u91cd\u65b0\u8bbe\u7f6e\u540e\u6295\u4ef6\u3002", "");
                            warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                            warnningDialog.show();
                        }else {
                            if(!FileActionUtil.INSTANCE.canUpload(this.fileInfo)){
                                WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u5f53\u524d\u76ee\u5f55\u60a8\u65e0\u64cd\u4f5c\u6743\u9650", "");
                                warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                                warnningDialog.show();
                            }else {
                                MobclickAgent.onEvent(mContext, "create_word");
                                Intent intent = new Intent(mContext, ModelFileActivity.class);
                                // Document and spreadsheet both open ModelFileActivity and differ
                                // only by modelType, 0 here and 2 in the spreadsheet case; the
                                // presentation case opens CreateFileMouldActivity with fileType
                                // "pptx" instead.
                                intent.putExtra("modelType", 0);
                                intent.putExtra("fileId", fileId);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    // With fileId 0 nothing is fetched or checked; the event is logged and the
                    // screen opens with fileId 0.
                    MobclickAgent.onEvent(mContext, "create_word");
                    Intent intent = new Intent(mContext, ModelFileActivity.class);
                    intent.putExtra("modelType", 0);
                    intent.putExtra("fileId", fileId);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.create_Xlsx:
                dismiss();
                if(fileId != 0L){
                    PublicUtilCloud.Companion.getInstance().getFileInfoCloud(mContext, fileId, fileInfo -> {
                        this.fileInfo = fileInfo;
                        if (fileInfo.isExpireMsBox()){
                            WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u8be5\u6536\u96c6\u6587\u4ef6\u5df2\u5230\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u6295\u9012\uff0c\u53ef\u8054\u7cfb\u6536\u4ef6\u4eba\uff0c\u91cd\u65b0\u8bbe\u7f6e\u540e\u6295\u4ef6\u3002", "");
                            warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                            warnningDialog.show();
                        }else {
                            if(!FileActionUtil.INSTANCE.canUpload(this.fileInfo)){
                                WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u5f53\u524d\u76ee\u5f55\u60a8\u65e0\u64cd\u4f5c\u6743\u9650", "");
                                warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                                warnningDialog.show();
                            }else {
                                MobclickAgent.onEvent(mContext, "create_xlsx");
                                Intent intent = new Intent(mContext, ModelFileActivity.class);
                                intent.putExtra("modelType", 2);
                                intent.putExtra("fileId", fileId);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    MobclickAgent.onEvent(mContext, "create_xlsx");
                    Intent intent = new Intent(mContext, ModelFileActivity.class);
                    intent.putExtra("modelType", 2);
                    intent.putExtra("fileId", fileId);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.create_Pptx:
                dismiss();
                if(fileId != 0L){
                    PublicUtilCloud.Companion.getInstance().getFileInfoCloud(mContext, fileId, fileInfo -> {
                        this.fileInfo = fileInfo;
                        if (fileInfo.isExpireMsBox()){
                            WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u8be5\u6536\u96c6\u6587\u4ef6\u5df2\u5230\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u6295\u9012\uff0c\u53ef\u8054\u7cfb\u6536\u4ef6\u4eba\uff0c\u91cd\u65b0\u8bbe\u7f6e\u540e\u6295\u4ef6\u3002", "");
                            warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                            warnningDialog.show();
                        }else {
                            if(!FileActionUtil.INSTANCE.canUpload(this.fileInfo)){
                                WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u5f53\u524d\u76ee\u5f55\u60a8\u65e0\u64cd\u4f5c\u6743\u9650", "");
                                warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                                warnningDialog.show();
                            }else {
                                MobclickAgent.onEvent(mContext, "create_ppt");
                                Intent intent = new Intent(mContext, CreateFileMouldActivity.class);
                                intent.putExtra("fileType", "pptx");
                                intent.putExtra("fileId", fileId);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else {
                    MobclickAgent.onEvent(mContext, "create_ppt");
                    Intent intent = new Intent(mContext, CreateFileMouldActivity.class);
                    intent.putExtra("fileType", "pptx");
                    intent.putExtra("fileId", fileId);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.create_Folder:
                dismiss();
                if(fileId != 0L){
                    PublicUtilCloud.Companion.getInstance().getFileInfoCloud(mContext, fileId, fileInfo -> {
                        this.fileInfo = fileInfo;
                        if (fileInfo.isExpireMsBox()){
                            WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u8be5\u6536\u96c6\u6587\u4ef6\u5df2\u5230\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u6295\u9012\uff0c\u53ef\u8054\u7cfb\u6536\u4ef6\u4eba\uff0c\u91cd\u65b0\u8bbe\u7f6e\u540e\u6295\u4ef6\u3002", "");
                            warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                            warnningDialog.show();
                        }else {
                            // Folder creation is gated by canCreateFolder rather than canUpload.
                            if(!FileActionUtil.INSTANCE.canCreateFolder(this.fileInfo)){
                                WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u5f53\u524d\u76ee\u5f55\u60a8\u65e0\u64cd\u4f5c\u6743\u9650", "");
                                warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                                warnningDialog.show();
                            }else {
                                MobclickAgent.onEvent(mContext, "create_folder");
                                showCreateFile();
                            }
                        }
                    });
                }else {
                    MobclickAgent.onEvent(mContext, "create_folder");
                    showCreateFile();
                }
                break;
            case R.id.upload:
                dismiss();
                if(fileId != 0L){
                    PublicUtilCloud.Companion.getInstance().getFileInfoCloud(mContext, fileId, fileInfo -> {
                        this.fileInfo = fileInfo;
                        if (fileInfo.isExpireMsBox()){
                            WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u8be5\u6536\u96c6\u6587\u4ef6\u5df2\u5230\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u6295\u9012\uff0c\u53ef\u8054\u7cfb\u6536\u4ef6\u4eba\uff0c\u91cd\u65b0\u8bbe\u7f6e\u540e\u6295\u4ef6\u3002", "");
                            warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                            warnningDialog.show();
                        }else {
                            if(!FileActionUtil.INSTANCE.canUpload(this.fileInfo)){
                                WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u5f53\u524d\u76ee\u5f55\u60a8\u65e0\u64cd\u4f5c\u6743\u9650", "");
                                warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
                                warnningDialog.show();
                            }else {
                                MobclickAgent.onEvent(mContext, "create_upload");
                                // UploadActivity is started only inside the callback given to the
                                // permission helper. It gets the folder id in a Bundle under
                                // "currentFolderId", not the "fileId" extra used by the create
                                // cases.
                                YZPermissionUtil.readwriteRxpermission(mContext, true, () -> {
                                    Intent intent = new Intent(mContext, UploadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("currentFolderId", fileId);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                });
                            }
                        }
                    });
                }else {
                    MobclickAgent.onEvent(mContext, "create_upload");
                    YZPermissionUtil.readwriteRxpermission(mContext, true, () -> {
                        Intent intent = new Intent(mContext, UploadActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("currentFolderId", fileId);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    });
                }
                break;
            case R.id.more_window_external:
                YZToastUtil.showMessage(mContext, "此功能暂未上线");
                break;
        }
    }

    /**
     * Before asking for a name, blocks creation when the user's corp exists and is expired; a null
     * corp skips that check.
     */
    private void showCreateFile(){
        if(UserCache.getCurrentUser().getCorp() != null && UserCache.getCurrentUser().getCorp().isExpire()){
            WarnningDialog warnningDialog = new WarnningDialog(mContext, "\u60a8\u7684\u4f01\u4e1a\u7248\u5df2\u8fc7\u671f\uff0c\u4e3a\u4e86\u4e0d\u5f71\u54cd\u60a8\u7684\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u7eed\u671f\u3002", "");
            warnningDialog.setQueDingClickListener(v -> warnningDialog.dismiss());
            warnningDialog.show();
        }else {
            final ReviseDialog reviseDialog = new ReviseDialog(mContext, "新建文件夹", "请输入名称", "", false);
            reviseDialog.setMaxEms(80);
            reviseDialog.setQueDingClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    YZKeyboardUtil.closeKeyboard(mContext);
                    String reviseName = reviseDialog.getEditValue();
                    // A name that is blank after trimming, or for which checkFileName returns
                    // true, is rejected. A raw empty string shows A20132; any other rejection,
                    // e.g. "  " (trimmed empty but length 2), shows A2013.
                    if (reviseName.trim().length() < 1 || MMRegexUtil.checkFileName(reviseName.trim())) {
                        if(reviseName.length() == 0){
                            YZToastUtil.showMessage(mContext, mContext.getString(R.string.A20132));
                        }else {
                            YZToastUtil.showMessage(mContext, mContext.getString(R.string.A2013));
                        }
                    } else {
                        // The dialog is not dismissed here; it is handed to postFileDir together
                        // with the trimmed name and the target folder id.
                        FileUtilCloud.Companion.getInstance().postFileDir(mContext, fileId, reviseName.trim(), reviseDialog);
                    }
                }
            });
            reviseDialog.setCancelOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    reviseDialog.dismiss();
                }
            });
            reviseDialog.setMaxEms(80);
            reviseDialog.show();
        }
    }
}
