/*
 * Shows either a file's chat or the comment thread of a board object, chosen by the IsCommentKey
 * extra that the static launchers set. In chat mode it builds a ChatView bound to a ChatPresenter.
 * In comment mode it resolves the comment object, computes a visible scope and attaches a
 * ChatViewFragment driven by a CommentPresenter. Results from the contact picker, file chooser,
 * camera and image selector are forwarded to whichever of chatView or inputToolbar is non-null. On
 * back press it marks the comment read, broadcasts a local refresh intent carrying the current
 * board data, and closes the active component.
 */
package com.drarevik.yozocloud.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.MolaConstants;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.CommentPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.ChatPresenter;
import com.drarevik.yozocloud.ui.chat.fragment.ChatViewFragment;
import com.drarevik.yozocloud.ui.imagechooser.activity.ImageSelectorActivity;
import com.drarevik.yozocloud.ui.team.widget.ChatView;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.PermissionUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by the launchers, onCreate and the refresh broadcast sent from
     * onBackPressed.
     */
    public final static String CommentInfoKey = "commentId";
    public final static String IsCommentKey = "isComment";
    public final static String VersionKey = "version";
    public final static String FileIdKey = "fileId";
    public static final String ImgPdfDataKey = "imgPdfData";
    /**
     * Only chatView is set in chat mode and only inputToolbar in comment mode; every result and
     * back-press path checks both for null.
     */
    private ChatView chatView;
    private ChatViewFragment inputToolbar;
    private LinearLayout ll_input;
    private final static String INPUT_CHAT_TAG = "input_chat";
    /**
     * Read from FileIdKey in onCreate, defaulting to 0 when the extra is missing.
     */
    long fileId;
    /**
     * Set only in comment mode; onBackPressed uses it to mark the comment read.
     */
    String commentIdStr;

    /**
     * Chat launcher: passes only the file id and IsCommentKey false, so onCreate takes the
     * ChatView path.
     */
    public static void showChatActivity(Context context, long fileId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(FileIdKey, fileId);
        intent.putExtra(IsCommentKey, false);
        context.startActivity(intent);
    }

    /**
     * Comment launcher without board data: ImgPdfDataKey is absent, so onCreate's Gson parse
     * yields a null MolaObjectData for the fragment.
     */
    public static void showCommentActivity(Context context, long fileId, String objId, int version) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(FileIdKey, fileId);
        intent.putExtra(CommentInfoKey, objId);
        intent.putExtra(IsCommentKey, true);
        intent.putExtra(VersionKey, version);
        context.startActivity(intent);
    }
    /**
     * Comment launcher with board data: the version comes from data.getFileVersion(), and the
     * whole object travels as a JSON string that onCreate parses back.
     */
    public static void showCommentActivity(Context context, long fileId, String objId, MolaObjectData data) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(FileIdKey, fileId);
        intent.putExtra(CommentInfoKey, objId);
        intent.putExtra(VersionKey, data.getFileVersion());
        intent.putExtra(IsCommentKey, true);
        intent.putExtra(ImgPdfDataKey, new Gson().toJson(data));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        boolean isComment = intent.getBooleanExtra(IsCommentKey, false);
        if (isComment) {
            // The no-title window feature is requested before setContentView, as Android requires
            // for window features.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.activity_comment_panel);
            findViewById(R.id.commentpanel_back).setOnClickListener(this);
        } else {
            this.setContentView(R.layout.chat_message_layout);
        }
        super.onCreate(savedInstanceState);
        // The id is looked up in whichever of the two layouts was just set, so both must contain
        // chatmessage_root.
        final View rootView = findViewById(R.id.chatmessage_root);
        fileId = intent.getLongExtra(FileIdKey, 0);
        String imgPdfJson = intent.getStringExtra(ImgPdfDataKey);
        // Yields null when the extra is absent, as with the chat launcher and the version-only
        // comment launcher.
        MolaObjectData molaObjectData = new Gson().fromJson(imgPdfJson, MolaObjectData.class);
        if (!isComment) {
            chatView = new ChatView(this, rootView, fileId);
            ChatPresenter chatPresenter = new ChatPresenter(chatView, fileId);
            chatView.setPresenter(chatPresenter);
            // The input row is hidden only when the app is in enterprise mode and the caller
            // passed isEnterPriseSharedDir true; every other case shows it.
            Boolean isEnterPriseSharedDir = intent.getBooleanExtra("isEnterPriseSharedDir", false);
            if(CommonFunUtil.isEnterprise() == true && isEnterPriseSharedDir == true){
                ll_input = (LinearLayout) findViewById(R.id.ll_input);
                ll_input.setVisibility(View.GONE);
            }else{
                ll_input = (LinearLayout) findViewById(R.id.ll_input);
                ll_input.setVisibility(View.VISIBLE);
            }
            // Uses the entry at index 2 of HomeTabLabelArray as the chat title.
            setTitle(MolaConstants.HomeTabLabelArray[2]);
        } else {
            // The comment id string is parsed into an ObjId, and its toString form is used to look
            // up the board object for this file.
            commentIdStr = intent.getStringExtra(CommentInfoKey);
            ObjId commentObjectInfoId = new ObjId();
            commentObjectInfoId.fromString(commentIdStr);
            MolaObjectData commentInfo = BoardControl.getInstance().getObjectDataByObjId(fileId, commentObjectInfoId.toString());
            // Visible scope starts at 0 and takes the comment object's scope when that object is
            // found. It is forced back to 0 for a file outside the current enterprise while in
            // enterprise mode. For example, a found object with scope 2 on such a file ends at 0.
            int visibleScope = 0;
            if (commentInfo != null) {
                visibleScope = commentInfo.getVisibleScope();
            }
            FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
            if (fileInfo != null && !fileInfo.isCurEnterpriseFile() && CommonFunUtil.isEnterprise()) {
                visibleScope = 0;
            }
            inputToolbar = ChatViewFragment.newInstance(rootView, fileId, molaObjectData, visibleScope);
            // The input fragment replaces whatever is in input_container, under INPUT_CHAT_TAG; it is
            // attached before the presenter, which registers its receiver on the fragment's context.
            getSupportFragmentManager().beginTransaction().replace(R.id.input_container, inputToolbar, INPUT_CHAT_TAG).commitNow();
            // Defaults to 0 when the launcher did not pass a version.
            int version = intent.getIntExtra(VersionKey, 0);
            CommentPresenter chatViewPresenter = new CommentPresenter(inputToolbar, fileId, version, commentObjectInfoId);
            inputToolbar.setPresenter(chatViewPresenter);
            setTitle(getString(R.string.fragment_dynamic_comment));
        }
    }

    @Override
    public void onBackPressed() {
        // The read mark and the broadcast run after the default back handling.
        super.onBackPressed();
        // mark the comment as read
        if (commentIdStr != null && commentIdStr.length() > 0) {
            BoardControl.getInstance().setReadForComment(fileId, commentIdStr);
        }
        // One intent object is reused by both branches. A broadcast is sent even when no board
        // data is available, just without the file id and JSON extras.
        Intent intent = new Intent("com.drarevik.yozocloud.MsgPanelShouldRefresh");
        if (chatView != null) {
            MolaObjectData chatBoardInfo = chatView.getImgPdfData();
            if (chatBoardInfo != null) {
                intent.putExtra(FileIdKey, chatView.getFileId());
                Gson gson = new Gson();
                String chatObjectInfo = gson.toJson(chatBoardInfo);
                intent.putExtra(ImgPdfDataKey, chatObjectInfo);
            }
            // send broadcast
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Closing and nulling the component means a second back press sends no further
            // broadcast and does not close it again.
            chatView.close();
            chatView = null;
        }
        if (inputToolbar != null) {
            MolaObjectData chatBoardInfo = inputToolbar.getImgPdfData();
            if (chatBoardInfo != null) {
                intent.putExtra(FileIdKey, inputToolbar.getFileId());
                Gson gson = new Gson();
                String chatObjectInfo = gson.toJson(chatBoardInfo);
                intent.putExtra(ImgPdfDataKey, chatObjectInfo);
            }
            // send broadcast
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            inputToolbar.close();
            inputToolbar = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the component references once the activity is destroyed.
        chatView = null;
        inputToolbar = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item ids are handled here, so every selection falls through to the base class.
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择联系人返回
        if (requestCode == ChatViewFragment.AT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the contact as JSON, which is turned into an AtInfo of id and
                // name and passed to the active component.
                String contactStr = data.getStringExtra("contact");
                Contact contact = new Gson().fromJson(contactStr, Contact.class);
                AtInfo at = new AtInfo(contact.getId(), contact.getName());
                if (chatView != null) {
                    chatView.atResult(at);
                }
                if (inputToolbar != null) {
                    inputToolbar.atResult(at);
                }
            }
        } else if (requestCode == ChatView.File_REQUEST_CODE) {
            //选择图片
            if (resultCode == RESULT_OK) {
                // The chooser's "paths" extra is forwarded as a raw ArrayList without conversion.
                ArrayList paths = (ArrayList) data.getSerializableExtra("paths");
                if (chatView != null) {
                    chatView.fileUpload(paths,fileId);
                }
                if (inputToolbar != null) {
                    inputToolbar.fileUpload(paths,fileId);
                }
            }
        } else if (requestCode == 3) {
            //拍照返回
            if (resultCode == RESULT_OK) {
                Uri uri = mTakePhotoImageUri;
                // If the field is null, it is rebuilt with the same fixed path that showCamera
                // writes to.
                if (outputImage == null) {
                    outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
                }
                String path = outputImage.getPath();
                // The single captured path is wrapped into a one-element list of File objects for
                // upload.
                List<String> paths = new ArrayList<>();
                List<File> imgFiles = new ArrayList<>();
                paths.add(path);
                for (String p:paths){
                    imgFiles.add(new File(p));
                }

                if (chatView != null) {
                    chatView.fileUpload(imgFiles,fileId);
                }
                if (inputToolbar != null) {
                    inputToolbar.fileUpload(imgFiles,fileId);
                }
            }
        }//文件返回调起上传
        else if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The selector returns string paths, which are converted to File objects before
                // upload.
                List<String> paths =(ArrayList<String>) data.getSerializableExtra("outputList");
                ArrayList<File> files = new ArrayList<>();
                for(String path : paths){
                    files.add(new File(path));
                }
                if (chatView != null) {
                    chatView.fileUpload(files,fileId);
                }
                if (inputToolbar != null) {
                    inputToolbar.fileUpload(files,fileId);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button of the comment layout registers this listener, in onCreate.
            case R.id.commentpanel_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Opens the camera only once the permission helper reports success.
     */
    public void checkCameraPermmission() {
        PermissionUtil.photoRxpermission(ChatActivity.this, new PermissionUtil.IPermissionSuccess() {
            @Override
            public void onPermission() {
                showCamera();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads two grant results, where -1 is denied and 0 is granted. Both denied shows A0114,
        // first granted and second denied shows A0115, first denied and second granted shows
        // A0116, and both granted opens the camera.
        if (requestCode == 30) {
            if (grantResults[0] == -1 && grantResults[1] == -1) {
                ToastUtil.showMessage(ChatActivity.this, getString(R.string.A0114));
            } else if (grantResults[0] == 0 && grantResults[1] == -1) {
                ToastUtil.showMessage(ChatActivity.this, getString(R.string.A0115));
            } else if (grantResults[0] == -1 && grantResults[1] == 0) {//camera 权限被拒绝
                ToastUtil.showMessage(ChatActivity.this, getString(R.string.A0116));
            } else if (grantResults[0] == 0 && grantResults[1] == 0) {
                showCamera();
            }
        }
    }


    private void showCamera() {
        // Recreates an empty file at a fixed path in external storage, deleting any earlier
        // capture there; an IOException is only logged.
        outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            mTakePhotoImageUri = FileProvider.getUriForFile(ChatActivity.this, "com.drarevik.yozocloud.fileprovider", outputImage);
        } else {
            mTakePhotoImageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoImageUri);
        startActivityForResult(intent, 3);
    }

    /**
     * Shared between showCamera and the request-code-3 branch of onActivityResult, which reads the
     * captured file back from this path.
     */
    private File outputImage;
    Uri mTakePhotoImageUri;
}
