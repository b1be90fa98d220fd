/*
 * Shows the "me" tab: avatar, name, login account, membership badge and storage usage, plus menu
 * rows that open the related activities. initData runs on every onResume and fetches usage either
 * as enterprise member info or as a personal quota. Each fetch result is posted to the UI thread
 * and rendered by configSpaceInfo. initData also subscribes to the sticky "UPDATE_CLOUDDISK" RxBus
 * event, which repeats the same fetch, and onDestroy removes that subscription. Scrolling past
 * half the header switches the title bar to a white background showing the user name.
 */
package com.drarevik.yozocloud.ui.me.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.EnterPriseMemberInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.QuotaInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.enterprise.activity.EnterpriseInfoActivity;
import com.drarevik.yozocloud.ui.me.activity.AboutActivity;
import com.drarevik.yozocloud.ui.me.activity.DownLoadActivity;
import com.drarevik.yozocloud.ui.me.activity.EntUserActivity;
import com.drarevik.yozocloud.ui.me.activity.FeedBackActivity;
import com.drarevik.yozocloud.ui.me.activity.MyFocusFileActivity;
import com.drarevik.yozocloud.ui.me.activity.MyTagActivity;
import com.drarevik.yozocloud.ui.me.activity.RecycleBinActivity;
import com.drarevik.yozocloud.ui.me.activity.SettingActivity;
import com.drarevik.yozocloud.ui.me.activity.UserInfoActivity;
import com.drarevik.yozocloud.ui.me.widget.MyScrollView;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * me fragment
 */
public class MeFragment extends BaseFragment {

    private RelativeLayout fragment_layout;
    private MyScrollView me_scrollview;

    private ImageView user_head_image, blur_image;
    private TextView user_name;
    private TextPaint user_name_paint;
    private LinearLayout rl_my_info;
    private TextView usespace_text;

    private LinearLayout enterpriseInfoLayout;
    private LinearLayout setting_layout;
    private LinearLayout idea;
    private LinearLayout about;
    private LinearLayout recycle_bin;

    /**
     * Seeded from UserCache in initData but not rendered there. Only the fetch callbacks replace
     * it and pass it to configSpaceInfo.
     */
    private QuotaInfo mQuotaInfo;

    private TextView title_name;

    private LinearLayout my_download_layout;
    private LinearLayout myfocusfile;
    private LinearLayout my_tag_layout;
    private ImageView member_right_image;
    private TextView user_loginaccount;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        fragment_layout = (RelativeLayout) rootView.findViewById(R.id.fragment_layout);
        blur_image = rootView.findViewById(R.id.blur_image);
        user_head_image = rootView.findViewById(R.id.user_head_image);
        user_name = rootView.findViewById(R.id.user_name);
        user_name_paint = user_name.getPaint();
        // Fake bold is set on the TextView's own paint, so the name is drawn bold without changing
        // the typeface.
        user_name_paint.setFakeBoldText(true);
        rl_my_info = rootView.findViewById(R.id.rl_my_info);
        usespace_text = rootView.findViewById(R.id.usespace_text);
        setting_layout = rootView.findViewById(R.id.ll_setting);
        about = rootView.findViewById(R.id.about);
        me_scrollview = rootView.findViewById(R.id.me_scrollview);
        idea = rootView.findViewById(R.id.idea);
        recycle_bin = rootView.findViewById(R.id.recycle_bin);
        enterpriseInfoLayout = rootView.findViewById(R.id.more_enterpriseinfo_layout);
        title_name = rootView.findViewById(R.id.title_name);
        my_tag_layout = rootView.findViewById(R.id.my_tag_layout);
        my_download_layout = rootView.findViewById(R.id.my_download_layout);
        myfocusfile = rootView.findViewById(R.id.myfocusfile);
        user_loginaccount = rootView.findViewById(R.id.user_loginaccount);
        member_right_image = rootView.findViewById(R.id.member_right_image);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        mQuotaInfo = UserCache.getQuotaInfo();
        // Enterprise accounts read usage from member info, which also sets the user's permission;
        // other accounts request the quota directly.
        if (CommonFunUtil.isEnterprise()) {

            initUserEnterpriseMemberInfo();

        } else {
            getSpaceDetail();
        }
        // initData also runs from onResume, so the previous subscription is removed before
        // subscribing again. The sticky subscription also receives an UPDATE_CLOUDDISK posted earlier.
        registerRxBus();

