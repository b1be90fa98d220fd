/*
 * Backs a grid of ImageItem thumbnails where each cell can be toggled on and off, up to a limit
 * shared with the paths already held in BitmapUtil.selectedImagePaths. getView binds each recycled
 * cell and asks the BitmapChangeCacheActivity instance to load its bitmap. callback sets that
 * bitmap only if the cell still shows the same path. Each tap flips ImageItem.isSelected, updates
 * selectTotal and map, and reports to the constructor's Handler: what 1 with the new count after a
 * change, or what 0 when a new pick is refused at the limit.
 */
package com.drarevik.yozocloud.ui.me.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.me.ImageItem;
import com.drarevik.yozocloud.ui.me.activity.BitmapChangeCacheActivity;
import com.drarevik.yozocloud.ui.me.util.BitmapUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容摘要：带选择按钮的适配器
 */
public class ImageGridAdapter extends BaseAdapter {

    private TextCallback textcallback = null;
    /**
     * Holds the caller's list itself, so taps change isSelected on the caller's items in place.
     */
    List<ImageItem> dataList;
    BitmapChangeCacheActivity cache;
    /**
     * Counts selections made in this adapter only; images already held in BitmapUtil.selectedImagePaths are added
     * to it when the limit is checked.
     */
    private int selectTotal = 0;
    Activity act;

    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    final String TAG = getClass().getSimpleName();

    /**
     * maxCount caps selectedImagePaths plus the picks made here. mHandler receives every tap
     * result, so it must be set before a cell is tapped.
     */
    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int maxCount) {
        dataList = list;
        this.act = act;
        cache = new BitmapChangeCacheActivity();
        this.mHandler = mHandler;
        this.maxCount = maxCount;
    }

    /**
     * Maps each picked path to itself, in the order picked because it is a LinkedHashMap;
     * unpicking removes the path.
     */
    public Map<String, String> map = new LinkedHashMap<String, String>();

    /**
     * 存放列表项控件句柄
     */
    class Holder {
        private ImageView iv;
        private ImageView selected;
        private TextView text;
        private RelativeLayout relative;
    }

    private Handler mHandler;

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    private int maxCount;


    /**
     * Runs when a bitmap is ready. params[0] is compared with the tag getView set to imagePath, so
     * a cell recycled for another image meanwhile keeps its newer picture and ignores the late
     * one.
     */
    BitmapChangeCacheActivity.ImageCallback callback = (view, bmp, params) -> {
        if (view == null || bmp == null) {
            Log.e(TAG, "callback, bmp null");
            return;
        }
        String url = (String) params[0];
        if (url != null && url.equals(view.getTag())) {
            view.setImageBitmap(bmp);
        } else {
            Log.e(TAG, "callback, bmp not match");
        }
    };

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated and its views are cached in a Holder stored as the cell's tag; a
        // reused cell reads that Holder back. The ImageView's own tag is separate and holds the
        // path.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(act, R.layout.item_image_grid, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.image);
            holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            holder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        ImageItem item = dataList.get(position);
        // Set before displayBmp so that callback can match the returned bitmap to this cell's
        // current path.
        holder.iv.setTag(item.imagePath);
        cache.displayBmp(holder.iv, item.thumbnailPath, item.imagePath, callback);

        // Both branches make the mark visible; only the background tells a picked cell from an
        // unpicked one.
        if (item.isSelected) {
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setBackgroundResource(R.mipmap.file_selected);
        } else {
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setBackgroundResource(R.mipmap.file_selected_no);
        }

        final Holder finalHolder = holder;
        // A new listener is set on every bind, so it acts on this position's item; finalHolder
        // lets the lambda change the mark of the cell it was bound to.
        holder.relative.setOnClickListener(v -> {
            String path = dataList.get(position).imagePath;
            // A toggle is allowed only while selectedImagePaths.size() + selectTotal < maxCount. For example,
            // with maxCount 9 and 6 items in selectedImagePaths, selectTotal 2 gives 8 and one more pick is
            // allowed. At selectTotal 3 the sum is 9, and only deselecting works.
            if (BitmapUtil.selectedImagePaths.size() + selectTotal < maxCount) {
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    finalHolder.selected.setVisibility(View.VISIBLE);
                    finalHolder.selected.setBackgroundResource(R.mipmap.file_selected);
                    selectTotal++;

                    // textcallback hears the new count only in this within-limit branch, both on
                    // picking and on unpicking.
                    if (textcallback != null)
                        textcallback.onListen(selectTotal);
                    map.put(path, path);
                } else if (!item.isSelected) {
                    finalHolder.selected.setVisibility(View.VISIBLE);
                    finalHolder.selected.setBackgroundResource(R.mipmap.file_selected_no);
                    selectTotal--;
                    if (textcallback != null)
                        textcallback.onListen(selectTotal);
                    map.remove(path);
                }
                // what 1, with arg1 set to selectTotal, after every toggle made within the limit.
                Message message = Message.obtain(mHandler, 1);
                message.arg1 = selectTotal;
                message.sendToTarget();
                return;
            } else if (BitmapUtil.selectedImagePaths.size() + selectTotal >= maxCount) {
                if (item.isSelected) {
                    item.isSelected = !item.isSelected;
                    finalHolder.selected.setVisibility(View.VISIBLE);
                    finalHolder.selected.setBackgroundResource(R.mipmap.file_selected_no);
                    selectTotal--;
                    map.remove(path);
                    Message message = Message.obtain(mHandler, 1);
                    message.arg1 = selectTotal;
                    message.sendToTarget();
                } else {
                    // what 0 means a tap on an unpicked cell was refused; isSelected, selectTotal
                    // and map stay as they were.
                    Message message = Message.obtain(mHandler, 0);
                    message.arg1 = selectTotal;
                    message.sendToTarget();

                }
                return;
            }
        });
        return convertView;

    }


    /**
     * 内容摘要：回调接口
     */
    public interface TextCallback {
        void onListen(int count);
    }

}
