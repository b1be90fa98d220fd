/*
 * Shows one chat file attachment, downloads it to a local path, then hands that path to
 * ChatFileWebActivity for viewing. onCreate reads the message and target folder id from the intent
 * and fills in the name, size and icon. It then either opens a file already at the path or calls
 * downloadFile. Each download builds a fresh DownloadInfo, turns its percent and status listeners
 * into Rx streams through configDownloadListener, and passes it to the FileTransferPresenter
 * singleton. The presenter's callback either finishes this screen on success or writes an error
 * into tvFileSize, and the subscriptions stay in compositeSubscription until onDestroy.
 */
package com.drarevik.yozocloud.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.FileUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.DownloadInfo;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.PathUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DownloadFileActivity extends BaseActivity {

    TextView tvFileName;
    TextView tvFileSize;
    Button btDownload;
    ImageView imgFileType;
    ImageView imgCancel;
    ProgressBar progressBar;
    /**
     * Total size taken from the message; the progress handler multiplies it by the percent value
     * to show how much has arrived so far.
     */
    long size;
    RelativeLayout llProgress;
    MolaMessage molaMessage;        //消息
    long fileId;                    //文件夹Id
    /**
     * Built from the file name and ref id in onCreate; whether it exists decides if a download is
     * needed, and it is the uri given to the viewer.
     */
    String toPath;                  //下载路径
    /**
     * Holds both listener subscriptions so that onDestroy can stop UI updates once the screen is
     * gone.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Kept separately so a retry can unsubscribe the previous download's streams before new ones
     * are wired.
     */
    private Subscription percentSubscriber;
    private Subscription statusSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);
        setTitle(getString(R.string.A0122));

        Intent intent = getIntent();
        // Defaults to 0 when absent; downloadFile looks this id up only to learn whether the
        // target is a department file.
        fileId = intent.getLongExtra("fileId", 0);
        molaMessage = (MolaMessage)intent.getSerializableExtra("message");
        tvFileName = (TextView)findViewById(R.id.tv_file_name);
        tvFileSize = (TextView)findViewById(R.id.tv_file_size);
        btDownload = (Button) findViewById(R.id.bt_download);
        imgFileType = (ImageView)findViewById(R.id.img_file_type);
        imgCancel = (ImageView)findViewById(R.id.img_cancel);
        progressBar = (ProgressBar)findViewById(R.id.pb_download);

        tvFileName.setText(molaMessage.getFileName());
        size = molaMessage.getFileSize();
        llProgress = (RelativeLayout)findViewById(R.id.ll_progress);
        tvFileSize.setText(CommonFunUtil.sizeToString(size));
        tvFileSize.setOnClickListener(v -> {
            //显示重新下载提示时点击重新下载
            if(tvFileSize.getText().toString().equals(getString(R.string.A0123))){
                downloadFile();
            }
        });

        btDownload.setOnClickListener(v -> {
            // Swaps the button for the progress row before starting, the reverse of what the
            // cancel handler does.
            btDownload.setVisibility(View.GONE);
            tvFileSize.setVisibility(View.VISIBLE);
            llProgress.setVisibility(View.VISIBLE);
            downloadFile();
        });
        imgCancel.setOnClickListener(v -> {
            ((Call) FileTransferPresenter.getInstance().getDeliverCallList().get(FileTransferPresenter.getInstance().getDeliverCallList().size()-1)).cancel();
            llProgress.setVisibility(View.INVISIBLE);
            progressBar.setProgress(0);
            // Runs 20 ms later on the UI thread, so a progress update already queued ahead of it
            // does not leave a progress line showing after the reset.
            imgCancel.postDelayed(() -> tvFileSize.setText(CommonFunUtil.sizeToString(size)), 20);
            btDownload.setVisibility(View.VISIBLE);
        });

        imgFileType.setImageDrawable(getResources().getDrawable(MolaFileUtils.getFileTypeIconResId(molaMessage.getFileName().toLowerCase())));
        toPath = PathUtil.getInstance().downLoadDeliverPathByFileName(molaMessage.getFileName(), molaMessage.getFileRefId());
        // Creates a cache folder named after the file ref id under the external cache directory;
        // mkdirs also creates any missing parents.
        File tempFile = new File(getExternalCacheDir().getPath() + "/" + molaMessage.getFileRefId());
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }

        // A file already at toPath skips the download entirely: the viewer opens and this screen
        // finishes.
        if (FileUtils.isFileExist(toPath)) {
            Intent intent1 = new Intent(this, ChatFileWebActivity.class);
            intent1.putExtra("uri", toPath);
            intent1.putExtra("fileName", molaMessage.getFileName());
            startActivity(intent1);
            finish();
        } else {
            // Otherwise the download starts at once, without waiting for the download button.
            downloadFile();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops main-thread updates, and each listener then clears itself on its
        // next callback.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Starts one download attempt; every caller (onCreate, the button, the retry tap) gets a fresh
     * DownloadInfo with listeners subscribed to it anew.
     */
    private void downloadFile() {
        FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(molaMessage.getFileId());
        DownloadInfo downloadInfo = new DownloadInfo(fileInfo, toPath);
        FileInfo toFile = DiskDao.getInstance().getFileInfoSync(fileId);
        // State goes to 1 here, then to 2 on success or 3 on failure.
        downloadInfo.setState(1);
        configDownloadListener(downloadInfo);

        FileTransferPresenter.getInstance().downloadDeliverFile(molaMessage.getFileRefId(), toFile.isDepartmentFile(), toPath, downloadInfo, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                downloadInfo.setState(2);
                // Finishing before the viewer starts means back from the viewer does not return to
                // this screen.
                finish();
                Intent intent = new Intent(DownloadFileActivity.this, ChatFileWebActivity.class);
                intent.putExtra("uri", toPath);
                intent.putExtra("fileName", molaMessage.getFileName());
                startActivity(intent);
            }

            @Override
            public void onFailure(int error) {
                downloadInfo.setState(3);

                // Error 110 still marks the download as failed, but shows nothing and leaves the
                // current text in place.
                if (error == 110) {
                    return;
                }

                CommonFunUtil.dealWithErrorCode(DownloadFileActivity.this, error);
                runOnUiThread(() -> {
                    // Error 101 gets its own message; every other code shows the generic
                    // download-failed text.
                    if (error == 101) {
                        tvFileSize.setText(getString(R.string.A0121));
                    } else {
                        tvFileSize.setText(getString(R.string.transfer_download_failed));
                    }
                });
            }
        });
    }

    /**
     * Turns the DownloadInfo listener callbacks into two Rx streams that update the progress row
     * and status text on the main thread.
     */
    private void configDownloadListener(DownloadInfo downloadInfo) {
        Observable<Float> percentObservable = Observable.create(
                new Observable.OnSubscribe<Float>() {
                    @Override
                    public void call(final Subscriber<? super Float> subscriber) {
                        // The listener is installed only when the stream below is subscribed;
                        // after unsubscribe, the next callback removes it instead of emitting.
                        downloadInfo.setPercentListener(percent -> {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(percent);
                                // A percent of 1 or more completes the stream, so later callbacks
                                // for this download are not forwarded.
                                if (percent >= 1) {
                                    subscriber.onCompleted();
                                }
                            } else {
                                downloadInfo.setPercentListener(null);
                            }
                        });
                    }
                }
        ).onBackpressureDrop();

        // Drops the earlier download's subscription so that, after a retry, only the newest
        // DownloadInfo drives the UI.
        if (percentSubscriber != null) {
            percentSubscriber.unsubscribe();
        }

        percentSubscriber = percentObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> {
                    DecimalFormat df = new DecimalFormat();
                    if (percent < 1) {
                        df.applyPattern("0.00%");
                    } else {
                        df.applyPattern(".00%");
                    }

                    // Example: with size 2000000 and percent 0.25, the text shows
                    // sizeToString(500000) against sizeToString(2000000), and the bar is set to
                    // (int)(0.25 * 100) = 25.
                    tvFileSize.setText(String.format(getString(R.string.A0120), CommonFunUtil.sizeToString((long) (size * percent)), CommonFunUtil.sizeToString(size)));
                    progressBar.setProgress((int) (percent * 100));
                }, error -> {
                    Log.e("UploadFile", "percent listener failed", error);
                });
        compositeSubscription.add(percentSubscriber);

        Observable<Integer> statusObservable = Observable.create(
                new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {
                        downloadInfo.setStatusListener(status -> {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(status);
                            } else {
                                downloadInfo.setStatusListener(null);
                            }
                        });
                    }
                }
        ).onBackpressureDrop();

        if (statusSubscriber != null) {
            statusSubscriber.unsubscribe();
        }

        // sample passes on only the latest status in each one-second window, so a status replaced
        // within the same second is never seen.
        statusSubscriber = statusObservable
                .sample(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // Only status 2 changes the UI: it shows the done text and fills the bar.
                    if (status == 2) {
                        tvFileSize.setText(getString(R.string.download_done));
                        progressBar.setProgress(100);
                    }
                }, error -> {
                    Log.e("UploadFile", "status listener failed", error);
                });
        compositeSubscription.add(statusSubscriber);
    }
}
