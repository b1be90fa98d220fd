/*
 * Lets the user pick images from a list passed in through the Intent, and hands the chosen paths
 * back through the shared BitmapUtil.selectedImagePaths list. ImageGridAdapter keeps the picks in
 * its map and is given mHandler, which shows either the limit warning or the selected-count label.
 * The done button takes the map's paths and drops those already stored. It appends the rest, posts
 * an RxBus "MUCH_IMAGE" event, returns result code 2 and closes. With nothing picked, it only
 * shows a toast.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.me.ImageItem;
import com.drarevik.yozocloud.ui.me.adapter.ImageGridAdapter;
import com.drarevik.yozocloud.ui.me.util.AlbumUtil;
import com.drarevik.yozocloud.ui.me.util.BitmapUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageGridActivity extends BaseActivity {

    /**
     * Key under which the caller puts the serializable image list that initData reads.
     */
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    GridView gridView;
    ImageGridAdapter adapter;
    AlbumUtil helper;
    TextView btn_done;
    List<ImageItem> dataList;
    TextView select_count;
    /**
     * Selection limit from the "MaxCount" extra, 10 when absent; it appears in the counter and the
     * limit toast and gates appending to the shared list.
     */
    private int maxCount;


    @Override
    public void initView(Bundle savedInstanceState, View v) {
        gridView = (GridView) findViewById(R.id.gridview);
        btn_done = (TextView) findViewById(R.id.btn_done);
        select_count = (TextView) findViewById(R.id.select_count);
    }

    @Override
    public void initData() {
        helper = AlbumUtil.getHelper();
        helper.init(getApplicationContext());
        maxCount = getIntent().getIntExtra("MaxCount", 10);
        // Unchecked cast of the serializable extra; the value is null when the caller supplied no
        // EXTRA_IMAGE_LIST.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // mHandler is a field initialiser, so it already exists when it is passed to the adapter
        // here.
        adapter = new ImageGridAdapter(ImageGridActivity.this, dataList, mHandler, maxCount);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        adapter.setTextCallback(count -> {
        });
        // A tap here only triggers a redraw of every cell.
        gridView.setOnItemClickListener((parent, view, position, id) -> adapter.notifyDataSetChanged());
        btn_done.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            // Only the map's values are used, as the picked image paths; its keys are ignored.
            Collection<String> c = adapter.map.values();
            Iterator<String> it = c.iterator();
            while (it.hasNext()) {
                list.add(it.next());
            }
            if (list.size() > 0) {
                // Paths already in BitmapUtil.selectedImagePaths are collected and then removed, so the shared
                // list gains no duplicates.
                ArrayList<String> removeList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < BitmapUtil.selectedImagePaths.size(); j++) {
                        if (list.get(i).equals(BitmapUtil.selectedImagePaths.get(j))) {
                            removeList.add(list.get(i));
                        }
                    }
                }
                for (String removestr : removeList) {
                    // list.remove(Object) drops one matching entry per call, and removeList gets
                    // one entry for each stored copy that matched.
                    list.remove(removestr);
                }
                // New paths are appended only while selectedImagePaths holds fewer than maxCount entries.
                if (BitmapUtil.selectedImagePaths.size() < maxCount) {
                    BitmapUtil.selectedImagePaths.addAll(list);
                }
                // The event is posted after the shared list is updated, so subscribers on the
                // "MUCH_IMAGE" tag see the new contents; the payload is an empty string.
                RxBus.getDefault().post("", "MUCH_IMAGE");
                setResult(2);
                finish();
            } else {
                ToastUtil.showMessage(ImageGridActivity.this, "你还没选择要上传的图片");
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 reports reaching the limit. what 1 carries the current count in arg1; for
            // example, arg1 3 with maxCount 10 shows "已选(3/10)".
            switch (msg.what) {
                case 0:
                    ToastUtil.showMessage(ImageGridActivity.this, "最多选择" + maxCount + "张图片!");
                    break;
                case 1:
                    select_count.setText("已选(" + msg.arg1 + "/" + maxCount + ")");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }
}
