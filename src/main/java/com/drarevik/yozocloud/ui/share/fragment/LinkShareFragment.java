/*
 * Shows and edits the public-link sharing state of one file: whether a link is open, its password,
 * its expiry date, its access role and its visitor counts. It also hands the link out by
 * clipboard, WeChat or QR code. Callers set fileInfo, the role list, the default role and the
 * manager flag before initData runs, because initData reads fileInfo at once. initData asks the
 * server whether the link is open, and if it is, refereshHttp loads the ShareInfo into the shared
 * shareInfo field and refereshView paints the switches and role from shareInfo and fileInfo.
 * Switch listeners send each change through NetdrivePresenter and update fields and views on the
 * UI thread when the callback succeeds.
 */
package com.drarevik.yozocloud.ui.share.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.lzy.okgo.utils.HttpUtils;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.ShareInfo;
import com.drarevik.yozocloud.model.StrSelectBean;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.share.widget.EncodingHandler;
import com.drarevik.yozocloud.ui.share.widget.QRCodeDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class LinkShareFragment extends BaseFragment {
    /**
     * Supplied through setFileInfo; its link expiry is kept in seconds since the epoch (it is
     * multiplied by 1000 before building a Date, and 0 means no expiry), and it is written back to
     * DiskDao after each expiry change.
     */
    FileInfo fileInfo;
    //文件id
    long fileId;
    //是否已开启外链分享
    private boolean isLinkOpen;
    //权限数据
    List<RoleInfo> roleInfos = new ArrayList<>();
    //临时保存用户选择项
    RoleInfo defaultRole;

    //外链对象
    ShareInfo shareInfo;

    //开关属性
    Switch linkshare_switch;
    //内容区域
    LinearLayout linkshare_content_layout;
    //权限控制
    TextView authority_value_text;
    /**
     * Row that opens rightPopupWindow for choosing the link role; authority_value_text shows the
     * chosen role name.
     */
    private LinearLayout authority_layout;
    //文件密码
    Switch file_password_switch;
    //密码显示
    TextView open_file_password;
    //外链地址
    private LinearLayout interlinking_layout;
    //微信地址
    private LinearLayout wechat_layout;
    //微信群
    private LinearLayout group_layout;
    //二维码
    private LinearLayout ercode_layout;
    //时间限制
    Switch time_limit_switch;
    /**
     * Holds the expiry as yyyy-MM-dd text or an empty string when there is none; clicking it
     * reopens the date picker.
     */
    TextView time_limit_text;
    //统计数据
    private TextView zhuce_text;
    /**
     * Set together with zhuce_text from getLinkShareParticipant: anonymous visitor count here,
     * registered contact count there.
     */
    private TextView niming_text;
    /**
     * These five rows are shown or hidden together by canShare, so a non-manager sees none of
     * them.
     */
    private RelativeLayout share_switch_layout;
    private RelativeLayout file_share_count_layout;
    private RelativeLayout right_setting_layout;
    private RelativeLayout time_limit_layout;
    private RelativeLayout file_password_layout;

    /**
     * Defaults to false, so unless setCanManager(true) is called the management rows stay hidden
     * and the switches disabled.
     */
    private boolean canManager = false;


    /**
     * Built only after refereshHttp succeeds; until then clicks on authority_layout do nothing.
     */
    RightPopupWindow rightPopupWindow;

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Copies the items into the fragment's own list, so later changes to the caller's list don't
     * reach here, but the RoleInfo objects themselves are shared, and the setSelected calls in
     * refereshView change the caller's instances too.
     */
    public void setRoleInfos(List<RoleInfo> roleInfos) {

        this.roleInfos.clear();
        this.roleInfos.addAll(roleInfos);
    }

    /**
     * Used as the role when opening a link, and put back into shareInfo after the link is closed.
     */
    public void setDefaultRole(RoleInfo defaultRole) {
        this.defaultRole = defaultRole;
    }

    public void setCanManager(boolean canManager) {
        this.canManager = canManager;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkshare;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Creates and registers the WeChat API handle that weChatShare later uses for sendReq;
        // registering must come before any request is sent.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        linkshare_switch = view.findViewById(R.id.linkshare_switch);
        niming_text = view.findViewById(R.id.niming_text);
        zhuce_text = view.findViewById(R.id.zhuce_text);
        linkshare_content_layout = view.findViewById(R.id.linkshare_content_layout);
        authority_value_text = view.findViewById(R.id.authority_value_text);
        authority_layout = view.findViewById(R.id.authority_layout);
        file_password_switch = view.findViewById(R.id.file_password_switch);
        open_file_password = view.findViewById(R.id.open_file_password);
        interlinking_layout = view.findViewById(R.id.interlinking_layout);
        wechat_layout = view.findViewById(R.id.wechat_layout);
        group_layout = view.findViewById(R.id.group_layout);
        ercode_layout = view.findViewById(R.id.ercode_layout);
        time_limit_switch = view.findViewById(R.id.time_limit_switch);
        time_limit_text = view.findViewById(R.id.time_limit_text);
        share_switch_layout = view.findViewById(R.id.share_switch_layout);
        file_share_count_layout = view.findViewById(R.id.file_share_count_layout);
        right_setting_layout = view.findViewById(R.id.right_setting_layout);
        time_limit_layout = view.findViewById(R.id.time_limit_layout);
        file_password_layout = view.findViewById(R.id.file_password_layout);
    }

    @Override
    public void initData() {
        // fileInfo must already be set through setFileInfo, or this line throws a
        // NullPointerException before any request starts.
        fileId = fileInfo.getFileId();
        initHttp();
    }

    @Override
    public void initEvent() {
        // A Switch click listener runs after the switch has toggled, so isChecked is the state the
        // user asked for: unchecked means close the link and checked means open it.
        linkshare_switch.setOnClickListener(view -> {
            if (!linkshare_switch.isChecked()) {
                // The dialog can't be cancelled by tapping outside, so the user must choose;
                // choosing cancel puts the switch back to checked because the link stays open.
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.A1048))
                        .setMessage(getString(R.string.A0597))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ensure), (dialogInterface, i) ->
                                NetdrivePresenter.getInstance().closeLinkShare(fileId, new DaoCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void result) {
                                        // The presenter callback may arrive off the main thread,
                                        // so every view change is posted to the UI thread.
                                        HttpUtils.runOnUiThread(() -> {
                                            linkshare_content_layout.setVisibility(View.GONE);
                                            linkshare_switch.setChecked(false);
                                            // Resets the local copies of password, expiry and role
                                            // to their closed state (role back to defaultRole when
                                            // one exists) so refereshView paints a cleared form.
                                            shareInfo.setPassword("");
                                            fileInfo.setLinkShareExpireTime(0);
                                            if (defaultRole != null) {
                                                shareInfo.setLinkRoleId(defaultRole.getRoleId());
                                            }

                                            refereshView();
                                            // Posts on two RxBus tags so the file list and search
                                            // screens reload and show the changed share state.
                                            RxBus.getDefault().post("", "UPDATE_SHAREFILEFRAGMENT");
                                            RxBus.getDefault().post("", "UPDATE_SEARCHACTIVITY");
                                        });
                                    }

                                    @Override
                                    public void onFailure(int errorCode) {
                                        // Closing failed, so the switch goes back to checked to
                                        // match the link that is still open on the server.
                                        HttpUtils.runOnUiThread(() -> linkshare_switch.setChecked(true));
                                        ToastUtil.showMessage(getContext(), getString(R.string.A0599));
                                    }
                                }))
                        .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
                            linkshare_switch.setChecked(true);
                        }).show();

            } else {
                // Without a default role, -1 is sent as the role id to openLinkShare.
                long tempRoleId = -1;
                if (defaultRole != null) {
                    //防止用户不适用权限，直接使用默认选择
                    tempRoleId = defaultRole.getRoleId();
                }
                NetdrivePresenter.getInstance().openLinkShare(fileId, tempRoleId, new DaoCallback<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo shareInfo) {
                        // Keeps the returned ShareInfo at once; refereshHttp then replaces it with
                        // a fresh fetch and builds the role popup.
                        LinkShareFragment.this.shareInfo = shareInfo;

                        getActivity().runOnUiThread(() -> {
                            linkshare_content_layout.setVisibility(View.VISIBLE);
                            linkshare_switch.setChecked(true);
                            refereshHttp();
                            RxBus.getDefault().post("", "UPDATE_SEARCHACTIVITY");
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtil.showMessage(getContext(), getString(R.string.A0598));
                    }
                });

            }


        });

        authority_layout.setOnClickListener(view -> {
            if (rightPopupWindow != null) {
                rightPopupWindow.show(view);
            }
        });
        time_limit_switch.setOnClickListener(view -> {
            // Unchecked means drop the expiry, which is sent as 0; the server's returned value is
            // stored.
            if (!time_limit_switch.isChecked()) {
                NetdrivePresenter.getInstance().setLinkShareExpireTime(fileId, 0, new DaoCallback<Long>() {
                    @Override
                    public void onSuccess(Long expireTime) {
                        //更新fileinfo
                        fileInfo.setLinkShareExpireTime(expireTime);
                        // Saves the updated fileInfo to the local database so screens that read
                        // DiskDao see the new expiry.
                        DiskDao.getInstance().setFile(fileInfo);

                        //修改界面ui
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                time_limit_switch.setChecked(false);
                                time_limit_text.setText("");
                            }

                        });
                    }


                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtil.showMessage(getContext(), getString(R.string.A0595));
                    }
                });


            } else {

                // Turning the limit on keeps the switch off until a date is picked and the server
                // accepts it; cancelling the picker leaves it off.
                time_limit_switch.setChecked(false);
                showDatePicker();
            }

        });

        file_password_switch.setOnClickListener(view -> {
            if (!file_password_switch.isChecked()) {
                // A null password turns protection off on the server.
                NetdrivePresenter.getInstance().setFilePassword(fileId, null, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {

                        //修改界面ui
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Clears the local password and repaints the password and expiry
                                // rows the same way refereshView does, leaving the role row as it
                                // is.
                                shareInfo.setPassword(null);
                                file_password_switch.setChecked(false);
                                open_file_password.setText(shareInfo.getPassword());

                                if (shareInfo.hasPassword()) {
                                    file_password_switch.setChecked(true);
                                } else {
                                    file_password_switch.setChecked(false);
                                }

                                if (LinkShareFragment.this.fileInfo.getLinkShareExpireTime() > 0L) {
                                    time_limit_switch.setChecked(true);
                                    Date date = new Date(LinkShareFragment.this.fileInfo.getLinkShareExpireTime() * 1000L);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    time_limit_text.setText(sdf.format(date));
                                } else {
                                    time_limit_switch.setChecked(false);
                                    time_limit_text.setText("");
                                }

                            }

                        });
                    }


                    @Override
                    public void onFailure(int errorCode) {
                        // Removal failed, so the switch is checked again because the password
                        // still applies.
                        getActivity().runOnUiThread(() -> file_password_switch.setChecked(true));
                        ToastUtil.showMessage(getContext(), getString(R.string.A0593));
                    }
                });


            } else {


                // Each time the switch is turned on, a new six-character password is made and
                // sent; the old one is not reused.
                String password = generatePassword();
                NetdrivePresenter.getInstance().setFilePassword(fileId, password, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {

                        //修改界面ui
                        getActivity().runOnUiThread(() -> {
                            // Stores the password in shareInfo so a later refereshView shows it;
                            // copysharedLink reads it from open_file_password.
                            shareInfo.setPassword(password);
                            file_password_switch.setChecked(true);
                            open_file_password.setText(password);
                        });
                    }


                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtil.showMessage(getContext(), getString(R.string.A0593));
                    }
                });

            }

        });
        //外链
        interlinking_layout.setOnClickListener(view -> {
            // Each share channel logs its own analytics event before it acts.
            MobclickAgent.onEvent(getContext(),"linking_share");
            copysharedLink();
        });

        wechat_layout.setOnClickListener(view -> {
            MobclickAgent.onEvent(getContext(),"wechat_share");
            // Type 0 sends a mini-program card to a chat; type 1 sends a web page to the timeline
            // (see weChatShare).
            weChatShare(0);
        });

        group_layout.setOnClickListener(view -> {
            MobclickAgent.onEvent(getContext(),"circle_share");
            weChatShare(1);
        });

        ercode_layout.setOnClickListener(view -> {
            MobclickAgent.onEvent(getContext(),"ercode_share");
            showQRCode();
        });

        time_limit_text.setOnClickListener(view -> {
            showDatePicker();
        });


    }

    /**
     * 刷新ui
     */
    final void refereshView() {

        // Needs a non-null shareInfo; it rebuilds the password, expiry and role rows from
        // shareInfo and fileInfo and then applies the manager visibility.
        open_file_password.setText(shareInfo.getPassword());

        if (shareInfo.hasPassword()) {
            file_password_switch.setChecked(true);
        } else {
            file_password_switch.setChecked(false);
        }

        // The expiry is in seconds, hence the 1000 multiplier; a value of 0 turns the switch off
        // and empties the text.
        if (fileInfo.getLinkShareExpireTime() > 0L) {
            time_limit_switch.setChecked(true);
            Date date = new Date(fileInfo.getLinkShareExpireTime() * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            time_limit_text.setText(sdf.format(date));
        } else {
            time_limit_switch.setChecked(false);
            time_limit_text.setText("");
        }


        // Marks as selected the roles whose id equals the link's role id; if none match, every
        // role is unselected and the label keeps its previous text.
        for (RoleInfo item : roleInfos) {
            if (item.getRoleId() == shareInfo.getLinkRoleId()) {
                authority_value_text.setText(item.getName());
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }


        if (canManager) {
            canShare(true);
        } else {
            canShare(false);
        }

    }

    /**
     * The parameter shadows the field of the same name; the enabled flags and row visibility
     * follow the argument, not the field.
     */
    private void canShare(boolean canManager) {
        time_limit_switch.setEnabled(canManager);
        time_limit_text.setEnabled(canManager);
        file_password_switch.setEnabled(canManager);

        if (canManager) {
            share_switch_layout.setVisibility(View.VISIBLE);
            file_share_count_layout.setVisibility(View.VISIBLE);
            right_setting_layout.setVisibility(View.VISIBLE);
            time_limit_layout.setVisibility(View.VISIBLE);
            file_password_layout.setVisibility(View.VISIBLE);


            // A non-enterprise user without the high-share right never sees the expiry and
            // password rows, even when they manage the file.
            if (!CommonFunUtil.isEnterprise()) {
                if (!UserCache.getUserRightsResponse().isNetDrive_HighShare()) {
                    time_limit_layout.setVisibility(View.GONE);
                    file_password_layout.setVisibility(View.GONE);
                }
            }


        } else {
            share_switch_layout.setVisibility(View.GONE);
            file_share_count_layout.setVisibility(View.GONE);
            right_setting_layout.setVisibility(View.GONE);
            time_limit_layout.setVisibility(View.GONE);
            file_password_layout.setVisibility(View.GONE);
        }

    }

    private void initHttp() {
        // Asks, with the file's getNewShareAll value, whether a link is open; only an open link
        // leads to refereshHttp, while a closed one needs canShare here because refereshView is
        // never reached.
        NetdrivePresenter.getInstance().isLinkOpenClosed(fileId, fileInfo.getNewShareAll(), new DaoCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isLinkOpen) {
                LinkShareFragment.this.isLinkOpen = isLinkOpen;
                if (LinkShareFragment.this.isLinkOpen) {

                    getActivity().runOnUiThread(() -> {
                        linkshare_switch.setChecked(true);
                        linkshare_content_layout.setVisibility(View.VISIBLE);
                    });

                    // refereshHttp is itself asynchronous and posts its view work to the UI
                    // thread, so it can be called from the callback thread.
                    refereshHttp();
                } else {
                    getActivity().runOnUiThread(() -> {

                        linkshare_switch.setChecked(false);
                        linkshare_content_layout.setVisibility(View.GONE);
                        if (canManager) {
                            canShare(true);
                        } else {
                            canShare(false);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {
                CommonFunUtil.dealWithErrorCode(getContext(), errorCode);
            }
        });

        // Runs alongside the open-state request and fills the visitor counts whatever the link
        // state: contacts.size() gives the registered count and anonymousCount the anonymous one.
        NetdrivePresenter.getInstance().getLinkShareParticipant(fileId, new DaoDoubleCallback<List<Contact>, Integer>() {
            @Override
            public void onSuccess(List<Contact> contacts, Integer anonymousCount) {
                getActivity().runOnUiThread(() -> {
                    zhuce_text.setText(String.format(getString(R.string.A1046), contacts.size()));
                    niming_text.setText(String.format(getString(R.string.A1047), anonymousCount));
                });

            }

            @Override
            public void onFailure(int errorCode) {
                ToastUtil.showMessage(getContext(), getString(R.string.A0588));
            }
        });
    }


    private void showDatePicker() {
        // ca sets the date the picker opens on: the current expiry if one exists, otherwise
        // tomorrow; nextca is always tomorrow and becomes the earliest date that can be picked.
        Calendar ca = Calendar.getInstance();

        Calendar nextca = Calendar.getInstance();
        nextca.add(Calendar.DATE, 1);// 日期加1天是明天


        if (fileInfo.getLinkShareExpireTime() > 0L) {
            ca.setTime(new Date(fileInfo.getLinkShareExpireTime() * 1000L));
        } else {
            ca.add(Calendar.DATE, 1);
        }

        DatePickerDialog dlg = new DatePickerDialog(getContext(), R.style.AppTheme_AppDate, (datePicker, year, month, day) -> {

            // DatePicker months start at 0, hence month + 1: picking month index 2, day 5 builds
            // "year-3-5", which parses to local midnight of that day.
            String date = year + "-" + (month + 1) + "-" + day;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = null;
            try {
                dt = sdf.parse(date);
                // Milliseconds are divided by 1000 because the server and fileInfo keep expiry in
                // seconds.
                NetdrivePresenter.getInstance().setLinkShareExpireTime(fileId, dt.getTime() / 1000, new DaoCallback<Long>() {
                    @Override
                    public void onSuccess(Long expireTime) {
                        //更新fileinfo
                        fileInfo.setLinkShareExpireTime(expireTime);
                        DiskDao.getInstance().setFile(fileInfo);

                        //修改界面ui
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                time_limit_switch.setChecked(true);
                                // Shows the expiry the server returned, not the picked value, so
                                // the text matches what is stored.
                                time_limit_text.setText(sdf.format(new Date(expireTime * 1000L)));
                            }

                        });
                    }


                    @Override
                    public void onFailure(int errorCode) {
                        ToastUtil.showMessage(getContext(), getString(R.string.A0596));
                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DATE));

        // Today and earlier days can't be chosen, so any expiry is at least one day ahead.
        dlg.getDatePicker().setMinDate(nextca.getTime().getTime());

        dlg.show();

    }

    private static String generatePassword() {
        // A random UUID string starts with eight hex digits, so this gives six lowercase hex
        // characters.
        return UUID.randomUUID().toString().substring(0, 6);
    }


    private void copysharedLink() {

        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String shareLink = shareInfo.getShareLink();
        ClipData clipData;
        // The password is copied only when the switch is on and the password text is not empty; it
        // goes after the link, two spaces and a password label.
        if (file_password_switch.isChecked() && !TextUtils.isEmpty(open_file_password.getText().toString()))
            clipData = ClipData.newPlainText("url", shareLink + "  查看密码：" + open_file_password.getText().toString());
        else
            clipData = ClipData.newPlainText("url", shareLink);
        cm.setPrimaryClip(clipData);
        ToastUtil.showMessage(getContext(), getString(R.string.A0065));
    }


    private IWXAPI api;

    private void weChatShare(int type) {

        // A separate handle made from the application context is used only to check that WeChat is
        // installed; the send uses the registered api field.
        IWXAPI checkApi = WXAPIFactory.createWXAPI(getContext().getApplicationContext(), null);
        boolean isWXAppInstalled = checkApi.isWXAppInstalled();
        if (!isWXAppInstalled) {
            if (getContext() != null)
                ToastUtil.showMessage(getContext(), getString(R.string.tip_please_install_wechat));
            return;
        }

        // Type 1 sends a web page with the smaller logo, and its scene expression gives the
        // timeline; the title is the share-title string, a colon and the file name.
        if (type == 1) {
            Bitmap temp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_for_share_lite, null);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getShareLink();
            WXMediaMessage msg = new WXMediaMessage(webpage);

            String title;
            if (type == 0) {
                title = String.format(getString(R.string.A0070), fileInfo.getFileName());

            } else {
                title = getString(R.string.activity_share_title) + ": " + fileInfo.getFileName();

            }
            msg.title = title;
            msg.description = title;
            msg.setThumbImage(temp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for each request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

            api.sendReq(req);
        } else {
            // Any type other than 1 sends a mini-program card, always to a chat session, and
            // carries the link as the web page fallback.
            Bitmap temp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_for_share, null);

            WXMiniProgramObject webpage = new WXMiniProgramObject();
            webpage.webpageUrl = shareInfo.getShareLink();
            webpage.miniprogramType = UrlManager.getMiniptogram_type();
            webpage.userName = "YOUR_MINI_PROGRAM_ID";
            // The mini-program path opens a preview of this file: fileId 42 gives
            // "pages/index/index?do=preview&fid=42".
            webpage.path = "pages/index/index" + "?do=preview&fid=" + fileId;
            WXMediaMessage msg = new WXMediaMessage(webpage);

            String title;
            if (type == 0) {
                title = String.format(getString(R.string.A0070), fileInfo.getFileName());

            } else {
                title = getString(R.string.activity_share_title) + ": " + fileInfo.getFileName();

            }
            msg.title = title;
            msg.description = title;
            msg.setThumbImage(temp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;

            api.sendReq(req);
        }
    }


    private void showQRCode() {
        try {
            // Encodes the share link into a 360-pixel QR bitmap; any exception, including one from
            // a null shareInfo, is caught and printed, and no dialog appears.
            Bitmap qrImage = EncodingHandler.createQRCode(shareInfo.getShareLink(), 360);
            // Returns without a dialog when the fragment no longer has an activity.
            Activity activity = new WeakReference<Activity>(getActivity()).get();
            if (activity == null)
                return;


            final QRCodeDialog.Builder builder = new QRCodeDialog.Builder(activity);
            builder.setMessage(getString(R.string.A0069));
            builder.setQrCodeBitmap(qrImage);

            final QRCodeDialog dlg = builder.create();
            dlg.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新列表数据
     */
    final void refereshHttp() {

        // Fetches the current ShareInfo, replaces shareInfo, repaints through refereshView and
        // rebuilds the role popup from roleInfos, in that order, on the UI thread.
        NetdrivePresenter.getInstance().getShareURL(fileId, new DaoCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo info) {

                shareInfo = info;
                //修改界面ui
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        refereshView();

                        List<StrSelectBean> strSelectBeans = new ArrayList<>();
                        // The popup entries are built in roleInfos order, so a popup position is
                        // also an index into roleInfos.
                        for (RoleInfo item : roleInfos) {
                            StrSelectBean tt = new StrSelectBean();
                            tt.setName(item.getName());
                            tt.setSelect(false);
                            tt.setBeanid(item.getRoleId());
                            strSelectBeans.add(tt);
                        }
                        rightPopupWindow = new RightPopupWindow(getContext(), "权限设置", strSelectBeans,
                                position -> {
                                    // Sends the role at the clicked position; local state changes
                                    // only after the server accepts it.
                                    NetdrivePresenter.getInstance().modifyLinkShareRole(fileId, roleInfos.get(position).getRoleId(), new DaoCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void result) {
                                            //修改界面ui
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {


                                                    rightPopupWindow.dismiss();
                                                    // Records the new role and re-marks the selection
                                                    // flags so that exactly the matching roles are
                                                    // selected.
                                                    shareInfo.setLinkRoleId(roleInfos.get(position).getRoleId());
                                                    authority_value_text.setText(roleInfos.get(position).getName());
                                                    for (RoleInfo item : roleInfos) {
                                                        if (item.getRoleId() == shareInfo.getLinkRoleId()) {
                                                            authority_value_text.setText(item.getName());
                                                            item.setSelected(true);
                                                        } else {
                                                            item.setSelected(false);
                                                        }
                                                    }
                                                    Log.d("Linkshare", "modify linkshare role succeed");
                                                }
                                            });

                                        }

                                        @Override
                                        public void onFailure(int errorCode) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On failure the popup only closes; the label and
                                                    // flags keep the previous role.
                                                    rightPopupWindow.dismiss();
                                                    Log.d("Linkshare", "modify linkshare failed");
                                                }
                                            });

                                        }
                                    });
                                });

                    }
                });


            }

            @Override
            public void onFailure(int errorCode) {
                CommonFunUtil.dealWithErrorCode(getContext(), errorCode);
                // If no ShareInfo has ever loaded, the content is hidden and the main switch
                // disabled, because every row and share action needs shareInfo.
                if (shareInfo == null) {
                    getActivity().runOnUiThread(() -> {
                        linkshare_content_layout.setVisibility(View.GONE);
                        linkshare_switch.setEnabled(false);
                    });
                }
            }
        });
    }


}
