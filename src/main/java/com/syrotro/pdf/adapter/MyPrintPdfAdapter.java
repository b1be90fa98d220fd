/*
 * Hands an existing PDF file to Android's print framework without changing it. onLayout only
 * checks cancellation and whether the file exists, then reports a document with no page count.
 * onWrite then streams the file's raw bytes into the descriptor the framework supplies. No
 * rendering or page filtering happens, so the file must already be a valid PDF.
 */
package com.syrotro.pdf.adapter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyPrintPdfAdapter extends PrintDocumentAdapter {

    /**
     * Public and mutable, and read separately in onLayout and onWrite. Changing it between those
     * calls writes a file other than the one whose existence was checked.
     */
    public String mFilePath;

    public MyPrintPdfAdapter(String path) {
        this.mFilePath = path;
    }

    // 准备打印文档
    @Override
    public void onStart() {
        // 文档打印加载前
        super.onStart();
    }

    // 打印属性改变回调用于适配打印机
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {

        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        File file = new File(mFilePath);
        if (!file.exists()) {
            callback.onLayoutFailed("文件不存在~");
            return;
        }
        // The document name is the literal "name" and no page count is set. Passing true for the
        // changed flag makes the framework request a fresh write after this layout.
        PrintDocumentInfo built = new PrintDocumentInfo.Builder("name").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        callback.onLayoutFinished(built, true);
    }

    // 将文件内容写入打印输出
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        if (cancellationSignal.isCanceled()) {
            callback.onWriteCancelled();
            return;
        }
        OutputStream output = null;
        InputStream input = null;
        try {
            input = new FileInputStream(mFilePath);
            output = new FileOutputStream(destination.getFileDescriptor());
            byte[] buf = new byte[1024];
            int bytesRead;

            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
            // Reports ALL_PAGES whatever pages were requested, since the whole file was written.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException ee) {
            ee.printStackTrace();
            callback.onWriteFailed(ee.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Each stream closes in its own try, so a failure closing the output still lets the
            // input close.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 当打印结束的时候回调
    @Override
    public void onFinish() {
        super.onFinish();
    }
}
