/*
 * Drives a document conversion screen: the user picks a cloud file, sends one conversion request,
 * then polls the server until the result is known. initData reads the file, the immediately flag
 * and convertType from the launching intent and styles the screen. initEvent wires the buttons.
 * The main button either opens the file picker or starts the request, depending on flag. initHttp
 * sends the request; a pending answer starts QrCodeCountDownTimer, which calls getPdfResult once a
 * second. A success dialog can open the result folder through getPdfFolder. The flag, fileInfo,
 * mTimer, the timer and the shared pdfconvertDialog are read and reset from many callbacks, so
 * each reset block must clear the same set of fields.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FolderActivity;
import com.drarevik.yozocloud.ui.me.dialog.PdfconvertDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.WarnningDialog;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PDF转换
 */
public class PdfConvertActivity extends BaseActivity {
    private ImageView back;
    /**
     * One button with two roles: while flag is true it opens the picker and shows "选择文档", and once
     * a file is shown it starts the conversion and shows "立即转换".
     */
    TextView selectfile;
    private TextView fileName;
    private TextView filesize;
    private ImageView file_item_image;
    ImageView delete;
    LinearLayout file;
    private RelativeLayout corner_below_background;
    private TextView pdfconvertname;
    private TextPaint textPaint;
    private ImageView picture;
    private TextView gongneng;
    View topdiv,belowdiv;
    /**
     * True while no file is selected. updateFileUI sets it to false only when fileInfo is
     * non-null, and the delete button and every dialog reset set it back to true with fileInfo set
     * to null, so the convert branch always has a file.
     */
    boolean flag=true;

    /**
     * Shared dialog built once in initData and refilled by each getPdfResult outcome; the
     * immediate success path in initHttp builds its own instance instead.
     */
    private PdfconvertDialog pdfconvertDialog;
    /**
     * Whole seconds left at the last tick, or 0 after onFinish; getPdfResult reads it to tell a
     * pending answer apart from a timeout.
     */
    private int mTimer=0;   // 转换倒计时
    QrCodeCountDownTimer qrCodeCountDownTimer;     // pdf转换格式的Timer

    /**
     * The selected file, or null when none is chosen. initHttp reads its id and version without a
     * null check, so it must be set before a conversion starts.
     */
    FileInfo fileInfo;
    WarnningDialog warnningDialog;
    /**
     * Read once in initData from the intent with default 0, and 0 matches none of the styling or
     * analytics branches.
     */
    private long convertType;
    /**
     * When true, updateFileUI starts the conversion as soon as a file is shown, and the success
     * dialog's view button also closes this screen.
     */
    boolean immediately;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfconvert;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            fileInfo = (FileInfo) data.getSerializableExtra("fileInfo");
            updateFileUI();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PomeloClient.getInstance().setOnMolaMessageHandle(null);
        if (qrCodeCountDownTimer != null) {
            qrCodeCountDownTimer.cancel();
            qrCodeCountDownTimer = null;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        corner_below_background=findViewById(R.id.corner_below_backgroud);
        back=findViewById(R.id.back);
        selectfile=findViewById(R.id.selectfile);
        fileName=findViewById(R.id.fileName);
        filesize=findViewById(R.id.fileSize);
        file_item_image=findViewById(R.id.file_item_image);
        delete=findViewById(R.id.delete);
        file=findViewById(R.id.file);
        pdfconvertname=findViewById(R.id.pdfconvertname);
        // Keeps the paint of the title view so its text can be drawn with fake bold.
        textPaint = pdfconvertname.getPaint();
        textPaint.setFakeBoldText(true);
        picture=findViewById(R.id.picture);
        gongneng=findViewById(R.id.gonneng);
        topdiv=findViewById(R.id.topdiv);
        belowdiv=findViewById(R.id.belowdiv);

    }

