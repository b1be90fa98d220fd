/*
 * Shows a full-screen camera preview and returns the text of the first QR code read inside the
 * viewfinder square as the "result" extra with RESULT_OK. Surface, resume and permission callbacks
 * all lead to openCamera, which opens the camera only once it has both the surface and the
 * permission; surface loss, pause and destroy lead to closeCamera. Frames arrive one at a time
 * through a one-shot preview callback and are decoded on a background HandlerThread. The UI thread
 * then either finishes or asks for the next frame.
 */
package com.drarevik.yozocloud.ui.old.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.beldelix.YZToastUtil;
import cn.draberex.BaseActivity;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ActivityScanCaptureBinding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.Map;

/**
 * 扫描二维码：相机预览铺满界面，取景框内识别到二维码后以 "result" 返回其文字（RESULT_OK）。
 */
public class ScanCaptureActivity extends BaseActivity<ActivityScanCaptureBinding>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    /**
     * Used only on the decode thread, one frame at a time, and reset after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Non-null only between a successful open and closeCamera; the UI-thread follow-up of a decode
     * checks it before asking for another frame.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;

    @Override
    public ActivityScanCaptureBinding getViewBinding(@Nullable Bundle savedInstanceState) {
        return ActivityScanCaptureBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding().yzTitleView.setText(getString(R.string.scan_capture_title));
        Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);
        mDecodeThread = new HandlerThread("scan-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    @Override
    public void initEvent() {
        binding().previewView.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            YZToastUtil.showMessage(this, getString(R.string.scan_capture_no_camera));
            finish();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mHolder = null;
        closeCamera();
    }

    private void openCamera() {
        // The three callers may run in any order, and opening goes ahead only when all three
        // conditions hold. For example, onResume before the surface exists returns here, and
        // surfaceCreated opens the camera later.
        if (mCamera != null || mHolder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mCamera = Camera.open();
            // Camera.open() returns null on a device with no back-facing camera.
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            // Shows the landscape sensor image in portrait; decode() maps the viewfinder with this
            // 90-degree turn in mind.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            // Only one frame is delivered per call, and onPreviewFrame re-arms after each failed
            // decode, so at most one decode is pending.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases a camera that opened but failed in a later step.
            closeCamera();
            YZToastUtil.showMessage(this, getString(R.string.scan_capture_no_camera));
            finish();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Read here and captured, so the decode thread never touches the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        mDecodeHandler.post(() -> {
            String text = decode(data, size.width, size.height);
            runOnUiThread(() -> {
                if (text != null) {
                    setResult(RESULT_OK, new Intent().putExtra("result", text));
                    finish();
                } else if (mCamera != null) {
                    mCamera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    /** Decodes the part of the (landscape) frame under the viewfinder's square; null when no QR code is read. */
    private String decode(byte[] data, int width, int height) {
        Rect frame = binding().viewfinderView.getFramingRect();
        int viewW = binding().viewfinderView.getWidth();
        int viewH = binding().viewfinderView.getHeight();
        // The preview is turned 90 degrees on screen: the view's x runs along the frame's y.
        int left = viewH == 0 ? 0 : frame.top * width / viewH;
        int top = viewW == 0 ? 0 : frame.left * height / viewW;
        // Example: a 1920x1080 frame, a 720x1280 view and a 400x400 square at left 160, top 440
        // give left 660, top 240 and a 600x600 crop. A view of size 0 falls back to the whole
        // frame.
        int w = viewH == 0 ? width : frame.height() * width / viewH;
        int h = viewW == 0 ? height : frame.width() * height / viewW;
        try {
            // Clipping keeps the crop inside the frame, since PlanarYUVLuminanceSource throws for
            // a crop past its edges.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    left, top, Math.min(w, width - left), Math.min(h, height - top), false);
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onDestroy() {
        closeCamera();
        // Decodes already posted still run; their UI-thread follow-up finds mCamera null and does
        // not re-arm.
        mDecodeThread.quitSafely();
        super.onDestroy();
    }
}
