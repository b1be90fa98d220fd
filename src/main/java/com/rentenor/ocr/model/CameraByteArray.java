package com.rentenor.ocr.model;

/**
 * The captured card sides handed between the camera, preview and edit screens: each side's cropped
 * bytes and its original capture. Any of them may be null.
 */
public class CameraByteArray {
    private final byte[] mFrontByte;
    private final byte[] mBackByte;
    private final byte[] mOriginalFrontByte;
    private final byte[] mOriginalBackByte;

    public CameraByteArray(byte[] mFrontByte, byte[] mBackByte, byte[] mOriginalFrontByte, byte[] mOriginalBackByte) {
        this.mFrontByte = mFrontByte;
        this.mBackByte = mBackByte;
        this.mOriginalFrontByte = mOriginalFrontByte;
        this.mOriginalBackByte = mOriginalBackByte;
    }

    public byte[] getmFrontByte() {
        return mFrontByte;
    }

    public byte[] getmBackByte() {
        return mBackByte;
    }

    public byte[] getmOriginalFrontByte() {
        return mOriginalFrontByte;
    }

    public byte[] getmOriginalBackByte() {
        return mOriginalBackByte;
    }
}
