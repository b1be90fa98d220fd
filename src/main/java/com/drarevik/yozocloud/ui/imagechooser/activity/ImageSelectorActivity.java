/*
 * Loads the device's images or videos through a CursorLoader and shows them in a four-column grid,
 * where taps build up mSelected. The loader id is the media type, and onCreateLoader picks the
 * content URI from it; onLoadFinished turns cursor rows into LocalMedia items. done converts
 * mSelected into path strings and finishes. The preview link sends mSelected to
 * ImagePreviewActivity, and onActivityResult replaces mSelected with what comes back, finishing at
 * once when the preview was closed by its done button.
 */
package com.drarevik.yozocloud.ui.imagechooser.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.imagechooser.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures (type 1) or videos (type 2) of the phone's media store, newest first. In the
 * multiple mode (1) a tap checks up to maxSelectNum items and "done" hands their paths back as
 * "outputList" (request code 66); in the single mode (2) a tap hands that one back at once. With
 * enablePreview the checked items open in {@link ImagePreviewActivity}. The callers ask for no camera
 * cell and no crop.
 */
public class ImageSelectorActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Request code used by start; a caller matches its result against this value.
     */
    public static final int REQUEST_IMAGE = 66;
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private int mMax;
    private int mMode;
    private int mType;
    private final ArrayList<LocalMedia> mSelected = new ArrayList<>();
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mAdapter;
    private Button mDone;
    private TextView mPreview;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera,
                             boolean enablePreview, boolean enableCrop, int type) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("MaxSelectNum", maxSelectNum);
        intent.putExtra("SelectMode", mode);
        intent.putExtra("ShowCamera", enableCamera);
        intent.putExtra("EnablePreview", enablePreview);
        intent.putExtra("EnableCrop", enableCrop);
        intent.putExtra("Type", type);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // When an extra is missing, the defaults are 9 items, multiple mode and images.
        mMax = getIntent().getIntExtra("MaxSelectNum", 9);
        mMode = getIntent().getIntExtra("SelectMode", MODE_MULTIPLE);
        mType = getIntent().getIntExtra("Type", TYPE_IMAGE);
        ((TextView) findViewById(R.id.tv_title)).setText(mType == TYPE_VIDEO ? R.string.image_selector_video : R.string.image_selector_picture);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mDone = findViewById(R.id.btn_done);
        mDone.setOnClickListener(v -> done());
        mPreview = findViewById(R.id.tv_preview);
        // The preview link shows only in multiple mode, and only when EnablePreview is true or
        // absent.
        mPreview.setVisibility(getIntent().getBooleanExtra("EnablePreview", true) && mMode == MODE_MULTIPLE ? TextView.VISIBLE : TextView.GONE);
        mPreview.setOnClickListener(v -> {
            // While nothing is checked the link does nothing; otherwise it previews only the
            // checked items, from the first, and passes mSelected as both the list and its checks.
            if (!mSelected.isEmpty()) {
                ImagePreviewActivity.startPreview(this, mSelected, mSelected, mMax, 0);
            }
        });
        mAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_image_selector) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LocalMedia item) {
                YZGlideUtil.loadAnyImage(getContext(), new File(item.getPath()), (ImageView) holder.getView(R.id.iv_picture));
                CheckBox check = holder.getView(R.id.cb_check);
                // Single mode hides the check box, because a tap there finishes at once.
                check.setVisibility(mMode == MODE_MULTIPLE ? CheckBox.VISIBLE : CheckBox.GONE);
                check.setChecked(mSelected.contains(item));
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> pick(position));
        RecyclerView grid = findViewById(R.id.rv_pictures);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(mAdapter);
        showCount();
        // The media type doubles as the loader id, and onCreateLoader reads it back as id.
        LoaderManager.getInstance(this).initLoader(mType, null, this);
    }

    private void pick(int position) {
        LocalMedia media = mAdapter.getData().get(position);
        if (mMode == MODE_SINGLE) {
            // In single mode the tapped item replaces any selection and is returned immediately.
            mSelected.clear();
            mSelected.add(media);
            done();
            return;
        }
        // Tapping a checked item unchecks it; a new item is refused with a message once mMax are
        // checked, and in that case neither the row nor the count is refreshed.
        if (!mSelected.remove(media)) {
            if (mSelected.size() >= mMax) {
                YZToastUtil.showMessage(this, String.format(getString(R.string.A0739), mMax));
                return;
            }
            mSelected.add(media);
        }
        mAdapter.notifyItemChanged(position);
        showCount();
    }

    private void showCount() {
        // The done button stays disabled while nothing is checked; with 3 of 9 checked it shows
        // the ok label followed by (3/9).
        mDone.setEnabled(!mSelected.isEmpty());
        mDone.setText(mSelected.isEmpty() ? getString(R.string.file_chooser_ok)
                : getString(R.string.file_chooser_ok) + "(" + mSelected.size() + "/" + mMax + ")");
    }

    private void done() {
        // The caller receives only paths, as an ArrayList of String under outputList, not
        // LocalMedia items.
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : mSelected) {
            paths.add(media.getPath());
        }
        setResult(RESULT_OK, new Intent().putExtra("outputList", paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only preview results are handled; the preview answers RESULT_OK from both back and done,
        // and isDone tells the two apart.
        if (requestCode == ImagePreviewActivity.REQUEST_PREVIEW && resultCode == RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            List<LocalMedia> kept = (List<LocalMedia>) data.getSerializableExtra("outputList");
            mSelected.clear();
            // The returned list replaces the selection as a whole, so items unchecked in the
            // preview drop out here, and notifyDataSetChanged redraws every check box.
            mSelected.addAll(kept);
            mAdapter.notifyDataSetChanged();
            showCount();
            if (data.getBooleanExtra("isDone", false)) {
                done();
            }
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Uri uri = id == TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // DATA, the file path, is column 0 and DATE_ADDED is column 1, the indexes onLoadFinished
        // reads; sorting DATE_ADDED descending puts the newest first.
        return new CursorLoader(this, uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data != null) {
            // A loader may deliver a cursor that has already been read, so the position is reset
            // to before the first row.
            data.moveToPosition(-1);
        }
        while (data != null && data.moveToNext()) {
            String path = data.getString(0);
            // rows whose file is gone from the disk are left out
            if (path != null && new File(path).exists()) {
                // The item takes the activity's type instead of reading it from the row, because
                // the URI already limits the rows to that type.
                list.add(new LocalMedia(path, data.getLong(1), mType));
            }
        }
        mAdapter.setList(list);
    }

    /**
     * Nothing needs releasing here, since the adapter holds LocalMedia items built from the rows
     * and not the cursor.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
