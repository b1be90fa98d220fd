/*
 * Binds each UploadInfo in the upload list to a row showing its file-type icon, name, upload time,
 * local file size, and either a status text or a round progress bar depending on its state. While
 * a row is bound, two Rx streams wrap the item's percent and status listeners, throttle them and
 * apply the updates on the main thread. The pair of streams is kept in the progress bar's tag, so
 * rebinding a recycled row cancels the previous item's streams first. Tapping the status text
 * opens a finished file or reuploads a failed one, and reupload hands the file back to
 * TransferManager for either a new-version upload or a fresh upload.
 */
package com.drarevik.yozocloud.ui.upload.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.file.widget.RoundProgressBar;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.utils.OpenFileUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class UploadRecyclerAdapter extends CommonAdapter<UploadInfo> {

    private boolean flag=false;
    private ArrayList<String> beans=new ArrayList<>();
    /**
     * Created by showDialog and dismissed by getUrl's callbacks; each showDialog call replaces it.
     */
    private ProgressDialog dialog;

   public UploadRecyclerAdapter(Context context, int layoutId, List<UploadInfo> datas){
       super(context,layoutId,datas);
   }

    @Override
    protected void convert(ViewHolder holder, UploadInfo s, int position) {
        ImageView file_image= holder.getView(R.id.file_item_image);
        TextView file_name= holder.getView(R.id.file_name_text);
        TextView create_date=holder.getView(R.id.upload_create_date);
        TextView file_size=holder.getView(R.id.upload_filesize);
        TextView staues_text=holder.getView(R.id.upload_stautes_text);
        RoundProgressBar bar=holder.getView(R.id.round_progressbar);
        int state = s.getState();
        RxGlideUtil.loadImageView(mContext, "", file_image,
                MolaFileUtils.getFileTypeIconResId(s.getFileName()),
                MolaFileUtils.getFileTypeIconResId(s.getFileName()));
        file_name.setText(s.getFileName());
        // state 1: uploading, show the progress bar instead of the status text
        if (s.getState() == 1) {
            staues_text.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
        } else {
            staues_text.setVisibility(View.VISIBLE);
            bar.setVisibility(View.GONE);
        }
        // The tag holds the CompositeSubscription of whichever item this bar showed last;
        // unsubscribing it stops that item's updates from writing into a row that now shows a
        // different item.
        Object oldSubscription = bar.getTag(R.id.round_progressbar);
        if (oldSubscription instanceof CompositeSubscription) {
            ((CompositeSubscription) oldSubscription).unsubscribe();
        }
        CompositeSubscription subscription = new CompositeSubscription();
        bar.setTag(R.id.round_progressbar, subscription);
        subscription.add(
                Observable.create((Observable.OnSubscribe<Float>) subscriber -> {
                    // Setting the listener replaces any earlier percent listener on the item;
                    // after this subscriber is unsubscribed, the next callback clears the listener
                    // instead of emitting, so the item drops its reference only on its next
                    // report.
                    s.setPercentListener(percent -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(percent);
                            // A percent of 1 or more counts as done and ends the stream, so no
                            // later percent reaches the bar.
                            if (percent >= 1) {
                                subscriber.onCompleted();
                            }
                        }else{
                            s.setPercentListener(null);
                        }
                    });
                }).onBackpressureDrop().sample(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(p -> {
                    // Percent is a fraction: 0.42 becomes progress 42, and the cast truncates, so
                    // 0.999 gives 99.
                    bar.setProgress((int) (p * 100));
                    if (s.getState() == 1) {
                        staues_text.setVisibility(View.GONE);
                        bar.setVisibility(View.VISIBLE);
                    } else {
                        staues_text.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                    }
                }, e -> {
                    Log.e("UploadFile","percent listener failed", e);
                }));
        subscription.add(
                Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                    s.setStatusListener(newState -> {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(newState);
                        }else{
                            s.setStatusListener(null);
                        }
                    });
                }).onBackpressureDrop().sample(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(p -> {
                    staues_text.setText(getStatusSting(s.getState()));
                    if (s.getState() == 1) {
                        staues_text.setVisibility(View.GONE);
                        bar.setVisibility(View.VISIBLE);
                    } else {
                        staues_text.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                    }
                }, e -> {
                    Log.e("UploadFile","status listener failed", e);
                }));

        // Formats the upload time to the minute in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        create_date.setText(format.format(s.getUploadTime()));
        // The size comes from the local file at the stored path, not from the server; File.length
        // gives 0 if no file exists there.
        File file = new File(s.getFilePath());
        file_size.setText(CommonFunUtil.sizeToString(file.length()));
        staues_text.setText(getStatusSting(state));
        // The action is chosen by comparing the shown text with the same string resources
        // getStatusSting returns: state 2 opens the file, state 3 reuploads, and any other state
        // only prints to standard output.
        staues_text.setOnClickListener(view -> {
                if (staues_text.getText().toString().equals(mContext.getString(R.string.transfer_open))) {
                    // Opening first fetches fresh file info; a failure shows a toast.
                    NetdrivePresenter.getInstance().fileInfoById(s.getFileId(), new DaoCallback<FileInfo>() {
                        @Override
                        public void onSuccess(FileInfo fileInfo) {
                            ArrayList<FileInfo> fileInfos = new ArrayList<>();
                            fileInfos.add(fileInfo);
                            OpenFileUtils.getInstance().openFile(mContext, fileInfo, fileInfos, "");
                        }

                        @Override
                        public void onFailure(int status) {
                            // Posted to the main looper so the toast is made on the UI thread
                            // whichever thread reports the failure; the shared error message is
                            // cleared afterwards so it is not shown again with a later failure.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                Toast.makeText(mContext, NetdrivePresenter.ERROR_MSG.get(), Toast.LENGTH_SHORT).show();
                                NetdrivePresenter.ERROR_MSG.set("");
                            });
                        }
                    });
                } else if (staues_text.getText().toString().equals(mContext.getString(R.string.upload_again))) {
                    reupload(s);
                } else {
                    System.out.println("上传或下载未完成，不能打开");
                }
        });
    }

    /**
     * 重新上传
     */
    public void reupload(UploadInfo info) {
        // The failed entry is removed from TransferManager before the file is uploaded again,
        // whichever branch follows.
        TransferManager.getInstance().removeUpload(info);
        // A new-version upload needs the file's stored FileInfo, read synchronously from DiskDao
        // on the calling thread; if none is found, nothing is uploaded, but the entry stays
        // removed.
        if (info.isNewVersion()) {
            FileInfo f = DiskDao.getInstance().getFileInfoSync(info.getFileId());
            if (f != null) {
                TransferManager.getInstance().uploadNewVersion(mContext, f, info.getFilePath(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onFailure(int status) {
                        // Maps failure statuses to dialog tip types: 133 to 6, 7 to 8, 226 or 227
                        // to 7, 328 to 9, and 329 to 10; any other status leaves -1 and shows no
                        // dialog.
                        int tipType = -1;
                        if (status == 133) {
                            tipType = 6;
                        } else if (status == 7) {
                            tipType = 8;
                        } else if (status == 227 || status == 226){
                            tipType = 7;
                        } else if (status == 328) {
                            tipType = 9;
                        } else if (status == 329) {
                            tipType = 10;
                        }
                        if (tipType > -1) {
                            int finalTipType = tipType;
                            new Handler(Looper.getMainLooper()).post(()->{
                                // The application context is passed, not the adapter's context,
                                // and the call is posted so it runs on the main thread.
                                MolaDialog.showWithTipType(finalTipType, mContext.getApplicationContext());
                            });
                        }
                    }
                });
            }
        } else {
            // A plain reupload sends the single path to the item's original parent folder with no
            // callback, so its failures are not reported here.
            List<String> list = new ArrayList<>();
            list.add(info.getFilePath());
            TransferManager.getInstance().uploadFile(mContext, list, info.getParentId(), null);
        }
        // Refreshes every row right away, before the upload has any outcome.
        notifyDataSetChanged();
    }

    /**
     * Maps state codes to labels: 0 waiting, 1 uploading, 2 open, 3 upload again; any other code
     * gives an empty string, which matches no action in the click handler.
     */
    private String getStatusSting(int state){
       if(state == 0){
           return mContext.getString(R.string.transfer_upload_waiting);
       }else if(state == 1){
           return mContext.getString(R.string.transfer_upload_uploading);
       }else if(state == 3){
           return mContext.getString(R.string.upload_again);
       }else if(state == 2){
           return mContext.getString(R.string.transfer_open);
       }
       return "";
    }


    private void openFile(long fileId) {
        CommonFunUtil.openFile(mContext, fileId);
    }

    /**
     * Each call creates a new cancelable dialog and overwrites the field, so only the latest
     * dialog can be dismissed through it.
     */
    private void showDialog(){
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.A04641));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows the wait dialog and asks FileTransferPresenter for a preview URL by file id and
     * preview type; on success it opens PreviewActivity with that URL and the file's id and name,
     * with editing turned off.
     */
    private void getUrl(UploadInfo uploadInfo, int previewType) {
        showDialog();
        FileTransferPresenter.getInstance().getPreviewNoFile(uploadInfo.getFileId(), previewType, new DaoCallback<String>() {
            @Override
            public void onSuccess(String url) {
                if (null != dialog) {
                    dialog.dismiss();
                }

                Intent intents = new Intent(mContext, PreviewActivity.class);
                intents.putExtra("myFileFlag", true);
                intents.putExtra("islocked", false);
                intents.putExtra("url", url);
                intents.putExtra("tag", "UPDATE_MYFILEFRAGMENT");
                // The id is passed as a string, not as a long.
                intents.putExtra("fileId", String.valueOf(uploadInfo.getFileId()));
                intents.putExtra("filename", uploadInfo.getFileName());
                intents.putExtra("enableEdit", false);
                mContext.startActivity(intents);

            }

            @Override
            public void onFailure(int status) {
                // A failure dismisses the dialog, logs the status, then shows the shared error
                // message and clears it.
                dialog.dismiss();
                Log.i("failure", String.valueOf(status));
                Toast.makeText(mContext, NetdrivePresenter.ERROR_MSG.get(), Toast.LENGTH_SHORT).show();
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }
}