    @Override
    public void initData() {
        pdfconvertDialog=new PdfconvertDialog(PdfConvertActivity.this);
        Intent intent=getIntent();
        fileInfo=(FileInfo) intent.getSerializableExtra("fileInfo");
        immediately=intent.getBooleanExtra("immediately",false);
        convertType=intent.getLongExtra("convertType",0);
        // Each known type sets the title, header background, description line and picture; any
        // other value leaves the layout's defaults in place.
        if(convertType==123L){
            pdfconvertname.setText("PDF转Word");
            corner_below_background.setBackgroundResource(R.drawable.corner_below_red);
            gongneng.setText("1.将PDF转换为WORD后，可自由编辑文档内容");
            picture.setImageResource(R.mipmap.pdftowordpicture);
        }
        else if(convertType==124L){
            corner_below_background.setBackgroundResource(R.drawable.corner_below_blue);
            pdfconvertname.setText("Word转PDF");
            gongneng.setText("1.将WORD转换为PDF后，可自由查看文档内容");
            picture.setImageResource(R.mipmap.wordtopdfpicture);
        }
        else if(convertType==125L){
            corner_below_background.setBackgroundResource(R.drawable.corner_below_red);
            pdfconvertname.setText("PDF转PPT");
            gongneng.setText("1.将PDF转换为PPT后，可自由编辑文档内容");
            picture.setImageResource(R.mipmap.pdftopptpicture);
        }
        else if(convertType==126L){
            corner_below_background.setBackgroundResource(R.drawable.corner_below_orange);
            pdfconvertname.setText("PPT转PDF");
            gongneng.setText("1.将PPT转换为PDF后，可自由查看文档内容");
            picture.setImageResource(R.mipmap.ppttopdfpicture);
        }
        else if(convertType==127L){
            corner_below_background.setBackgroundResource(R.drawable.corner_below_red);
            pdfconvertname.setText("PDF转Excel");
            gongneng.setText("1.将PDF转换为Excel后，可自由编辑文档内容");
            picture.setImageResource(R.mipmap.pdftoexclepicture);
        }
        else if(convertType==128L){
            corner_below_background.setBackgroundResource(R.drawable.corner_below_green);
            pdfconvertname.setText("Excel转PDF");
            gongneng.setText("1.将Excel转换为PDF后，可自由查看文档内容");
            picture.setImageResource(R.mipmap.excletopdfpicture);
        }
        else if(convertType==129L){
            corner_below_background.setBackgroundResource(R.drawable.corner_below_red);
            pdfconvertname.setText("PDF转图片");
            gongneng.setText("1.将PDF转换为图片后，可自由查看图片内容");
            picture.setImageResource(R.mipmap.pdftotupianpicture);
        }
        else if(convertType==130L){//PDF转HTML
            corner_below_background.setBackgroundResource(R.drawable.corner_below_red);
            pdfconvertname.setText("PDF转HTML");
            gongneng.setText("1.将PDF转换为Html后，可自由查看文档内容");
            picture.setImageResource(R.mipmap.pdftohtmlpicture);
        }
        // With a file passed in the intent this shows it at once, and with immediately also set it
        // sends the conversion request right away.
        updateFileUI();

    }

    @Override
    public void initEvent() {
        // Passes the field value into initrListener, whose parameter of the same name is captured
        // by the click lambdas.
        initrListener(convertType);
    }

    private void initrListener(long convertType) {
        selectfile.setOnClickListener(view -> {
            // Runs before the branch so the analytics event reflects the action this click takes,
            // picker or conversion.
            mobClickEvent();
            if(flag){
                Intent intent=new Intent(PdfConvertActivity.this,PdfConvertSelectFileActivity.class);
                intent.putExtra("convertType",convertType);
                startActivityForResult(intent,111);
            }
            else{//开始转换
                // The progress dialog stays open through polling; result handlers, the failure
                // callback and the background warning close it.
                ProgressDialogWork.getInstance(PdfConvertActivity.this)
                        .showProgressDialog("", "文件转换中，请稍后");
                initHttp(convertType);
            }

        });
        // Returns the screen to the no-file state; the dialog listeners repeat the same steps so
        // both paths leave identical state.
        delete.setOnClickListener(view -> {
            file.setVisibility(View.GONE);
            topdiv.setVisibility(View.GONE);
            belowdiv.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            selectfile.setText("选择文档");
            flag=true;
            fileInfo = null;
        });
        back.setOnClickListener(view -> finish() );
    }

