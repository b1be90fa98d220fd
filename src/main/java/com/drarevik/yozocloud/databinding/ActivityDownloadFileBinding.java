/*
 * Collects the ten named views of the activity_download_file layout, under a RelativeLayout root,
 * into one object of final, typed fields. inflate creates the tree and hands it to bind, which
 * callers may also use on a tree they already have. bind resolves each id in turn and builds the
 * binding only when all ten are present. The first absent id aborts it with a NullPointerException
 * carrying that id's resource name. bind only finds and stores the views and changes none of them.
 */
package com.drarevik.yozocloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.zalrefen.YZTitleNormalBar;

import com.drarevik.yozocloud.R;

public final class ActivityDownloadFileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final ImageView deliver;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final LinearLayout llDownloadInfo;

  @NonNull
  public final RelativeLayout llProgress;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final YZTitleNormalBar rxTitleBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * The public constructor checks nothing; bind is what verifies the views exist before calling
   * it.
   */
  public ActivityDownloadFileBinding(@NonNull RelativeLayout rootView, @NonNull Button btDownload,
      @NonNull ImageView deliver, @NonNull ImageView imgCancel, @NonNull ImageView imgFileType,
      @NonNull LinearLayout llDownloadInfo, @NonNull RelativeLayout llProgress,
      @NonNull ProgressBar pbDownload, @NonNull YZTitleNormalBar rxTitleBar,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.deliver = deliver;
    this.imgCancel = imgCancel;
    this.imgFileType = imgFileType;
    this.llDownloadInfo = llDownloadInfo;
    this.llProgress = llProgress;
    this.pbDownload = pbDownload;
    this.rxTitleBar = rxTitleBar;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until it is added somewhere.
   */
  @NonNull
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the returned root is the layout's and not the parent.
   * When attachToParent is true, parent must be non-null, since addView is called on it, and the
   * view joins the parent before bind runs.
   */
  @NonNull
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Ten lookups run in declaration order, bt_download first and tv_file_size last; with both
    // img_cancel and pb_download absent, the error names img_cancel.
    missingId: {
      id = R.id.bt_download;
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.deliver;
      ImageView deliver = ViewBindings.findChildViewById(rootView, id);
      if (deliver == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_file_type;
      ImageView imgFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgFileType == null) {
        break missingId;
      }

      id = R.id.ll_downloadInfo;
      LinearLayout llDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadInfo == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      RelativeLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.rx_title_bar;
      YZTitleNormalBar rxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityDownloadFileBinding((RelativeLayout) rootView, btDownload, deliver,
          imgCancel, imgFileType, llDownloadInfo, llProgress, pbDownload, rxTitleBar, tvFileName,
          tvFileSize);
    }
    // This is reached only after a break, so id holds the lookup that failed, and its resource
    // name makes the message exact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
