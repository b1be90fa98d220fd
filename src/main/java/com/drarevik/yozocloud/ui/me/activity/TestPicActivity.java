/*
 * Shows the device's images grouped into buckets in a grid and lets the user open one bucket for
 * picking. AlbumUtil supplies the bucket list, which ImageBucketAdapter renders. Tapping a bucket
 * starts ImageGridActivity with that bucket's images and the MaxCount limit, and waits for its
 * result under request code 1. If that screen answers with result code 2, this screen also closes,
 * so both picker screens go away together.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.me.ImageBucket;
import com.drarevik.yozocloud.ui.me.adapter.ImageBucketAdapter;
import com.drarevik.yozocloud.ui.me.util.AlbumUtil;

import java.io.Serializable;
import java.util.List;

public class TestPicActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Public and static, so other classes can read this decoded add-picture bitmap without a
     * reference to this activity; it is replaced each time initData runs.
     */
    public static Bitmap bimap;
    List<ImageBucket> dataList;
    GridView gridView;
    ImageBucketAdapter adapter;// 自定义的适配器
    AlbumUtil helper;

    private int maxCount;


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        gridView = (GridView) findViewById(R.id.gridview);
    }

    @Override
    public void initData() {
        helper = AlbumUtil.getHelper();
        helper.init(getApplicationContext());
        // Uses gridView, so initView must already have found it before the adapter is attached.
        dataList = helper.getImagesBucketList(false);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.add_pic);

        adapter = new ImageBucketAdapter(this, dataList);
        gridView.setAdapter(adapter);
        // A caller that sends no "MaxCount" extra gets a limit of 10, and this value is passed on
        // unchanged to the next screen.
        maxCount=getIntent().getIntExtra("MaxCount",10);
    }

    @Override
    public void initEvent() {
        gridView.setOnItemClickListener((parent, view, position, id) -> {

            Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);
            intent.putExtra("MaxCount",maxCount);
            // 图片列表以 Serializable 形式传给下一个页面
            intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) dataList.get(position).imageList);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the request started in initEvent, with result code 2, closes this
        // screen; any other result leaves the bucket grid open.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_bucket;
    }


}
