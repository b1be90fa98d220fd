/*
 * Launches the PictureSelector gallery, camera and preview screens with shared settings. Each
 * launch is wrapped in a lambda passed to YZPermissionUtil.photoAndCamraRxpermission. The image
 * pickers plug in ImageFileCompressEngine, which runs Luban and reports each output path back to
 * the selector. The crop variants also plug in ImageFileCropEngine, which hands files to UCrop
 * with options from buildOptions and uses Glide for loading. Most launchers return results to the
 * activity under request code 188, and getImagePathList reads them from the returned Intent;
 * openPhoto delivers results to a callback instead. Deletions made in preview are mirrored into a
 * YZGridImageAdapter through MyExternalPreviewEventListener.
 */
package cn.zalrefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.beldelix.GlideEngine;
import cn.beldelix.ImageLoaderUtils;
import cn.beldelix.YZPermissionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 调用系统相机/相册打开界面类,按照功能来
 */

public class YZChooseImageUtil {

    /**
     * 使用PictureSelector 打开系统图库（统一使用 PictureSelector加载图库相册）
     *
     * @param activity, maxSelectNum, 选择照片的最大值（1 -- 上传单张照片， 其他 -- 上传多张照片）
     */
    public static void openPicture(Activity activity, int maxSelectNum) {
        // A maxSelectNum of 1 selects single mode with direct return; any other value allows
        // multiple picks up to that count. The result goes to the activity's result handler under
        // request code 188, the same code every request-code launcher in this class uses, so the
        // handler has to match it.
        YZPermissionUtil.photoAndCamraRxpermission(activity, () -> PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isFastSlidingSelect(true)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(maxSelectNum == 1)
                .setMaxSelectNum(maxSelectNum)
                .forResult(188));// 其他值源自 requestCode码
    }


    /**
     * 使用PictureSelector 打开系统图库，并裁剪照片（统一使用 PictureSelector加载图库相册）
     *
     * @param activity, maxSelectNum, 选择照片的最大值（1 -- 上传单张照片， 其他 -- 上传多张照片）
     */
    public static void openPictureCrop(Activity activity, int maxSelectNum) {
        // Same settings as openPicture plus ImageFileCropEngine, so chosen images also go through
        // UCrop before the result returns under code 188.
        YZPermissionUtil.photoAndCamraRxpermission(activity, () -> PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isFastSlidingSelect(true)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .isMaxSelectEnabledMask(true)
                .setCropEngine(new ImageFileCropEngine())
                .isDirectReturnSingle(maxSelectNum == 1)
                .setMaxSelectNum(maxSelectNum)
                .forResult(188));// 其他值源自 requestCode码
    }


    /**
     * Bridges PictureSelector's crop step to UCrop. It builds the crop request from the source
     * URI, the destination URI and the whole selection list, and supplies Glide-based loading for
     * UCrop's screens. The private constructor limits creation to the enclosing utility class.
     */
    public static class ImageFileCropEngine implements CropFileEngine {

