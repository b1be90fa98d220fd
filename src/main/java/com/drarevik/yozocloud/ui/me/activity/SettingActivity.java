/*
 * Runs the settings screen, which holds a Wi-Fi-only switch stored in the default
 * SharedPreferences, a version check, cache clearing and a link to notification settings. initData
 * loads the switch state, shows the version name, subscribes to a sticky RxBus tag and starts a
 * silent update check through AppUpdateUtils with a UserCloudPresenter. The presenter reports
 * version results to an IUserCloudAdapter, but only while attached, which happens between onResume
 * and onPause. initData must have created the presenter and adapter before onResume runs.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.network.presenter.UserCloudPresenter;
import com.drarevik.yozocloud.network.presenter.adapter.IUserCloudAdapter;
import com.drarevik.yozocloud.ui.me.util.AppUpdateUtils;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.CommonDialog;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置模块
 */
public class SettingActivity extends BaseActivity {

    private  Switch wifiSwitch;
    private UserCloudPresenter mUserPresenter;
    private RelativeLayout  check_version_layout,clear_cache_layout,push_set_layout;
    private TextView version_text;
    private ImageView new_version_image;

    /**
     * Receives onVersionInformation from mUserPresenter. It toggles the new-version marker and
     * shows a toast when no update exists.
     */
    private IUserCloudAdapter mIUserCloudAdapter;



    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching in onResume and detaching in onPause means version results arriving while the
        // screen is paused do not reach mIUserCloudAdapter.
        mUserPresenter.attachView(mIUserCloudAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        mUserPresenter.detachView();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        wifiSwitch = findViewById(R.id.wifiSwitch);
        check_version_layout = findViewById(R.id.check_version_layout);
        clear_cache_layout = findViewById(R.id.clear_cache_layout);
        push_set_layout = findViewById(R.id.push_set_layout);
        version_text = findViewById(R.id.version_text);
        new_version_image = findViewById(R.id.new_version_image);
    }

    @Override
    public void initData() {
        // Reads the same "ONLY_WIFI_IS_OPEN" key that the switch listener writes, with false as
        // the default when it was never set.
        boolean ONLY_WIFI_IS_OPEN=YoZoApplication.getDefaultPreference().getBoolean("ONLY_WIFI_IS_OPEN", false);
        wifiSwitch.setChecked(ONLY_WIFI_IS_OPEN);

        registerRxBus();

        version_text.setText(CommonFunUtil.getVersionName());

        mUserPresenter = new UserCloudPresenter(this);

        mIUserCloudAdapter = new IUserCloudAdapter(){
            @Override
            public void onVersionInformation(String info, boolean hasNewVersion) {
                super.onVersionInformation(info, hasNewVersion);
                // A false result hides the marker and shows the toast, on silent checks as well as
                // manual ones.
                if (hasNewVersion){
                    new_version_image.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.showMessage(mContext,"当前已是最新版本~");
                    new_version_image.setVisibility(View.GONE);

                }
            }
        };

        // Automatic checks pass false here and in the RxBus callback. Only the version-row click
        // passes true.
        AppUpdateUtils.getInstance().update(this,mUserPresenter,false);

    }

    @Override
    public void initEvent() {
        wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences mSharedPre= YoZoApplication.getDefaultPreference();
            SharedPreferences.Editor mEditor = mSharedPre.edit();
            mEditor.putBoolean("ONLY_WIFI_IS_OPEN", isChecked);
            // apply writes the preference asynchronously. The in-memory value is updated at once,
            // so a later getBoolean sees it.
            mEditor.apply();
        });

        check_version_layout.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "update");
            AppUpdateUtils.getInstance().update(this,mUserPresenter,true);
        });

        clear_cache_layout.setOnClickListener(view -> {
            //清除缓存
            showClearCache();
        });

        push_set_layout.setOnClickListener(view -> {
            Intent intent = new Intent(this,NotifySettingActivity.class);
            startActivity(intent);
        });

        version_text.setText(CommonFunUtil.getVersionName());
    }

    /**
     * 弹框清除缓存
     */
    private void showClearCache() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.A0527));
        dialog.setLeftBtnText("取消");
        dialog.setRightBtnText("确定");
        dialog.setRightListener(v -> {
            // Dismisses the dialog before clearing the cache. The boolean returned by clearCache
            // picks the success or failure toast.
            dialog.dismiss();

            if (CommonFunUtil.clearCache()){
                ToastUtil.showMessage(SettingActivity.this,getString(R.string.A0529));
            }else {
                ToastUtil.showMessage(SettingActivity.this,getString(R.string.A0530));
            }
        });

        dialog.show();
    }



    private void registerRxBus(){
        // A sticky subscription also delivers the last event posted before subscribing, so an
        // earlier "THE_LAST_VERSIONTAG" post triggers one more silent update check when this
        // screen opens.
        RxBus.getDefault().subscribeSticky(this, "THE_LAST_VERSIONTAG", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String labelTextString) {
                AppUpdateUtils.getInstance().update(SettingActivity.this,mUserPresenter,false);
            }
        });


    }
}
