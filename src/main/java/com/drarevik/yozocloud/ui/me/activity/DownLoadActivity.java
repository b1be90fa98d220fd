/*
 * Shows the download list held by TransferManager, newest first, together with the folder where
 * downloads are saved. initData fetches the list, shows or hides the empty placeholder, sorts the
 * list with DownLoadComparator and hands it to DownLoadAdapter. Nothing on this screen reloads it,
 * so the list reflects the moment the screen opened.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.DownloadInfo;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.me.adapter.DownLoadAdapter;
import com.drarevik.yozocloud.utils.MolaFileUtils;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownLoadActivity extends BaseActivity {

    private EmptyLayout empty_layout;
    private RecyclerView download_recycler;
    private TextView file_savepath_text;

    private DownLoadAdapter adapter;
    /**
     * Replaced in initData by the list from TransferManager; this empty list only serves until
     * then.
     */
    private List<DownloadInfo> mDownloadInfoList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, View rootview) {
        empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);
        download_recycler = (RecyclerView) findViewById(R.id.download_recycler);
        file_savepath_text = (TextView) findViewById(R.id.file_savepath_text);

        download_recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this,"myDownLoad");
        mDownloadInfoList = TransferManager.getInstance().getDownloadInfos();

        // The placeholder is chosen from the size before sorting, and sorting does not change the
        // size.
        if (mDownloadInfoList.size() > 0) {
            empty_layout.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }

        DownLoadComparator comparator = new DownLoadComparator();
        // Sorts in place, so the adapter receives the list already ordered.
        Collections.sort(mDownloadInfoList, comparator);

        adapter = new DownLoadAdapter(this, R.layout.item_download_layout, mDownloadInfoList);
        download_recycler.setAdapter(adapter);

        String path = String.format(getString(R.string.A0671), MolaFileUtils.getMolaBabelFolder());
        file_savepath_text.setText(path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Orders by download time, descending. Times 300 and 100 compare as -1, so the 300 entry comes
     * first. Equal times return 0 and keep their relative order, because Collections.sort is
     * stable.
     */
    class DownLoadComparator implements Comparator<DownloadInfo> {

        @Override
        public int compare(DownloadInfo dl, DownloadInfo dl2) {
            if (dl.getDownloadTime() > dl2.getDownloadTime()) {
                return -1;
            } else if (dl.getDownloadTime() == dl2.getDownloadTime()) {
                return 0;
            } else {
                return 1;
            }
        }
    }


}
