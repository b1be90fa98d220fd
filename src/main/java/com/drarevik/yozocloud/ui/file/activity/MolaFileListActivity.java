/*
 * Shows either one folder or one file channel in a MolaFileListFragment. It wires the editing top
 * bar, file toolbar and toolbar in through the MolaFileBaseActivity setters. onCreate reads the
 * target from the Intent before building the layout, then gives the fragment the folder or the
 * channel type and sets a matching title. Outside editing, the options menu offers only the create
 * action. The file toolbar's enabled buttons follow the current selection.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.file.widget.CreateActionProvider;
import com.drarevik.yozocloud.ui.old.widget.FileListEditingTopBar;
import com.drarevik.yozocloud.ui.old.widget.FileToolBar;
import com.drarevik.yozocloud.ui.team.fragment.MolaFileListFragment;

import java.util.List;

public class  MolaFileListActivity extends MolaFileBaseActivity implements View.OnClickListener {
    private MolaFileListFragment mFileListFragment;
    private FileToolBar fileToolBar;
    private FileInfo mFolder;
    /**
     * -1 means no channel was requested; the value is used only when no SELECTED_FILE folder is
     * passed.
     */
    private long MMOFileChannelType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mFolder = (FileInfo) bundle.getSerializable("SELECTED_FILE");
            MMOFileChannelType = bundle.getLong("MMOFileChannelType",-1);
        }
        setContentView(R.layout.activity_mola_file_list);
        initActionBarTitle();
        setFileListEditingTopBar((FileListEditingTopBar) findViewById(R.id.file_list_editing_topbar));
        mFileListFragment = (MolaFileListFragment) getSupportFragmentManager().findFragmentById(R.id.file_star_list_fragment);
        fileToolBar = findViewById(R.id.file_star_fileToolBar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setFileToolBar(fileToolBar);
        setTopToolbar(toolbar);
        setmFileListFragment(mFileListFragment);
        // If both a folder and a channel type are passed, the folder wins.
        if(null != mFolder){
            // Names longer than 8 chars are cut: "QuarterlyReport" becomes "Quarterl...".
            if(mFolder.getFileName().length() > 8){
                setTitle(mFolder.getFileName().substring(0, 8) + "...");
            }else{
                setTitle(mFolder.getFileName());
            }
            mFileListFragment.setRootFolder(mFolder);
        }else if(MMOFileChannelType != -1){
            mFileListFragment.setChannelType(MMOFileChannelType);
            // Channel 4 gets one title string; every other channel value gets the other.
            if(MMOFileChannelType == 4L){
                setTitle(getString(R.string.A0498));
            }else{
                setTitle(getString(R.string.A0500));
            }
        }
    }
    @Override
    protected void initActionBarTitle() {
        // Makes the toolbar the support action bar, with the custom overflow icon, before the base
        // implementation runs.
        topToolbar = (Toolbar) findViewById(R.id.toolbar);
        topToolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.icon_more));
        setSupportActionBar(topToolbar);
        super.initActionBarTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver held by the fragment's adapter, but only when both the adapter
        // and the receiver exist.
        if(mFileListFragment.getFileAdapter() != null && mFileListFragment.getFileAdapter().getRoleBroadcastReceiver() != null)
            unregisterReceiver(mFileListFragment.getFileAdapter().getRoleBroadcastReceiver());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isEditing()) {
            // Directories 4 and 7 get no items. The method still returns true, so the menu is
            // simply empty.
            if (mFileListFragment.getCurrentDirId() != 4L
                    && mFileListFragment.getCurrentDirId() != 7L){
                getMenuInflater().inflate(R.menu.menu_mola_home_tab, menu);
                // The shared home-tab menu is trimmed down by removing the sort, scan, link-join
                // and edit entries.
                menu.removeItem(R.id.fileSort);
                menu.removeItem(R.id.scanToJoin);
                menu.removeItem(R.id.joinByLink);
                menu.removeItem(R.id.edit);

                MenuItem menuItem = menu.findItem(R.id.create);
                // The create provider is told not to offer team creation and sends picks to this
                // activity as listener.
                createActionProvider = (CreateActionProvider) MenuItemCompat.getActionProvider(menuItem);
                createActionProvider.setNeedCreateTeam(false);
                createActionProvider.setOnMenuItemClickListener(this);
            }
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public void onSelectedFileChanged(List<FileInfo> selected) {
        super.onSelectedFileChanged(selected);
        if (fileToolBar != null) {
            // Toolbar enablement is recomputed from the selection and the current directory id on
            // every change.
            fileToolBar.resetEnableWithFileList(selected, mFileListFragment.getCurrentDirId());
        }
    }

    @Override
    public void onEditStatusChanged(boolean inEdit) {
        super.onEditStatusChanged(inEdit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
