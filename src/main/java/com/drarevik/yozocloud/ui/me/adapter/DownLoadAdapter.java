/*
 * Binds each DownloadInfo row of a RecyclerView: file-type icon, name, creator, and either a
 * status label or a round progress bar, with a tap on the label opening finished files. Each bind
 * registers percent and status listeners on the DownloadInfo, wrapped as RxJava Observables that
 * deliver updates on the main thread. The subscriptions for a holder are kept in a weak map and
 * unsubscribed when that holder is bound again, so a recycled row stops reacting to its previous
 * item. State 1 shows the progress bar and hides the label; every other state shows the label.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.DownloadInfo;
import com.drarevik.yozocloud.ui.upload.widget.RoundProgressBar;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DownLoadAdapter extends CommonAdapter<DownloadInfo> {

    /**
     * One CompositeSubscription per holder; weak keys let an entry go once its ViewHolder is no
     * longer referenced elsewhere.
     */
    private final Map<ViewHolder, CompositeSubscription> holderSubscriptions = new WeakHashMap<>();

    public DownLoadAdapter(Context context, int layoutId, List<DownloadInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final DownloadInfo downloadInfo, int position) {

        ImageView fileImage = holder.getView(R.id.file_item_image);
        final TextView fileName = holder.getView(R.id.file_name_text);
        final TextView creatorNameText = holder.getView(R.id.creator_name);
        final TextView downloadStautesText = holder.getView(R.id.download_stautes_text);
        final RoundProgressBar roundProgressBar = holder.getView(R.id.round_progressbar);
        // Captured once for the initial label; the update handlers below reread getState instead.
        final int status = downloadInfo.getState();
        RxGlideUtil.loadImageView(mContext, "",
                fileImage, MolaFileUtils.getFileTypeIconResId(downloadInfo.getFileName()),
                MolaFileUtils.getFileTypeIconResId(downloadInfo.getFileName()));
        fileName.setText(downloadInfo.getFileName());
        creatorNameText.setText(downloadInfo.getCreatorName());
        downloadStautesText.setText(getStatusSting(status));

        // 状态 1 为下载中
        if (downloadInfo.getState() == 1) {
            downloadStautesText.setVisibility(View.GONE);
            roundProgressBar.setVisibility(View.VISIBLE);
        } else {
            downloadStautesText.setVisibility(View.VISIBLE);
            roundProgressBar.setVisibility(View.GONE);
        }

        // Without unsubscribing, the previous item's listeners would keep writing into this
        // holder's views. The old item's listener is only detached lazily, on its next callback
        // after unsubscription.
        CompositeSubscription previous = holderSubscriptions.get(holder);
        if (previous != null) {
            previous.unsubscribe();
        }
        CompositeSubscription subscription = new CompositeSubscription();
        holderSubscriptions.put(holder, subscription);

        // Forwards each percent callback, a fraction where 1 means done, and completes once it
        // reaches 1. onBackpressureDrop discards values the main thread cannot keep up with.
        Subscription percentSubscription = Observable
                .create((Observable.OnSubscribe<Float>) subscriber -> {
                    downloadInfo.setPercentListener(percent -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(percent);
                            if (percent >= 1) {
                                subscriber.onCompleted();
                            }
                        } else {
                            downloadInfo.setPercentListener(null);
                        }
                    });
                })
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> {
                    // The fraction is scaled to a whole percentage, e.g. 0.457 becomes 45.
                    roundProgressBar.setProgress((int) (percent * 100));

                    if (downloadInfo.getState() == 1) {
                        downloadStautesText.setVisibility(View.GONE);
                        roundProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        downloadStautesText.setVisibility(View.VISIBLE);
                        roundProgressBar.setVisibility(View.GONE);
                    }
                }, error -> {
                    Log.e("UploadFile", "percent listener failed", error);
                });
        subscription.add(percentSubscription);

        // Sampling passes only the latest status in each 1000 ms window to the UI, and the handler
        // reads getState rather than the emitted value.
        Subscription statusSubscription = Observable
                .create((Observable.OnSubscribe<Integer>) subscriber -> {
                    downloadInfo.setStatusListener(status1 -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(status1);
                        } else {
                            downloadInfo.setStatusListener(null);
                        }
                    });
                })
                .onBackpressureDrop()
                .sample(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // 限制时间，降低回调频率
                .subscribe(status12 -> {
                    downloadStautesText.setText(getStatusSting(downloadInfo.getState()));

                    if (downloadInfo.getState() == 1) {
                        downloadStautesText.setVisibility(View.GONE);
                        roundProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        downloadStautesText.setVisibility(View.VISIBLE);
                        roundProgressBar.setVisibility(View.GONE);
                    }
                }, error -> {
                    Log.e("UploadFile", "status listener failed", error);
                });
        subscription.add(statusSubscription);

        // Archive paths ending in .zip or .rar are refused with a toast; other files open only
        // when the label shows the "open" text, which getStatusSting gives for state 2.
        downloadStautesText.setOnClickListener(view -> {
            Uri uri;
            String filePath = downloadInfo.getToPath();
            if (filePath.endsWith(".zip") || filePath.endsWith(".rar")) {
                ToastUtil.showMessage(mContext, "此处不支持打开压缩包文件");
            } else {
                if (downloadStautesText.getText().equals(mContext.getString(R.string.transfer_open))) {
                    // From API 24 a content URI from the FileProvider authority is used; older
                    // versions get a plain file URI.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){   ///判断系统版本
                        uri = FileProvider.getUriForFile(mContext, "com.drarevik.yozocloud.fileprovider", new File(downloadInfo.getToPath()));
                    }else {
                        uri = Uri.fromFile(new File(downloadInfo.getToPath()));
                    }
                    File f = new File(downloadInfo.getToPath());
                    Intent intent = new Intent();

                    // The read grant lets the receiving viewer read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(Intent.ACTION_VIEW);
                    String type = MolaFileUtils.getMIMEType(f);
                    intent.setDataAndType(uri, type);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showMessage(mContext, "没有可以打开此文件的应用");
                    }
                } else {
                    System.out.println("上传或下载未完成，不能打开");
                }
            }

        });
    }

    /**
     * Maps state codes to label text: 0 waiting, 1 downloading, 2 open, 3 failed; any other value,
     * e.g. 5, leaves the label blank.
     */
    private String getStatusSting(int uploadStatues) {
        String statuesSting = "";
        if (uploadStatues == 0) {
            statuesSting = mContext.getString(R.string.transfer_download_waiting);
        } else if (uploadStatues == 1) {
            statuesSting = mContext.getString(R.string.transfer_download_downloading);

        } else if (uploadStatues == 3) {
            statuesSting = mContext.getString(R.string.transfer_download_failed);

        } else if (uploadStatues == 2) {
            statuesSting = mContext.getString(R.string.transfer_open);

        }
        return statuesSting;
    }

}