    private void initHttp(long convertType) {
        // Sends the file's id, current version and the conversion type. The response carries code
        // 0 for done, -1 for still running together with a record id to poll, and msg for the
        // warning dialog.
        UserPresenter.pdfConvert(fileInfo.getFileId(), fileInfo.getCurrentVersion(), convertType,new DaoCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Switches to the UI thread because the handling below shows dialogs and changes
                // views.
                runOnUiThread(() -> {
                    // Defaults stay in place for any key not read before a JSONException, since
                    // one try block covers all three reads.
                    String msg = "";
                    long code = 0;
                    long pdfConvertRecordId = 0;
                    try {
                        msg = data.getString("msg");
                        code = data.getInt("code");
                        pdfConvertRecordId = data.getLong("pdfConvertRecordId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The outcome dialogs are built only while mIsForeground is set. Otherwise the
                    // server message goes into a warning dialog, shown unless the activity is
                    // finishing or destroyed.
                    if (mIsForeground) {
                        if (code == 0) {
                            // 转换成功
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A fresh dialog rather than the shared field, so this success
                                    // view does not share listeners with the poll dialogs.
                                    PdfconvertDialog pdfconvertDialog=new PdfconvertDialog(PdfConvertActivity.this);
                                    pdfconvertDialog.setImageLogo(R.mipmap.convertsuccess);
                                    pdfconvertDialog.setmTitleText("文件转换成功");
                                    pdfconvertDialog.setMessgaeText("是否立即查看");
                                    pdfconvertDialog.setmRightBtnText("立即查看");
                                    pdfconvertDialog.setNow(false);
                                    pdfconvertDialog.setRightListener(view -> {
                                        pdfconvertDialog.dismiss();
                                        file.setVisibility(View.GONE);
                                        topdiv.setVisibility(View.GONE);
                                        belowdiv.setVisibility(View.GONE);
                                        delete.setVisibility(View.GONE);
                                        selectfile.setText("选择文档");
                                        flag=true;
                                        fileInfo = null;

                                        // The folder lookup continues in its own callbacks. With
                                        // immediately set, finish is called right after starting
                                        // it, without waiting for the folder screen to open.
                                        getPdfFolder("application.pdf");
                                        if(immediately){
                                            finish();
                                        }
                                    });
                                    pdfconvertDialog.setLeftListener(view -> {
                                        pdfconvertDialog.dismiss();
                                        file.setVisibility(View.GONE);
                                        topdiv.setVisibility(View.GONE);
                                        belowdiv.setVisibility(View.GONE);
                                        delete.setVisibility(View.GONE);
                                        selectfile.setText("选择文档");
                                        flag=true;
                                        fileInfo = null;
                                    });

                                    if (!pdfconvertDialog.isShowing()) {
                                        pdfconvertDialog.show();
                                    }
                                }
                            });
                        } else if (code == -1) {
                            // Cancelling any earlier timer first keeps a single polling loop per
                            // activity, even if a second request returns -1.
                            if (qrCodeCountDownTimer != null) {
                                qrCodeCountDownTimer.cancel();
                                qrCodeCountDownTimer = null;
                            }
                            qrCodeCountDownTimer = new QrCodeCountDownTimer();
                            // The progress dialog is left open here; it is closed only when a poll
                            // reports success or a timeout.
                            qrCodeCountDownTimer.runTimer(pdfConvertRecordId);
                        }
                    } else {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        warnningDialog = new WarnningDialog(PdfConvertActivity.this, msg);
                        warnningDialog.setQueDingClickListener(view -> warnningDialog.dismiss());
                        if (!isFinishing() && !isDestroyed()) warnningDialog.show();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                // Maps known server error codes to a tip type for MolaDialog; for example 226 or
                // 227 gives 7. Any other code only closes the progress dialog.
                ProgressDialogWork.getInstance().closeProgressDialog();
                int tipType = -1;
                Log.v(TAG, "errorCode:" + errorCode);
                if (errorCode == 133) {
                    tipType = 6;
                } else if (errorCode == 7) {
                    tipType = 8;
                } else if (errorCode == 227 || errorCode == 226) {
                    tipType = 7;
                } else if (errorCode == 328) {
                    tipType = 9;
                } else if (errorCode == 329) {
                    tipType = 10;
                }
                if (tipType > -1) {
                    final int finalTipType = tipType;
                    // Posted to the main looper because the dialog must be shown on the UI thread,
                    // and skipped once the activity is finishing or destroyed.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (!isFinishing() && !isDestroyed()) MolaDialog.showWithTipType(finalTipType, PdfConvertActivity.this);
                    });
                }

            }
        });
    }

    /*获取pdf目录并进入*/
    final void getPdfFolder(String filePath) {
        // Two asynchronous steps: resolve the given path to a folder id, then load that folder's
        // FileInfo and open it in FolderActivity. A failure at either step does nothing, so the
        // user stays on this screen without a message.
        UserPresenter.getPdfFolderId(filePath, new DaoCallback<Long>() {
            @Override
            public void onSuccess(Long data) {
                NetdrivePresenter.getInstance().fileInfoById(data, new DaoCallback<FileInfo>() {
                    @Override
                    public void onSuccess(FileInfo data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(PdfConvertActivity.this, FolderActivity.class);
                                intent.putExtra("fileInfo", data);
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /*判断是否成功*/
    private void getPdfResult(long recordId) {
        // Called by every tick and by onFinish with the record id from initHttp. A 0 stops polling
        // and shows success, a -1 before the deadline is ignored so the next tick asks again, and
        // any request failure stops polling and shows the failure dialog.
        UserPresenter.getPdfResult(recordId, new DaoCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {

                int code = data;
                if (code == 0) {
                    // 转换成功
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    // Cancelling here stops the remaining ticks from sending further result
                    // requests once success is known.
                    if (qrCodeCountDownTimer != null) {
                        qrCodeCountDownTimer.cancel();
                        qrCodeCountDownTimer = null;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The shared dialog's text and listeners are overwritten on each call,
                            // so the last outcome processed decides what it shows.
                            pdfconvertDialog.setImageLogo(R.mipmap.convertsuccess);
                            pdfconvertDialog.setmTitleText("文件转换成功");
                            pdfconvertDialog.setMessgaeText("是否立即查看");
                            pdfconvertDialog.setmRightBtnText("立即查看");
                            pdfconvertDialog.setNow(false);
                            pdfconvertDialog.setRightListener(view -> {

                                // Starts the folder lookup before resetting, since the lookup uses
                                // a fixed path and not fileInfo.
                                getPdfFolder("application.pdf");
                                pdfconvertDialog.dismiss();
                                file.setVisibility(View.GONE);
                                topdiv.setVisibility(View.GONE);
                                belowdiv.setVisibility(View.GONE);
                                delete.setVisibility(View.GONE);
                                selectfile.setText("选择文档");
                                flag=true;
                                fileInfo = null;
                            });
                            pdfconvertDialog.setLeftListener(view -> {
                                pdfconvertDialog.dismiss();
                                file.setVisibility(View.GONE);
                                topdiv.setVisibility(View.GONE);
                                belowdiv.setVisibility(View.GONE);
                                delete.setVisibility(View.GONE);
                                selectfile.setText("选择文档");
                                flag=true;
                                fileInfo = null;
                            });

                            // Several poll responses can report success before the timer is
                            // cancelled. The shared dialog is shown only if it is not already
                            // visible, so it does not open twice, and not once the activity is
                            // finishing or destroyed, since late responses can still arrive.
                            if (pdfconvertDialog != null && !pdfconvertDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                                pdfconvertDialog.show();
                            }
                        }
                    });
                } else if (code == -1) {
                    // Responses arrive asynchronously, so this compares against whatever mTimer
                    // holds when the answer comes back. The timeout dialog appears for a -1
                    // answered after a tick with under one second left or after onFinish.
                    if (mTimer == 0) {// 转换超时
                        // By this point onFinish has already run or is the caller, so the timer is
                        // not cancelled here.
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        pdfconvertDialog.setImageLogo(R.mipmap.convertovertime);
                        pdfconvertDialog.setmRightBtnText("立即查看");
                        pdfconvertDialog.setNow(false);
                        pdfconvertDialog.setmTitleText("文件转换超时");
                        pdfconvertDialog.setMessgaeText("你可以至【文件-应用-pdf工具集】 目录下查看文件是否已转换");
                        pdfconvertDialog.setRightListener(view -> {
                            getPdfFolder("application.pdf");
                            pdfconvertDialog.dismiss();
                            file.setVisibility(View.GONE);
                            topdiv.setVisibility(View.GONE);
                            belowdiv.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                            selectfile.setText("选择文档");
                            flag=true;
                            fileInfo = null;
                        });
                        pdfconvertDialog.setLeftListener(view -> {
                            pdfconvertDialog.dismiss();
                            file.setVisibility(View.GONE);
                            topdiv.setVisibility(View.GONE);
                            belowdiv.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                            selectfile.setText("选择文档");
                            flag=true;
                            fileInfo = null;
                        });
                        if (pdfconvertDialog != null && !pdfconvertDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                            pdfconvertDialog.show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int errorCode) {
                // Any failed result request ends polling at once, even if time remains.
                if (qrCodeCountDownTimer != null) {
                    qrCodeCountDownTimer.cancel();
                    qrCodeCountDownTimer = null;
                }
                pdfconvertDialog.setImageLogo(R.mipmap.convertfail);
                pdfconvertDialog.setmTitleText("文件转换失败");
                pdfconvertDialog.setMessgaeText("请稍后再尝试转换");
                // Switches the dialog to the form that uses the listener set by setNowListener,
                // the only listener set in this branch.
                pdfconvertDialog.setNow(true);
                pdfconvertDialog.setNowListener(view -> {
                    pdfconvertDialog.dismiss();
                    file.setVisibility(View.GONE);
                    topdiv.setVisibility(View.GONE);
                    belowdiv.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    selectfile.setText("选择文档");
                    flag=true;
                    fileInfo = null;
                });
                if (pdfconvertDialog != null && !pdfconvertDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                    pdfconvertDialog.show();
                }
            }
        });
    }

    /**
     * Shows the selected file and flips the main button to convert mode. It does nothing when
     * fileInfo is null, so the screen keeps its no-file state.
     */
    private void updateFileUI() {
        if (fileInfo != null) {
            file.setVisibility(View.VISIBLE);
            topdiv.setVisibility(View.VISIBLE);
            belowdiv.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            selectfile.setText("立即转换");
            flag = false;
            fileName.setText(fileInfo.getFileName());
            String sizeStr = CommonFunUtil.sizeToString(fileInfo.getFileSize());
            // For files, a non-zero current-version size replaces the overall size. Example:
            // fileSize 2048 and currentVersionSize 1024 on a file gives the 1024 string; a
            // directory keeps 2048.
            if (!fileInfo.isDir() && fileInfo.getCurrentVersionSize() != 0) {
                sizeStr = CommonFunUtil.sizeToString(fileInfo.getCurrentVersionSize());
            }
            filesize.setText("文件大小：" + sizeStr);
            // An empty image address with the file type's icon as both placeholder and error
            // image, so the type icon is what appears.
            RxGlideUtil.loadImageView(this, "", file_item_image,
                    fileInfo.getFileTypeResourceId(), fileInfo.getFileTypeResourceId());
            // Runs every time a file is shown, including after the picker returns, so an
            // immediately-launched screen converts each newly picked file without a second tap.
            if(immediately){
                ProgressDialogWork.getInstance(PdfConvertActivity.this)
                        .showProgressDialog("", "文件转换中，请稍后");
                initHttp(convertType);
            }
        }
    }

    /**
     * Chooses the analytics event name from convertType and flag. A true flag logs the select-file
     * event, a false flag logs the convert event, and an unknown type logs nothing.
     */
    private void mobClickEvent() {
        if(convertType==123L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_pdftoword");
            }
            else{
                MobclickAgent.onEvent(this,"pdftoword_convert");
            }
        }
        else if(convertType==124L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_wordtopdf");
            }
            else{
                MobclickAgent.onEvent(this,"wordtopdf_convert");
            }
        }
        else if(convertType==125L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_pdftoppt");
            }
            else{
                MobclickAgent.onEvent(this,"pdftoppt_convert");
            }
        }
        else if(convertType==126L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_ppttopdf");
            }
            else{
                MobclickAgent.onEvent(this,"ppttopdf_convert");
            }
        }
        else if(convertType==127L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_pdftoexcle");
            }
            else{
                MobclickAgent.onEvent(this,"pdftoexcle_convert");
            }
        }
        else if(convertType==128L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_excletopdf");
            }
            else{
                MobclickAgent.onEvent(this,"excletopdf_convert");
            }
        }
        else if(convertType==129L){
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_pdftoimage");
            }
            else{
                MobclickAgent.onEvent(this,"pdftoimage_convert");
            }
        }
        else if(convertType==130L){//PDF转HTML
            if(flag){
                MobclickAgent.onEvent(this,"selectfile_pdftohtml");
            }
            else{
                MobclickAgent.onEvent(this,"pdftohtml_convert");
            }
        }
    }

    /**
     * Wraps one CountDownTimer so the activity can start and stop polling through the
     * qrCodeCountDownTimer field.
     */
    class QrCodeCountDownTimer {

        private CountDownTimer timer;

        final void runTimer(long recordId) {
            // Cancels any timer this wrapper already holds, so calling runTimer twice never leaves
            // two countdowns ticking.
            cancel();
            // Polls for twenty seconds at one-second intervals, and each tick sends its own result
            // request, so about twenty requests can be in flight per conversion. onFinish sets
            // mTimer to 0 and polls once more, so getPdfResult reports the timeout.
            timer = new CountDownTimer(20 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    Log.v("QrCodeCountDownTimer", l / 1000 + "," + "id:" + recordId);
                    // The cast applies to l before dividing. For example l = 19985 gives 19 and l
                    // = 950 gives 0, which getPdfResult treats the same as the final deadline.
                    mTimer = (int)l / 1000;
                    getPdfResult(recordId);
                }

                @Override
                public void onFinish() {
                    mTimer = 0;
                    getPdfResult(recordId);
                }
            }.start();
        }

        /**
         * Safe to call repeatedly: once the timer is cancelled the field is null, and later calls
         * do nothing.
         */
        final void cancel() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
