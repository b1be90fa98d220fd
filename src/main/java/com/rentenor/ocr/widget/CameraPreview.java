/*
 * Runs the camera preview on this surface. onStart opens the default camera if none is held and
 * starts the preview once the surface is valid; the surface callbacks start it again when the
 * surface is created or changed, so either may come first. onStop stops and releases the camera
 * and resets the torch flag. Focus, torch and photo do nothing while no camera is open.
 */
package com.rentenor.ocr.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * The camera screens' live preview: opens the back camera while the screen is started, shows its
 * preview on this surface, focuses on a tap, toggles the torch and takes the picture.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera mCamera;
    private boolean mFlashOn;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void onStart() {
        if (mCamera == null) {
            try {
                // Camera.open() with no argument opens the first back-facing camera; a failure
                // leaves mCamera null.
                mCamera = Camera.open();
            } catch (RuntimeException e) {
                mCamera = null;
            }
        }
        startPreview();
    }

    public void onStop() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mFlashOn = false;
    }

    private void startPreview() {
        Surface surface = getHolder().getSurface();
        // Needs both an open camera and a valid surface; whichever of them comes second starts the
        // preview.
        if (mCamera == null || surface == null || !surface.isValid()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void focus() {
        if (mCamera != null) {
            try {
                // With a null callback the focus result is ignored.
                mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return whether the torch is on now.
     */
    public boolean switchFlashLight() {
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = mFlashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        // When the mode is unsupported, nothing changes and the current state is returned.
        if (modes == null || !modes.contains(mode)) {
            return mFlashOn;
        }
        parameters.setFlashMode(mode);
        mCamera.setParameters(parameters);
        // The flag flips only after setParameters returns.
        mFlashOn = !mFlashOn;
        return mFlashOn;
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (mCamera != null) {
            // Only the JPEG callback is given; the preview stops after a picture, and startPreview
            // runs again on onStart or a surface change.
            mCamera.takePicture(null, null, callback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The camera stays open while the surface is gone; only the preview stops.
            mCamera.stopPreview();
        }
    }
}
