/*
 * Builds the share-invitation screen for one file by chaining asynchronous requests: the file's
 * roles and default role, whether the current user may manage sharing, the file info, and, only
 * for a shared file the user cannot manage, whether the user joined through a link. Each request
 * is started from the previous one's success callback, and its results go into fields that
 * refereshData later reads. The final callback runs on the main thread; it fills the tab titles,
 * may hide the tab bar and set the screen title, closes the progress dialog and then builds the
 * pager adapter.
 */
package com.drarevik.yozocloud.ui.share.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.share.adapter.InviteShareAdapter;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteShareFileActivity extends BaseActivity {

    private TabLayout tab_inviteshare;

    private ViewPager vp_inviteshare;

    private FileInfo fileInfo;

    /**
     * Tab titles for the pager, appended to by the last callback of initHttp before refereshData
     * passes them to the adapter; nothing in this class clears the list.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * Filled from the pair returned by getRoles, with the list as first and the default role as
     * second; both stay null until that request succeeds.
     */
    private List<RoleInfo> roleInfos;

    private RoleInfo defaultRole;

    private InviteShareAdapter adapter;

    /**
     * Read from the fileId extra, 0 when the extra is missing, and passed unchanged to every
     * request in the chain.
     */
    private long fileId;

    private boolean joinByLink = false;//是否是加入通过链接文件

    private boolean isSharing = false;//是否已开始共享

    /**
     * Copied from the shareRole extra and consulted only when the file is shared, the user cannot
     * manage it and did not join by link; there it adds the link-share tab in front of the
     * specified-share tab.
     */
    private boolean shareRole = false;

    /**
     * Result of canCurrentUserManageShare; it decides which titles are added, the show index and
     * whether the link check runs at all.
     */
    private boolean canManager = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitesharefile;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tab_inviteshare = findViewById(R.id.tab_inviteshare);
        vp_inviteshare = findViewById(R.id.vp_inviteshare);

    }

    @Override
    public void initData() {
        fileId = getIntent().getLongExtra("fileId", 0);
        shareRole = getIntent().getBooleanExtra("shareRole", false);
        // The request chain is asynchronous, so the pager has no adapter until every step has
        // succeeded.
        initHttp();

    }

    /**
     * Must run only after initHttp has set titles, fileInfo, roleInfos, defaultRole and the flags,
     * because the adapter is built from them. The show index follows the titles list: it is 1
     * whenever the first title is link share and 2 when only specified share exists. Example:
     * shared, not a manager, not joined by link, shareRole true gives titles [link share,
     * specified share] and index 1.
     */
    private void refereshData() {
        adapter = new InviteShareAdapter(getSupportFragmentManager(), titles, fileInfo, roleInfos, defaultRole);
        if (isSharing && !canManager) {//已开始共享
            if (joinByLink) {//通过链接加入的文件
                adapter.setShowIndex(1);

            } else {
                if (shareRole) {
                    adapter.setShowIndex(1);
                } else {
                    adapter.setShowIndex(2);
                }
            }

        } else {
            if (canManager) {//有管理权限
                adapter.setShowIndex(1);
            } else {//无管理权限
                adapter.setShowIndex(2);
            }
        }

        adapter.setCanManager(canManager);
        vp_inviteshare.setAdapter(adapter);
        vp_inviteshare.setOffscreenPageLimit(0);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tab_inviteshare.setupWithViewPager(vp_inviteshare);

    }

    @Override
    public void initEvent() {

    }

    private void initHttp() {
        // The dialog is dismissed on every path that ends the chain, whether a request succeeds or
        // fails.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        // Order matters: roles first, then the management check, then file info, and the
        // link-participant check only for a shared file the user cannot manage; each step starts
        // inside the previous success callback.
        NetdrivePresenter.getInstance().getRoles(fileId, new DaoCallback<Pair<List<RoleInfo>, RoleInfo>>() {
            @Override
            public void onSuccess(Pair<List<RoleInfo>, RoleInfo> roleListRolePair) {
                InviteShareFileActivity.this.roleInfos = roleListRolePair.first;
                InviteShareFileActivity.this.defaultRole = roleListRolePair.second;
                NetdrivePresenter.getInstance().canCurrentUserManageShare(fileId, new DaoCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        canManager = aBoolean;

                        NetdrivePresenter.getInstance().fileInfoById(fileId, new DaoCallback<FileInfo>() {
                            @Override
                            public void onSuccess(FileInfo fileInfo) {
                                InviteShareFileActivity.this.fileInfo = fileInfo;
                                // Set before the branch below, which combines it with canManager
                                // to decide whether the link check is needed.
                                isSharing = InviteShareFileActivity.this.fileInfo.isSharing();

                                if (isSharing && !canManager) {// 已经开始共享 判断是否是通过链接加入的文件
                                    NetdrivePresenter.getInstance().isLinkParticipant(fileId, new DaoCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            // Title and visibility changes and the refereshData
                                            // call are posted to the main thread because they
                                            // touch views.
                                            runOnUiThread(() -> {
                                                joinByLink = aBoolean;
                                                // A link participant gets a single link-share tab,
                                                // with the tab bar hidden and that name used as the
                                                // screen title instead.
                                                if (joinByLink) {
                                                    titles.add("链接分享");
                                                    setTitle("链接分享");
                                                    tab_inviteshare.setVisibility(View.GONE);
                                                } else {
                                                    if(shareRole){
                                                        titles.add("链接分享");
                                                        titles.add("指定共享");
                                                    }else{
                                                        titles.add("指定共享");
                                                        setTitle("指定共享");
                                                        tab_inviteshare.setVisibility(View.GONE);
                                                    }
                                                }
                                                dialog.dismiss();
                                                refereshData();
                                            });
                                        }

                                        @Override
                                        public void onFailure(int i) {
                                            runOnUiThread(() -> {
                                                dialog.dismiss();
                                            });
                                        }
                                    });


                                } else {
                                    // When the file is not shared, or the user can manage it, the
                                    // link check is skipped and canManager alone picks the tabs:
                                    // managers get both, others only the specified-share tab.
                                    runOnUiThread(() -> {
                                        if (canManager) {//有管理员权限
                                            titles.add("链接分享");
                                            titles.add("指定共享");
                                        } else {
                                            titles.add("指定共享");
                                            setTitle("指定共享");
                                            tab_inviteshare.setVisibility(View.GONE);
                                        }

                                        dialog.dismiss();
                                        refereshData();
                                    });

                                }
                            }

                            @Override
                            public void onFailure(int i) {
                                runOnUiThread(() -> {
                                    dialog.dismiss();
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(int i) {
                        runOnUiThread(() -> {
                            dialog.dismiss();
                        });
                    }
                });


            }

            @Override
            public void onFailure(int i) {
                runOnUiThread(() -> {
                    dialog.dismiss();
                });
                // Only a failed roles request shows the load-failed toast; later failures just
                // close the dialog.
                ToastUtil.showMessage(InviteShareFileActivity.this, getString(R.string.load_data_failed));
            }
        });
    }
}