        //设置用户头像
        RxGlideUtil.loadTransformImageView(getContext(), UrlManager.getBase_url_sso() + UserManager.getInstance().getCurrentUser().getAvatar(), blur_image);
        // Both images load the same URL, the SSO base URL joined with the user's avatar path. The
        // round head image uses the default head icon both while loading and on error.
        RxGlideUtil.loadGlideRoundImageView(getContext(), UrlManager.getBase_url_sso() + UserManager.getInstance().getCurrentUser().getAvatar(), user_head_image,
                R.mipmap.icon_default_head, R.mipmap.icon_default_head);

        //设置用户名
        user_name.setText(UserManager.getInstance().getCurrentUser().getName());

        //团队信息
        if (CommonFunUtil.isEnterprise()) {
            enterpriseInfoLayout.setVisibility(View.VISIBLE);
            my_tag_layout.setVisibility(View.VISIBLE);
        } else {
            enterpriseInfoLayout.setVisibility(View.GONE);
            my_tag_layout.setVisibility(View.GONE);

        }

        // Account text priority: the account name, then the phone number, then a fixed label
        // chosen by the cached login type. "wechat" gets one label, and any other type gets the
        // other.
        if (UserManager.getInstance().getCurrentUser().getAcount() != null) {
            user_loginaccount.setText(UserManager.getInstance().getCurrentUser().getAcount());
        } else if (UserManager.getInstance().getCurrentUser().getPhone() != null) {
            user_loginaccount.setText(UserManager.getInstance().getCurrentUser().getPhone());
        } else if (UserCache.getLoginUserType().equals("wechat")) {
            user_loginaccount.setText("通过微信账号登录");
        } else {
            user_loginaccount.setText("通过钉钉账号登录");
        }

