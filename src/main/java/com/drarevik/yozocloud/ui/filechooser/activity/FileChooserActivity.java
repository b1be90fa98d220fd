/*
 * Lets the user browse folders on external storage and check files to return to the caller. open
 * records the folder, sets the title and restarts loader 0; the FileChooseLoader lists mDir, and
 * onLoadFinished gives that list to the adapter. mChecked outlives folder changes, so checks
 * remain while the user browses, and the adapter reads it to draw each row's check mark. Back
 * climbs to the parent folder until it reaches the root.
 */
package com.drarevik.yozocloud.ui.filechooser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelix.YZToastUtil;
import cn.draberex.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ActivityFileChooserBinding;
import com.drarevik.yozocloud.model.filechooser.FileChoose;
import com.drarevik.yozocloud.ui.filechooser.util.FileChooseLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks local documents to send: browses the phone's storage from its root, folders first, and
 * returns the checked files (at most the "UPLOAD_MAX_NUMBER" extra) as "paths", a list of File.
 */
public class FileChooserActivity extends BaseActivity<ActivityFileChooserBinding>
        implements LoaderManager.LoaderCallbacks<List<FileChoose>> {

    /**
     * File equality compares paths, so contains and remove match a file again when it appears in a
     * later listing.
     */
    private final ArrayList<File> mChecked = new ArrayList<>();
    private File mRoot;
    private File mDir;
    private int mMax;
    private BaseQuickAdapter<FileChoose, BaseViewHolder> mAdapter;

    @Override
    public ActivityFileChooserBinding getViewBinding(@Nullable Bundle savedInstanceState) {
        return ActivityFileChooserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // When the caller passes no limit, 9 is used.
        mMax = getIntent().getIntExtra("UPLOAD_MAX_NUMBER", 9);
        mRoot = Environment.getExternalStorageDirectory();
        mAdapter = new BaseQuickAdapter<FileChoose, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, FileChoose item) {
                CheckedTextView text = holder.getView(android.R.id.text1);
                // A trailing slash tells folders apart from files in the single-line rows.
                text.setText(item.getFile().isDirectory() ? item.getFile().getName() + "/" : item.getFile().getName());
                text.setChecked(mChecked.contains(item.getFile()));
            }
        };
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        binding().content.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        open(mRoot);
    }

    @Override
    public void initEvent() {
        binding().chooseTitleBar.btnTitleLeft.setOnClickListener(v -> finish());
        binding().chooseTitleBar.btnTitleRight.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("paths", mChecked));
            finish();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            File file = mAdapter.getData().get(position).getFile();
            // A folder opens; a checked file is unchecked; an unchecked file is checked unless
            // mMax files are already checked, in which case a message with the limit is shown and
            // nothing changes.
            if (file.isDirectory()) {
                open(file);
            } else if (mChecked.remove(file)) {
                showChecked(position);
            } else if (mChecked.size() >= mMax) {
                YZToastUtil.showMessage(this, String.format(getString(R.string.A0739), mMax));
            } else {
                mChecked.add(file);
                showChecked(position);
            }
        });
    }

    /** Back goes up a folder until the root. */
    @Override
    public void onBackPressed() {
        // The mRoot check stops the climb at the storage root, and getParentFile is null at the
        // filesystem root; in both cases back closes the screen.
        if (mDir != null && !mDir.equals(mRoot) && mDir.getParentFile() != null) {
            open(mDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void open(File dir) {
        mDir = dir;
        binding().chooseTitleBar.tvTopTitle.setText(dir.equals(mRoot) ? getString(R.string.file_chooser_title) : dir.getName());
        // restartLoader drops loader 0 and creates it again, so onCreateLoader runs again for the
        // new mDir.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    private void showChecked(int position) {
        // The count appears only while something is checked; with three files checked the button
        // shows the ok label followed by (3).
        binding().chooseTitleBar.btnTitleRight.setText(mChecked.isEmpty() ? getString(R.string.file_chooser_ok)
                : getString(R.string.file_chooser_ok) + "(" + mChecked.size() + ")");
        mAdapter.notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Loader<List<FileChoose>> onCreateLoader(int id, @Nullable Bundle args) {
        // mDir is read when the loader is created, so open must set it before restarting the
        // loader.
        return new FileChooseLoader(this, mDir.getAbsolutePath());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<FileChoose>> loader, List<FileChoose> data) {
        mAdapter.setList(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<FileChoose>> loader) {
        // The list is cleared on reset so the adapter keeps no rows from a loader that has been
        // discarded.
        mAdapter.setList(null);
    }
}
