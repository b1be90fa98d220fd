/*
 * Lists every tag the user can see, from TagPresenter.getAllTagsICanSee, in a wrapping flexbox
 * grid. The user can toggle tags by tapping, narrow the grid by typing, and open
 * TagSearchResultActivity with the selected tags. initHttp refills mData in place on the UI thread
 * and reruns the current search text through the adapter's filter, and a sticky RxBus event
 * triggers the same reload. Selection is kept as a flag on each Tag in mData, and the search
 * button reads it from there.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.me.adapter.MyTagAdapter;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyTagActivity extends BaseActivity {
    private ClearEditText search_edittext;
    /**
     * List shared with the adapter; it is refilled in place and scanned for selected tags.
     */
    private List<Tag> mData = new ArrayList<>();
    private MyTagAdapter adapter;
    private TextView tag_search_tv;
    private EmptyLayout empty_layout;
    private RecyclerView tag_recyclerview;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mytagmanager;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        search_edittext = findViewById(R.id.search_edittext);
        tag_search_tv = findViewById(R.id.tag_search_tv);
        empty_layout = findViewById(R.id.empty_layout);
        tag_recyclerview = findViewById(R.id.tag_recyclerview);
    }

    @Override
    public void initData() {
        initHttp();
        // Row direction with wrapping lays the tags out left to right and starts a new line when a
        // row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        tag_recyclerview.setLayoutManager(layoutManager);
        adapter = new MyTagAdapter(this,R.layout.item_tagmanage,mData);
        // The adapter calls this after its data changes, and the empty view follows the size of
        // mData.
        adapter.setRefereshEmptyListener(new MyTagAdapter.RefereshEmptyListener() {
            @Override
            public void refereshLayout() {
                MyTagActivity.this.runOnUiThread(()->{
                    if (mData.size()>0){
                        empty_layout.setVisibility(View.GONE);
                    }else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        tag_recyclerview.setAdapter(adapter);
        registerRxBus();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                KeyboardUtil.hideInputMethod(view);
                // Flips the tag's selected flag in place, then redraws so the adapter can show the
                // new state.
                boolean select = mData.get(position).isSelected();
                mData.get(position).setSelected(!select);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        search_edittext.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reruns the adapter's filter with the whole box text; the filter
                // publishes its results asynchronously, after this notify.
                adapter.getFilter().filter(search_edittext.getText().toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tag_search_tv.setOnClickListener(v -> {
            KeyboardUtil.hideInputMethod(v);
            // Scans all of mData, in its order, for tags whose selected flag is set.
            List<Tag> tags = new ArrayList<>();
            for (Tag tag:mData) {
                if (tag.isSelected()){
                    tags.add(tag);
                }
            }
            if (tags.size()>0){
                Intent intent = new Intent(this,TagSearchResultActivity.class);
                // The list is passed as a Serializable extra; ArrayList is serializable, and
                // carrying it also needs Tag to be serializable.
                intent.putExtra("tags",(Serializable)tags);
                startActivity(intent);
            }else {
                // With nothing selected, only a toast is shown and no screen opens.
                ToastUtil.showMessage(this,"你未选择要搜索的标签");

            }
        });
    }

    private void initHttp() {
        TagPresenter.getAllTagsICanSee(new DaoCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> data) {
                // The whole refill runs on the UI thread. Clearing and refilling mData in place
                // keeps the same list reference that the adapter and the selection scan use.
                MyTagActivity.this.runOnUiThread(()->{
                    mData.clear();
                    mData.addAll(data);
                    adapter.setmList(mData);
                    adapter.getFilter().filter(search_edittext.getText().toString());
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(int errCode) {
                // ResultCode.PomeloErrorString turns the server error code into the message text,
                // and the current list is left as it was.
                ToastUtil.showMessage(MyTagActivity.this, ResultCode.PomeloErrorString(errCode));

            }
        });
    }

    private void registerRxBus() {
        // Because the subscription is sticky, an UPDATE_MYTAGACTIVITY event posted before this
        // activity subscribed is still delivered. Any event on this tag reloads the tags, and its
        // payload is ignored.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_MYTAGACTIVITY", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                initHttp();

            }
        });
    }
}