        private ImageFileCropEngine() {
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri currentUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Starts from buildOptions, sets the circular dimmed layer again and turns on the crop
            // grid.
            UCrop.Options options = buildOptions();
            options.setCircleDimmedLayer(true);
            options.setShowCropGrid(true);
            UCrop uCrop = UCrop.of(currentUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // When the context cannot take a Glide request, nothing is loaded and the view
                    // keeps whatever it showed before.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails are decoded at 180x180 pixels rather than at full size.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    // Returning here means the callback is never invoked for this request.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Decodes at no more than maxWidth by maxHeight and passes the bitmap to the
                    // callback. A failed load reports null, so the callback must handle a null
                    // bitmap.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // The crop result is delivered to the fragment under the requestCode PictureSelector
            // passed in, so the selector can pick it up there.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 配制UCrop裁剪参数
     */
    public static UCrop.Options buildOptions() {
        // Only the circular dimmed layer is set; every other UCrop option keeps its default.
        UCrop.Options options = new UCrop.Options();

        // 是否显示裁剪框阴影,设置true为圆形裁剪框，false是默认裁剪框
        options.setCircleDimmedLayer(true);

        return options;
    }


    /**
     * 使用PictureSelector 打开系统相机（统一使用 PictureSelector加载相机）
     *
     * @param activity, 返回回调
     */
    public static void openCarma(Activity activity) {
        // Camera capture is compressed but not cropped. The result returns through
        // forResultActivity under code 188 rather than through forResult.
        YZPermissionUtil.photoAndCamraRxpermission(activity, () -> PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .isOriginalControl(false)
                .forResultActivity(188));// 其他值源自 requestCode码
    }

    /**
     * 使用PictureSelector 打开系统相机，并裁剪照片（统一使用 PictureSelector加载相机）
     *
     * @param activity, 返回回调
     */
    public static void openCarmaCrop(Activity activity) {
        // Adds ImageFileCropEngine to the camera flow, so the captured photo is cropped as well as
        // compressed before it returns under code 188.
        YZPermissionUtil.photoAndCamraRxpermission(activity, () -> PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .isOriginalControl(false).forResultActivity(188)
        );
    }


    /**
     * 图片压缩
     */
    public static class ImageFileCompressEngine implements CompressFileEngine {

        private ImageFileCompressEngine() {
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban leaves files below 100 KB uncompressed, because its ignoreBy threshold is in
            // kilobytes. Each output file gets a new name from the rename listener.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(filePath -> {
                int indexOf = filePath.lastIndexOf(".");
                // Keeps the source extension from the last dot and falls back to .jpg when there
                // is none. For example, /DCIM/photo.png gives the postfix .png, appended to a name
                // from DateUtils.getCreateFileName with the CMP_ prefix.
                String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // Each result is keyed by its source string so the selector can match
                    // compressed paths to its items. A null call is skipped.
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    // On failure the source is reported with a null path instead of being dropped,
                    // so a failed source still gets a callback.
                    if (call != null) {
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }


    /**
     * 仅打开系统相册
     *
     * @param activity         当前界面
     * @param maxSelectNum     选择照片的最大值（1 -- 只允许单张， 其他 -- 一次上传多张照片）
     * @param selectList       已选择的本地资源集合（用于回显）
     * @param onResultListener 选择结果的回调
     */
    public static void openPhoto(Activity activity, int maxSelectNum, List<LocalMedia> selectList,
                                 OnResultCallbackListener<LocalMedia> onResultListener) {
        // Unlike the request-code launchers, results go to onResultListener. selectList pre-marks
        // items chosen earlier, so the picker shows them as already selected.
        YZPermissionUtil.photoAndCamraRxpermission(activity, () -> PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .isPageStrategy(true)
                .isOriginalControl(false)
                .isDisplayCamera(true)
                .isFastSlidingSelect(true)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .isDirectReturnSingle(maxSelectNum == 1)
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(selectList)
                .forResult(onResultListener));
    }

    /**
     * 仅打开系统视频
     */
    public static void openVideo(Activity activity, int maxSelectNum) {
        // Picks videos only, with no compress engine set. As in openPicture, maxSelectNum of 1
        // means single mode with direct return, and the result returns under code 188.
        YZPermissionUtil.photoAndCamraRxpermission(activity, () ->
                YZPermissionUtil.photoAndCamraRxpermission(activity, () -> PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofVideo())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                        .isPageStrategy(true)
                        .isOriginalControl(false)
                        .isDisplayCamera(true)
                        .isFastSlidingSelect(true)
                        .isPreviewFullScreenMode(true)
                        .isPreviewZoomEffect(true)
                        .isPreviewImage(true)
                        .isMaxSelectEnabledMask(true)
                        .isDirectReturnSingle(maxSelectNum == 1)
                        .setMaxSelectNum(maxSelectNum)
                        .forResult(188)));
    }

    /**
     * 预览图片 run OnExternalPreviewEventListener
     *
     * @param position        点击第几个图片
     * @param mAdapter        图片列表适配器
     * @param selectMediaList 预览列表
     */
    public static void openPreview(Activity activity, int position,
                                   YZGridImageAdapter mAdapter, ArrayList<LocalMedia> selectMediaList) {
        // Opens a full-screen preview of selectMediaList starting at position, with deletion
        // turned on by the true argument. Deletions are sent to a MyExternalPreviewEventListener
        // bound to mAdapter.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .isPreviewFullScreenMode(true)
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                .startActivityPreview(position, true, selectMediaList);
    }

    /**
     * Keeps the grid adapter in step when an image is deleted on the preview screen.
     */
    public static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        public final YZGridImageAdapter adapter;

        public MyExternalPreviewEventListener(YZGridImageAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Preview index p maps to adapter index p + 1. This matches a grid whose item 0 is the
         * empty-path add tile drawn by YZGridImageAdapter, so deleting preview item 0 removes
         * adapter item 1.
         */
        @Override
        public void onPreviewDelete(int position) {
            //需要自己删除列表中的任务需要手动刷新否则会出现删除对应不上的问题
            adapter.remove(position + 1);
            adapter.notifyItemRemoved(position + 1);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    //从返回的 Intent 中获取所选图片的真实路径
    public static List<String> getImagePathList(Intent data) {
        // data must be non-null. The media list is read from the extra_result_media key, and a
        // missing or empty list yields an empty list rather than null.
        List<LocalMedia> selectList = data.getParcelableArrayListExtra("extra_result_media");
        List<String> filePathList = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            int size = selectList.size();
            for (int i = 0; i < size; i++) {
                // Each entry contributes its real path, not its compressed or cropped path.
                filePathList.add(selectList.get(i).getRealPath());
            }
        }
        return filePathList;
    }

}
