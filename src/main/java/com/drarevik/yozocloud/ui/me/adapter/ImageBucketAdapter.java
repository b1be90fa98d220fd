/*
 * Lists image buckets with their name, image count and a thumbnail of the first image, keeping the
 * selection marker hidden. Thumbnails are requested from a BitmapChangeCacheActivity through
 * displayBmp, which reports back through callback. Each ImageView is tagged with the original path
 * of the image it is bound to, and the callback sets a bitmap only when para[0] still equals that
 * tag, so a recycled view does not show another bucket's image.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.me.ImageBucket;
import com.drarevik.yozocloud.ui.me.activity.BitmapChangeCacheActivity;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
	final String             TAG = getClass().getSimpleName();
	
	BitmapChangeCacheActivity cache;
	
    /**
     * Drops null views or bitmaps and any result whose para[0] differs from the view's tag, which
     * getView sets to the original path.
     */
    BitmapChangeCacheActivity.ImageCallback callback = (ImageView iv, Bitmap bmp, Object... para) -> {
		if (iv == null || bmp == null) {
			Log.e(TAG, "callback, bmp null");
			return ;
		}
		
        String path = (String)para[0];
		if (path == null || !path.equals(iv.getTag())) {
			Log.e(TAG, "callback, bmp not match");
			return ;
		}
		
        iv.setImageBitmap(bmp);
	};
	
    Activity          act;
    List<ImageBucket> dataList;

    public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
        this.act = act;
        dataList = list;

        cache = new BitmapChangeCacheActivity();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (dataList != null) {
            count = dataList.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {


        // Returns null for every position, so code needing a bucket must read dataList.
        return null;
    }

    @Override
    public long getItemId(int position) {


        return position;
    }

    class Holder {
        private ImageView iv;
        private ImageView selected;
        private TextView  name;
        private TextView  count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = View.inflate(act, R.layout.item_image_bucket, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.image);
            holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ImageBucket item = dataList.get(position);
        holder.count.setText("" + item.count);
        holder.name.setText(item.bucketName);
        holder.selected.setVisibility(View.GONE);

        if (item.imageList != null && item.imageList.size() > 0) {
        	String thumb = item.imageList.get(0).thumbnailPath;
        	String orig  = item.imageList.get(0).imagePath;
        	// The tag is set before displayBmp so a result for this request can match it in the
        	// callback.
        	holder.iv.setTag(orig);

        	cache.displayBmp(holder.iv, thumb, orig, callback);
        } else {
        	// Clearing the bitmap keeps a recycled view from showing the previous bucket's
        	// thumbnail.
        	holder.iv.setImageBitmap(null);
        	Log.e(TAG, "no images in bucket " + item.bucketName);
        }

        return convertView;
    }

}