        // The badge is made visible again on each run because a previous run may have hidden it.
        // Only the first membership's label is used. Three known labels map to icons, and any
        // other label hides the badge. With no memberships the badge keeps its previous image.
        member_right_image.setVisibility(View.VISIBLE);
        MolaUser molaUser = UserManager.getInstance().getCurrentUser();
        if (molaUser != null && molaUser.getMemberships() != null && !molaUser.getMemberships().isEmpty()) {
            String membershipLabelX = molaUser.getMemberships().get(0).getMembershipLabelX();
            if (membershipLabelX.equals("注册会员")) {
                member_right_image.setImageResource(R.mipmap.icon_member_rights3);
            } else if (membershipLabelX.equals("永中会员")) {
                member_right_image.setImageResource(R.mipmap.icon_member_rights1);
            } else if (membershipLabelX.equals("超级会员")) {
                member_right_image.setImageResource(R.mipmap.icon_member_rights2);
            } else {
                member_right_image.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void initEvent() {
        // Records a "userinfo" analytics event, then opens the enterprise or personal profile
        // screen matching the account type.
        rl_my_info.setOnClickListener(view -> {
            MobclickAgent.onEvent(getContext(), "userinfo");
            if (CommonFunUtil.isEnterprise()) {
                startActivity(new Intent(getContext(), EntUserActivity.class));
            } else {
                startActivity(new Intent(getContext(), UserInfoActivity.class));
            }

        });

        about.setOnClickListener(view -> showAboutActivity());

        enterpriseInfoLayout.setOnClickListener(view -> startActivity(new Intent(getContext(), EnterpriseInfoActivity.class)));

        idea.setOnClickListener(view -> startActivity(new Intent(getContext(), FeedBackActivity.class)));

        recycle_bin.setOnClickListener(view -> showRecycleBinActivity());

        setting_layout.setOnClickListener(view -> startActivity(new Intent(getContext(), SettingActivity.class)));

        me_scrollview.setOnScrollListener(scrollY -> {
            // The threshold is half the header height. With a 400px header, scrolling beyond 200px
            // sets the white background, shows the name and whitens the status bar. The status bar
            // is only recolored on API 21 and above.
            if (scrollY > rl_my_info.getHeight() / 2) {
                title_name.setText(UserManager.getInstance().getCurrentUser().getName());
                fragment_layout.setBackgroundColor(getResources().getColor(R.color.color_white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getActivity().getWindow().setStatusBarColor(Color.WHITE);
                }
            } else {
                title_name.setText("");
                fragment_layout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        });

        my_download_layout.setOnClickListener(view -> startActivity(new Intent(getContext(), DownLoadActivity.class)));

        myfocusfile.setOnClickListener(view -> startActivity(new Intent(getContext(), MyFocusFileActivity.class)));

        my_tag_layout.setOnClickListener(view -> startActivity(new Intent(getContext(), MyTagActivity.class)));

    }

    private void showRecycleBinActivity() {
        Intent intent = new Intent(getContext(), RecycleBinActivity.class);
        startActivity(intent);
    }

    private void showAboutActivity() {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        startActivity(intent);
    }

    private void configSpaceInfo(QuotaInfo quotaInfo) {
        // Without quota data, a fixed placeholder string is shown instead.
        if (quotaInfo == null) {
            usespace_text.setText(getString(R.string.A1075));
            return;
        }
        String used = CommonFunUtil.sizeToString(quotaInfo.getUsed());
        String total;
        // The enterprise total is scaled by 1024×1024 while the used amount is not. A total of
        // 10240 becomes 10,737,418,240 before formatting, and the long literals keep the product
        // from overflowing int.
        if (CommonFunUtil.isEnterprise())
            total = CommonFunUtil.sizeToString(quotaInfo.getTotal() * 1024L * 1024L);
        else
            total = CommonFunUtil.sizeToString(quotaInfo.getTotal());
        // A zero total shows only the used amount, so no "/0" is displayed.
        if (quotaInfo.getTotal() == 0)
            usespace_text.setText(used);
        else
            usespace_text.setText(used
                    + "/" + total);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initData here refreshes profile and usage after returning from any opened
        // screen.
        initData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the subscription made in registerRxBus.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //获取我的空间信息
    private void getSpaceDetail() {

        // On success, the quota is stored in the field and in UserCache. The render is posted
        // through the view, so it runs on the UI thread even if the callback does not. On failure
        // the code only logs, and the previous text stays.
        NetdrivePresenter.getInstance().getQuota(new DaoCallback<QuotaInfo>() {
            @Override
            public void onSuccess(QuotaInfo data) {

                mQuotaInfo = data;
                UserCache.setQuotaInfo(data);
                usespace_text.post(new Runnable() {
                    @Override
                    public void run() {
                        configSpaceInfo(mQuotaInfo);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                Log.e("getQuota", "failed errorCode=" + errorCode);
            }
        });
    }

    private void initUserEnterpriseMemberInfo() {
        NetdrivePresenter.getInstance().getUserEnterpriseMemberInfo(UserManager.getCurrentUserId(), new DaoCallback<EnterPriseMemberInfo>() {
            @Override
            public void onSuccess(EnterPriseMemberInfo enterPriseMemberInfo) {

                // The member's permission is copied onto the cached current user before the quota
                // is built. The fourth QuotaInfo argument is fixed at 0L.
                UserManager.getInstance().getCurrentUser().setEnterprisePemission(enterPriseMemberInfo.getPermission());
                mQuotaInfo = new QuotaInfo(enterPriseMemberInfo.getSpaceLimit(), enterPriseMemberInfo.getUsedSpace(),
                        enterPriseMemberInfo.getUsedSpaceHome(), 0L, enterPriseMemberInfo.getUsedSpaceTeam());
                usespace_text.post(new Runnable() {
                    @Override
                    public void run() {
                        configSpaceInfo(mQuotaInfo);
                    }
                });
            }

            // On failure nothing changes: the usage text keeps its last value.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    private void registerRxBus() {
        RxBus.getDefault().unregister(this);
        // The event's string payload is ignored. The handler repeats initData's
        // enterprise/personal branch, so only the usage figures are refreshed.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_CLOUDDISK", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                if (CommonFunUtil.isEnterprise()) {
                    initUserEnterpriseMemberInfo();
                } else {
                    getSpaceDetail();
                }
            }
        });
    }
}
