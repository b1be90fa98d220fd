/*
 * Lets the user pick documents, gallery images, videos or a new camera photo, then hands their
 * paths to the transfer manager. In file mode the paths are uploaded into a destination folder; in
 * version mode one file replaces an existing file. A horizontal strip shows recent MediaStore
 * images, and tapping a tile adds or removes it in paired selected-path and selected-media lists,
 * which set the labels and enabled state of the confirm and preview buttons. Other pickers return
 * through onActivityResult, where each request code goes to the same upload-or-new-version branch.
 * Intent extras set the mode and folder before the layout is built, and the mode sets the
 * selection cap to nine or one.
 */
package com.drarevik.yozocloud.ui.upload.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.FileUtils;

import com.blankj.rxbus.RxBus;
import com.google.android.material.snackbar.Snackbar;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.UploadInfo;
import com.drarevik.yozocloud.model.imagechooser.LocalMedia;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.filechooser.activity.LocalFileActivity;
import com.drarevik.yozocloud.ui.imagechooser.activity.ImagePreviewActivity;
import com.drarevik.yozocloud.ui.imagechooser.activity.ImageSelectorActivity;
import com.drarevik.yozocloud.ui.upload.widget.UploadRecyclerWindow;
import com.drarevik.yozocloud.utils.RxActivityUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener for all six buttons. Selection state lives in two pairs of
 * lists that must stay index-aligned or stay in step.
 */
