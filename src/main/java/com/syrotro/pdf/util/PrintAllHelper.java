/*
 * Starts Android print jobs for three kinds of content through the stored Context: a PDF file
 * streamed through MyPrintPdfAdapter, an image file decoded to a bitmap, and a WebView's rendered
 * page.
 */
package com.syrotro.pdf.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;

import androidx.print.PrintHelper;

import com.syrotro.pdf.adapter.MyPrintPdfAdapter;

public class PrintAllHelper {
    public Context mContext;

    public PrintAllHelper(Context context) {
        mContext = context;
    }

    public void doPdfPrint(String mFilePath) {
        PrintManager printManager = (PrintManager)
                mContext.getSystemService(Context.PRINT_SERVICE);

        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // The PDF job asks for monochrome, one-sided A4 with fixed minimum margins, and these
        // attributes are passed to print() as the job's starting settings.
        builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);

        //设置边距
        builder.setMinMargins(new PrintAttributes.Margins(300, 200, 300, 200));
        PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.ISO_A4;
        mediaSize.asPortrait();
        //单面打印
        builder.setDuplexMode(PrintAttributes.DUPLEX_MODE_NONE);
        //第一个参数：打印的标题
        //第二个参数：打印的内容：PrintDocumentAdapter
        //第三个参数：PrintAttributes打印类型配置
        builder.setMediaSize(mediaSize);
        // The file path doubles as the job name shown by the print system.
        printManager.print(mFilePath, new
                        MyPrintPdfAdapter(mFilePath),
                builder.build());
    }

    public void doPrintPNG(String mFilePath) {
        // SCALE_MODE_FIT fits the whole image on the page and keeps its aspect ratio.
        PrintHelper photoPrinter = new PrintHelper(mContext);
        //自动适配位图
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        //第一个参数：打印作业的工作名称
        //第二个参数：需要打印到位图文件
        photoPrinter.printBitmap("Print Bitmap", BitmapFactory.decodeFile(mFilePath));
    }

    public void doPrintH5(WebView webView) {
        // A null WebView or a missing print service does nothing; passing null attributes leaves
        // page settings to the print system's defaults.
        if (null != webView) {
            PrintManager printManager = (PrintManager) mContext.getSystemService(Context.PRINT_SERVICE);
            if (null != printManager) {
                //创建PrintDocumentAdapter用于打印
                printManager.print("name", webView.createPrintDocumentAdapter(), null);
            }
        }

    }
}
