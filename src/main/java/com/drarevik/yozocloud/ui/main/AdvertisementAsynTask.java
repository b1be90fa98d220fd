/*
 * Downloads an advertisement image off the main thread and caches it with its advertisement
 * record. doInBackground decodes the URL given to execute into a Bitmap, returning null on a bad
 * URL, a read failure or undecodable data. onPostExecute then hands that result, null included,
 * and the record to AppCache on a new thread.
 */
package com.drarevik.yozocloud.ui.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.db.AppCache;
import cn.db.model.CmsAdvertisementData;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class AdvertisementAsynTask extends AsyncTask<String, Integer, Bitmap> {

    private CmsAdvertisementData data;

    /**
     * 构造方法，完成需要对象的赋值过程
     */
    public AdvertisementAsynTask(CmsAdvertisementData data) {
        this.data = data;
    }

    /**
     * 该方法在子线程中执行，用于下载图片
     */
    @Override
    public Bitmap doInBackground(String... params) {
        // Only the first argument is read, so execute needs at least one URL string.
        return decodeBitmap(params[0]);
    }

    /**
     * 缓存图片及广告数据，该方法在主线程中运行
     *
     * @param bitmap 下载的图片数据
     */
    @Override
    public void onPostExecute(final Bitmap bitmap) {
        super.onPostExecute(bitmap);
        new StringBuilder().append("onPostExecute").append(data.getResourceUrl());
        // Caching runs on its own thread after onPostExecute returns, bitmap first, then the
        // record.
        new Thread(() -> {
            AppCache.setBitmap(bitmap);
            AppCache.setAdvertisementData(data);
        }).start();
    }

    /**
     * 将图片地址转换成图片bitmap对象
     *
     * @param url 图片路径
     * @return 转换成的bitmap对象
     */
    private Bitmap decodeBitmap(String url) {
        Bitmap bitmap = null;
        URL mUrl = null;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try (InputStream in = mUrl.openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