public class UploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code whose result carries an ArrayList of File objects under the "paths" extra.
     */
    public static final int FILE_SELECT_CODE = 1;
    /**
     * Request code passed to the camera intent in showCamera and matched again in
     * onActivityResult.
     */
    public static final int TAKE_PHOTO_CODE = 2;
    private ImageButton mDocumentButton;
    private ImageButton mPhotoButton;
    private ImageButton mCameraButton;
    private ImageButton mVideoButton;
    private Button mConfirmButton;
    private Button mPreviewButton;
    /**
     * Parallel to mLocalMediaList. The same index describes the same recent image, because
     * onLoadFinished fills both together and the adapter reads both by position.
     */
    private List<String> mImagePathList = new ArrayList<>();
    /**
     * Holds the paths that get uploaded. It changes in step with mLocalMediaSelectedList, through
     * tile taps and the preview result.
     */
    private List<String> mSelectedImagePathList = new ArrayList<>();
    /**
     * The selection as LocalMedia objects. This is the list handed to the preview screen.
     */
    private List<LocalMedia> mLocalMediaSelectedList = new ArrayList<>();
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private LatestImageGridAdapter mLatestImageGridAdapter;
    /**
     * Holds a content URI on API 24 and above and a file URI below that, as chosen in showCamera.
     */
    private Uri mTakePhotoImageUri;
    /**
     * Stays 0 when the extras carry no currentFolderId. It is passed on unchanged to the file
     * picker and to every uploadFile call.
     */
    private long mDestDirId = 0;
    public static final String UPLOAD_TYPE = "UPLOAD_TYPE";
    public static final String UPLOAD_MAX_NUMBER = "UPLOAD_MAX_NUMBER";
    public static final int UPLOAD_TYPE_FILE = 1;
    public static final int UPLOAD_TYPE_VERSION = 2;
    /**
     * UPLOAD_TYPE_FILE uploads any number of paths into mDestDirId. UPLOAD_TYPE_VERSION sends a
     * single path as a new version of mFileInfo.
     */
    private int mUploadType = UPLOAD_TYPE_FILE;
    private FileInfo mFileInfo;
    /**
     * The file the camera writes into. It is kept in the instance state so the TAKE_PHOTO_CODE
     * branch can still read its path if the activity is recreated while the camera app is in
     * front.
     */
    private File outputImage;
    public final static int TYPE_IMAGE = 1;
    /**
     * Selection cap for tiles, the image selector and preview. onCreate drops it to 1 in version
     * mode.
     */
    private int mMax = 9;

    /**
     * Read by index elsewhere: 0 is the file path, 1 the display name, 2 the date added, which is
     * also the sort column.
     */
    private final static String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target. Without it, outputImage would be null in the TAKE_PHOTO_CODE
        // branch after recreation, and getPath() would fail there.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Only uploadNewVersion reads this, so version mode needs the extra to be present.
            mFileInfo = (FileInfo) bundle.getSerializable("SELECTED_FILE");
            mDestDirId = bundle.getLong("currentFolderId", 0);
            mUploadType = bundle.getInt(UPLOAD_TYPE,UPLOAD_TYPE_FILE);
        }
        // Example: UPLOAD_TYPE_VERSION gives mMax = 1, while file mode keeps 9.
        mMax = mUploadType == UPLOAD_TYPE_FILE? mMax: 1;
        setContentView(R.layout.activity_upload);
        mDocumentButton = (ImageButton) findViewById(R.id.upload_documentButton);
        mPhotoButton = (ImageButton) findViewById(R.id.upload_photoButton);
        mCameraButton = (ImageButton) findViewById(R.id.upload_cameraButton);
        mVideoButton = (ImageButton) findViewById(R.id.upload_video_Button);
        mDocumentButton.setOnClickListener(this);
        mPhotoButton.setOnClickListener(this);
        mCameraButton.setOnClickListener(this);
        mVideoButton.setOnClickListener(this);
        mConfirmButton = (Button) findViewById(R.id.upload_conform_button);
        mPreviewButton = (Button) findViewById(R.id.upload_preview_button);
        mConfirmButton.setOnClickListener(this);
        mPreviewButton.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.upload_latest_photo_recyclerView);
        // A grid with one span in horizontal orientation lays the tiles out as a single row that
        // scrolls sideways.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1, LinearLayoutManager.HORIZONTAL,false));

        mLatestImageGridAdapter = new LatestImageGridAdapter();
        mRecyclerView.setAdapter(mLatestImageGridAdapter);

        // The selection is still empty here, so configButtons disables confirm and preview until a
        // tile is tapped.
        loadRecentImages();
        configButtons();
        String title = getString(mUploadType == UPLOAD_TYPE_FILE? R.string.popup_menu_option_upload: R.string.file_new_version_text);
        setTitle(title);

        // This first instance is replaced by a new window each time an upload callback receives a
        // null UploadInfo.
        window = new UploadRecyclerWindow(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getPath());
        }
    }

    /**
     * Both labels gain the count in parentheses. For example, three selected paths add "(3)" to
     * each. With zero selected, both buttons are disabled, so they cannot be tapped while the list
     * is empty.
     */
    private void configButtons() {
        if (mSelectedImagePathList.size() < 1 ){
            mConfirmButton.setText("立即上传");
            mPreviewButton.setText(getString(R.string.preview_text));
            mConfirmButton.setEnabled(false);
            mPreviewButton.setEnabled(false);
        }
        else {
            mConfirmButton.setText("立即上传" + "(" + mSelectedImagePathList.size() + ")");
            mPreviewButton.setText(getString(R.string.preview_text) + "(" + mSelectedImagePathList.size() + ")");
            mConfirmButton.setEnabled(true);
            mPreviewButton.setEnabled(true);
        }

    }

    /**
     * 加载最近的图片
     */
    private void loadRecentImages() {
        // initLoader reuses an existing loader with the same id across configuration changes and
        // delivers its cursor again. It does not query a second time.
        getSupportLoaderManager().initLoader(TYPE_IMAGE, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // Only TYPE_IMAGE is served. Any other id gets null.
                if (id == TYPE_IMAGE) {
                    // The three MIME strings bind to the three ? placeholders in order. Sorting by
                    // date added descending puts the newest image at position 0 of the strip.
                    return new CursorLoader(UploadActivity.this,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION,
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png", "image/gif"},
                            IMAGE_PROJECTION[2] + " DESC");
                }

                return null;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                if (data != null) {
                    if (data != null && data.getCount() > 0) {
                        // Clearing first makes a reload replace both lists instead of adding to
                        // them. A cursor with no rows skips this block, so the lists from the
                        // previous load stay in place.
                        mImagePathList.clear();
                        mLocalMediaList.clear();
                        // The count check guarantees a first row, which is what the do-while
                        // needs.
                        data.moveToFirst();
                        do {
                            String path;
                            path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                            // Rows with an empty path or a file that no longer exists are skipped.
                            // Inside a do-while, continue jumps to the moveToNext() condition, so
                            // the cursor still advances.
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                continue;
                            }
                            String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                            long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                            // dateTime is the DATE_ADDED value of the current row.
                            LocalMedia localMedia = new LocalMedia(path, dateTime, 0);

                            mImagePathList.add(path);
                            mLocalMediaList.add(localMedia);

                        } while (data.moveToNext());

                        // Refreshes the whole strip, because both lists were rebuilt.
                        mRecyclerView.getAdapter().notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Any view id not listed here is ignored.
        switch (v.getId()) {
            case R.id.upload_documentButton:
                showFileSelector();
                break;
            case R.id.upload_conform_button:
                upLoadPhoto();
                break;
            case R.id.upload_preview_button:
                showPreviewPhoto();
                break;
            case R.id.upload_cameraButton:
                // The camera opens only after the permission check succeeds or the permissions are
                // granted.
                checkCameraPermmission();
                break;
            case R.id.upload_photoButton:
                // Photos and videos both open ImageSelectorActivity with a different type. Either
                // result comes back as REQUEST_IMAGE.
                showPhotoSelector(TYPE_IMAGE, ImageSelectorActivity.MODE_MULTIPLE);
                break;
            case R.id.upload_video_Button:
                showPhotoSelector(ImageSelectorActivity.TYPE_VIDEO, ImageSelectorActivity.MODE_MULTIPLE);
                break;
        }
    }

    private void showFileSelector() {
        Bundle bundle = new Bundle();
        // Passes the destination folder on so the file picker knows it.
        bundle.putLong("currentFolderId", mDestDirId);

        RxActivityUtil.skipActivity(this, LocalFileActivity.class, bundle);
    }

    private void checkCameraPermmission() {
        // The camera and external-storage write permissions must both be granted, because
        // showCamera creates its target file in the external storage root.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showCamera();
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // If either permission calls for a rationale, an indefinite Snackbar is shown first. Its
        // confirm action sends the same request as the else branch. Both use request code 30,
        // which onRequestPermissionsResult matches.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(mCameraButton, getString(R.string.A0117),
                    Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.confirm_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(UploadActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30);
                }
            }).setActionTextColor(getResources().getColor(R.color.colorAccent)).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 30);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the requested order: index 0 is CAMERA and index 1 is
        // WRITE_EXTERNAL_STORAGE. The length check skips results that carry fewer entries, such as
        // an interrupted request. Example: [GRANTED, DENIED] shows the A0115 message, and only
        // [GRANTED, GRANTED] opens the camera.
        if (requestCode == 30 && grantResults.length >= 2) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(mCameraButton, getString(R.string.A0114),
                        Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Snackbar.make(mCameraButton, getString(R.string.A0115),
                        Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(mCameraButton, getString(R.string.A0116),
                        Snackbar.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        }
    }

    /**
     * 显示相机
     */
    private void showCamera() {

        // The file name is fixed, so each capture deletes and recreates the same file and only the
        // latest photo is kept. An IOException is only printed, and the camera is launched anyway.
        outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // From API 24 on, passing a file URI in an intent throws FileUriExposedException, so
        // FileProvider provides a content URI instead. The authority string must match a provider
        // declared in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            mTakePhotoImageUri = FileProvider.getUriForFile(UploadActivity.this, "com.drarevik.yozocloud.fileprovider", outputImage);
        } else {
            mTakePhotoImageUri = Uri.fromFile(outputImage);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this URI. For that reason, the
        // result handler takes the path from outputImage rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoImageUri);
        startActivityForResult(intent, TAKE_PHOTO_CODE);

    }

    private void showPhotoSelector(int type, int mode) {
        // The compression flag is true only in file mode.
        boolean isCompress = mUploadType == UPLOAD_TYPE_FILE;
        // mMax limits how many items the selector accepts: 9 in file mode, 1 in version mode.
        ImageSelectorActivity.start(this, mMax, mode, false, true, isCompress, type);
    }

    /**
     * 显示预览
     */
    private void showPreviewPhoto() {

        // The current selection is passed as both the items to show and the selected set, starting
        // at index 0. Changes come back as REQUEST_PREVIEW.
        ImagePreviewActivity.startPreview(this, mLocalMediaSelectedList, mLocalMediaSelectedList, mMax, 0);
    }

    private UploadRecyclerWindow window;
    /**
     * File mode uploads every selected path. Version mode sends only the first one, which is safe
     * here because the confirm button is enabled only when at least one path is selected.
     */
    private void upLoadPhoto() {
        if (mUploadType == UPLOAD_TYPE_FILE) {
            TransferManager.getInstance().uploadFile(this, mSelectedImagePathList, mDestDirId, new DaoCallback<UploadInfo>() {
                @Override
                public void onSuccess(UploadInfo uploadInfo) {
                    // A null UploadInfo opens a fresh UploadRecyclerWindow anchored to the confirm
                    // button. Otherwise an "upload" analytics event is recorded and six RxBus
                    // posts go out with an empty payload. The tag strings are what the subscribers
                    // match on, so renaming one breaks that listener.
                    if (uploadInfo == null) {
                        window = new UploadRecyclerWindow(UploadActivity.this);
                        window.show(mConfirmButton);
                    }else {
                        MobclickAgent.onEvent(UploadActivity.this, "upload");
                        RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                        RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                        RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                        RxBus.getDefault().post("", "UPDATE_TEAMFILEFRAGEMENT");
                        RxBus.getDefault().post("", "UPDATE_ENTERPRISEPUBACTIVITY");
                        RxBus.getDefault().post("", "UPDATE_EMAILBOXFILEACTIVITY");
                    }
                }

                @Override
                public void onFailure(int code) {

                }
            });
        } else {
            uploadNewVersion(mSelectedImagePathList.get(0));
        }

    }

    /**
     * The picked file's lowercased extension and its file name must both equal those of mFileInfo.
     * Example: "/sdcard/Photo.JPG" gives "jpg", which matches only if getExtension() returns
     * "jpg". The file name is compared as-is, without lowercasing.
     */
    private void uploadNewVersion(String filePath) {

        String uploadExtension = FileUtils.getFileExtension(filePath).toLowerCase();
        String uploadFileName = FileUtils.getFileName(filePath);
        // mFileInfo is dereferenced here, so version mode depends on the SELECTED_FILE extra.
        if (uploadExtension.equals(mFileInfo.getExtension()) && uploadFileName.equals(mFileInfo.getFileName())) {
            TransferManager.getInstance().uploadNewVersion(this, mFileInfo, filePath, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Closes the screen once the new version succeeds.
                    finish();
                }

                @Override
                public void onFailure(int code) {
                    // 将错误码映射为提示对话框类型
                    int tipType;
                    // Maps server codes to dialog tip types: 133 to 6, 7 to 8, 226 and 227 to 7,
                    // 328 to 9, 329 to 10. Example: code 226 shows tip type 7. Any other code
                    // finishes the activity and sets -1 so that no dialog is shown.
                    if (code == 133) {
                        tipType = 6;
                    } else if (code == 7) {
                        tipType = 8;
                    } else if (code == 227 || code == 226) {
                        tipType = 7;
                    } else if (code == 328) {
                        tipType = 9;
                    } else if (code == 329) {
                        tipType = 10;
                    } else {
                        finish();
                        tipType = -1;
                    }
                    if (tipType > -1) {
                        final int finalTipType = tipType;
                        // Posting through a main-looper Handler builds the dialog on the UI
                        // thread, whichever thread delivers the failure.
                        new Handler(Looper.getMainLooper()).post(() ->
                                MolaDialog.showWithTipType(finalTipType, UploadActivity.this));
                    }
                }
            });
        } else {
            // Shown when the name or extension does not match. The null listener means the single
            // button only dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(getString(R.string.A0740)).setPositiveButton(getString(R.string.ensure), null).create().show();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK is handled, so cancelled pickers fall straight through to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    // The picker returns File objects, which are turned into absolute path strings
                    // before uploading.
                    ArrayList<File> fileList = (ArrayList<File>) data.getSerializableExtra("paths");
                    List<String> filePaths = new ArrayList<>();
                    for (File file : fileList) {
                        filePaths.add(file.getAbsolutePath());
                    }
                    if (mUploadType == UPLOAD_TYPE_FILE) {
                        TransferManager.getInstance().uploadFile(this, filePaths, mDestDirId, new DaoCallback<UploadInfo>() {
                            @Override
                            public void onSuccess(UploadInfo uploadInfo) {
                                if (uploadInfo == null) {
                                    window = new UploadRecyclerWindow(UploadActivity.this);
                                    window.show(mConfirmButton);
                                }else {
                                    MobclickAgent.onEvent(UploadActivity.this, "upload");
                                    RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                                    RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                                    RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                                    RxBus.getDefault().post("", "UPDATE_TEAMFILEFRAGEMENT");
                                    RxBus.getDefault().post("", "UPDATE_ENTERPRISEPUBACTIVITY");
                                    RxBus.getDefault().post("", "UPDATE_EMAILBOXFILEACTIVITY");
                                }
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    } else {
                        uploadNewVersion(filePaths.get(0));
                    }
                    break;

                // The photo path comes from outputImage, not from the result intent, because
                // EXTRA_OUTPUT sent the image there.
                case TAKE_PHOTO_CODE:
                    Uri picPath = mTakePhotoImageUri;
                    List<String> selectedPaths = new ArrayList<String>();
                    selectedPaths.add(outputImage.getPath());
                    if (mUploadType == UPLOAD_TYPE_FILE) {
                        TransferManager.getInstance().uploadFile(this, selectedPaths, mDestDirId, new DaoCallback<UploadInfo>() {
                            @Override
                            public void onSuccess(UploadInfo uploadInfo) {
                                if (uploadInfo == null) {
                                    window = new UploadRecyclerWindow(UploadActivity.this);
                                    window.show(mConfirmButton);
                                }else {
                                    MobclickAgent.onEvent(UploadActivity.this, "upload");
                                    RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                                    RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                                    RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                                    RxBus.getDefault().post("", "UPDATE_TEAMFILEFRAGEMENT");
                                    RxBus.getDefault().post("", "UPDATE_ENTERPRISEPUBACTIVITY");
                                    RxBus.getDefault().post("", "UPDATE_EMAILBOXFILEACTIVITY");
                                }
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    } else {
                        uploadNewVersion(selectedPaths.get(0));
                    }
                    break;
                case ImageSelectorActivity.REQUEST_IMAGE:
                    // The image selector returns plain path strings under "outputList", ready to
                    // upload.
                    final ArrayList<String> outputPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
                        if (mUploadType == UPLOAD_TYPE_FILE) {
                            TransferManager.getInstance().uploadFile(this, outputPaths, mDestDirId, new DaoCallback<UploadInfo>() {
                                @Override
                                public void onSuccess(UploadInfo uploadInfo) {
                                    if (uploadInfo == null) {
                                        window = new UploadRecyclerWindow(UploadActivity.this);
                                        window.show(mConfirmButton);
                                    }else {
                                        MobclickAgent.onEvent(UploadActivity.this, "upload");
                                        RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                                        RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                                        RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                                        RxBus.getDefault().post("", "UPDATE_TEAMFILEFRAGEMENT");
                                        RxBus.getDefault().post("", "UPDATE_ENTERPRISEPUBACTIVITY");
                                        RxBus.getDefault().post("", "UPDATE_EMAILBOXFILEACTIVITY");
                                    }
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });
                        } else {
                            uploadNewVersion(outputPaths.get(0));
                        }

                    break;
                // The preview returns the selection the user kept, as LocalMedia under
                // "outputList", plus an isDone flag.
                case ImagePreviewActivity.REQUEST_PREVIEW: {
                    final boolean isDone = data.getBooleanExtra("isDone", false);
                    final List<LocalMedia> localMediass = (List<LocalMedia>) data.getSerializableExtra("outputList");

                    // Both selected lists are rebuilt from the preview's list so they stay in
                    // step, dropping anything deselected there.
                    mSelectedImagePathList.clear();
                    mLocalMediaSelectedList.clear();
                    for (LocalMedia localMedia : localMediass) {
                        mSelectedImagePathList.add(localMedia.getPath());
                        mLocalMediaSelectedList.add(localMedia);
                    }

                    // When isDone is set, the upload runs only after checkWifi reports success.
                    // Otherwise the strip and buttons are refreshed to show the changed selection.
                    if (isDone) {


                        TransferManager.getInstance().checkWifi(this, new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                if (mUploadType == UPLOAD_TYPE_FILE) {
                                    TransferManager.getInstance().uploadFile(UploadActivity.this, mSelectedImagePathList, mDestDirId, new DaoCallback<UploadInfo>() {
                                        @Override
                                        public void onSuccess(UploadInfo uploadInfo) {
                                            if (uploadInfo == null) {
                                                window = new UploadRecyclerWindow(UploadActivity.this);
                                                window.show(mConfirmButton);
                                            }else {
                                                MobclickAgent.onEvent(UploadActivity.this, "upload");
                                                RxBus.getDefault().post("", "UPDATE_MYFILEFRAGMENT");
                                                RxBus.getDefault().post("", "UPDATE_FOLDERACTIVITY");
                                                RxBus.getDefault().post("", "UPDATE_THELASTFRAGMENT");
                                                RxBus.getDefault().post("", "UPDATE_TEAMFILEFRAGEMENT");
                                                RxBus.getDefault().post("", "UPDATE_ENTERPRISEPUBACTIVITY");
                                                RxBus.getDefault().post("", "UPDATE_EMAILBOXFILEACTIVITY");
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code) {

                                        }
                                    });
                                } else {
                                    uploadNewVersion(mSelectedImagePathList.get(0));
                                }


                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    } else {
                        // Rebinding makes each tile re-check whether it is selected and redraw its
                        // mark.
                        mLatestImageGridAdapter.notifyDataSetChanged();
                        configButtons();
                    }


                }
                break;
            }
        }
        // super runs after the handling above, for every request code and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The adapter has no data of its own. It reads and changes the activity's lists directly.
     */
    private class LatestImageGridAdapter extends RecyclerView.Adapter<LatestImageGridAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.latest_image_item,
                    parent,
                    false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The image is loaded from the local file path at this position.
            RxGlideUtil.loadImageView(UploadActivity.this, mImagePathList.get(position), holder.imageView);
            final String path = mImagePathList.get(position);

            final LocalMedia localMedia = mLocalMediaList.get(position);
            // The handler holds the path and LocalMedia from this bind and toggles them in or out
            // of the selection.
            holder.view.setOnClickListener(view -> {

                if (!mSelectedImagePathList.contains(path)) {
                    // Version mode allows one selected image. Tapping a second tile shows the
                    // A0738 toast and leaves the selection unchanged.
                    if (mUploadType == UPLOAD_TYPE_VERSION) {
                        if (mSelectedImagePathList.size() == 1) {
                            Toast.makeText(UploadActivity.this, getString(R.string.A0738), Toast.LENGTH_SHORT).show();
                        } else {
                            holder.imageSelectedMark.setImageResource(R.mipmap.ic_file_selected);
                            mSelectedImagePathList.add(path);
                            mLocalMediaSelectedList.add(localMedia);
                        }
                    } else {
                        // Example: with mMax 9 and nine tiles selected, a tenth tap shows the
                        // A0739 message formatted with 9.
                        if (mSelectedImagePathList.size() == mMax) {
                            Toast.makeText(UploadActivity.this, String.format(getString(R.string.A0739), mMax), Toast.LENGTH_SHORT).show();
                        } else {
                            holder.imageSelectedMark.setImageResource(R.mipmap.ic_file_selected);
                            mSelectedImagePathList.add(path);
                            mLocalMediaSelectedList.add(localMedia);
                        }
                    }

                } else {
                    holder.imageSelectedMark.setImageResource(R.mipmap.ic_file_selected_no);
                    mSelectedImagePathList.remove(path);
                    // The same LocalMedia object was added on selection, so removing it by
                    // equality finds it even by identity alone.
                    mLocalMediaSelectedList.remove(localMedia);
                }

                // Runs after every tap so the counts and enabled state follow the selection.
                configButtons();
            });

            holder.filePath = path;

            // The mark is set again from list membership on every bind, because a recycled holder
            // still shows the mark of its previous item.
            if (mSelectedImagePathList.contains(mImagePathList.get(position))) {
                holder.imageSelectedMark.setImageResource(R.mipmap.ic_file_selected);
            } else {
                holder.imageSelectedMark.setImageResource(R.mipmap.ic_file_selected_no);
            }

        }

        @Override
        public int getItemCount() {
            // The tile count comes from the path list, which is the same length as
            // mLocalMediaList.
            return mImagePathList.size();
        }

        /**
         * Caches the tile's views so each bind only has to set the image, the mark and the click
         * handler.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView imageView;
            String filePath;
            ImageView imageSelectedMark;

            public ViewHolder(View view) {
                super(view);
                this.view = view;
                imageView = (ImageView) view.findViewById(R.id.image);
                imageSelectedMark = (ImageView) view.findViewById(R.id.image_selected_mark);
            }
        }
    }
}
