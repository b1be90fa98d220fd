/*
 * Previews local media one page each in a ViewPager and lets the user change which items are
 * checked. startPreview packs both lists into the intent, and onCreate reads them back and builds
 * one ImageView page per item, loaded from its file path. show keeps the title, the check box and
 * the done button in step with the current page. mSelected is the working selection: the check box
 * toggles the current item in it, and both the back button and the done button return it.
 */
package com.drarevik.yozocloud.ui.imagechooser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZToastUtil;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.imagechooser.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given pictures one a page, from position on, each with its check (at most
 * maxSelectNum checked). It answers request code 68 with the checked ones as "outputList" and
 * "isDone": true from the done button, false when left by back.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    /**
     * ImageSelectorActivity compares its result's request code with this value.
     */
    public static final int REQUEST_PREVIEW = 68;

    private ArrayList<LocalMedia> mImages;
    private ArrayList<LocalMedia> mSelected;
    private int mMax;
    private ViewPager mPager;
    private CheckBox mCheck;
    private TextView mTitle;
    private Button mDone;

    public static void startPreview(Activity activity, List<LocalMedia> images, List<LocalMedia> selectImages,
                                    int maxSelectNum, int position) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The lists are wrapped in ArrayLists so they travel as Serializable extras, which matches
        // the casts in onCreate.
        intent.putExtra("previewList", new ArrayList<>(images));
        intent.putExtra("previewSelectList", new ArrayList<>(selectImages));
        intent.putExtra("maxSelectNum", maxSelectNum);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // The casts depend on startPreview having stored ArrayLists of LocalMedia under these
        // keys.
        mImages = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("previewList");
        mSelected = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("previewSelectList");
        mMax = getIntent().getIntExtra("maxSelectNum", 9);
        mTitle = findViewById(R.id.tv_title);
        mCheck = findViewById(R.id.cb_check);
        mDone = findViewById(R.id.btn_done);
        mPager = findViewById(R.id.vp_pictures);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, because instantiateItem returns
                // that view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // The pager builds and destroys pages as the user swipes, so a page built again
                // loads its image again.
                YZGlideUtil.loadAnyImage(container.getContext(), new File(mImages.get(position).getPath()), image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        // The show call at the end of onCreate draws the starting page's state whether or not this
        // call fires onPageSelected.
        mPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        mCheck.setOnClickListener(v -> {
            LocalMedia media = mImages.get(mPager.getCurrentItem());
            // remove returns true for a checked item, which unchecks it; otherwise the item is
            // added unless mMax are already checked. Both remove and contains match items through
            // LocalMedia's equals.
            if (!mSelected.remove(media)) {
                if (mSelected.size() >= mMax) {
                    YZToastUtil.showMessage(this, String.format(getString(R.string.A0739), mMax));
                } else {
                    mSelected.add(media);
                }
            }
            // A click on a CheckBox toggles it by itself, so refreshing here restores the box when
            // the limit refused the check.
            show(mPager.getCurrentItem());
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mDone.setOnClickListener(v -> answer(true));
        show(mPager.getCurrentItem());
    }

    private void show(int position) {
        mTitle.setText((position + 1) + "/" + mImages.size());
        mCheck.setChecked(mSelected.contains(mImages.get(position)));
        // With 2 checked and a limit of 9, the button shows the ok label followed by (2/9).
        mDone.setText(getString(R.string.file_chooser_ok) + "(" + mSelected.size() + "/" + mMax + ")");
    }

    @Override
    public void onBackPressed() {
        // Back also answers RESULT_OK with the current selection, so the caller keeps changes made
        // here without treating the preview as done.
        answer(false);
    }

    private void answer(boolean done) {
        setResult(RESULT_OK, new Intent().putExtra("outputList", mSelected).putExtra("isDone", done));
        finish();
    }
}
