/*
 * Settings screen with three rows that each open one page through ServiceOrPrivacy: the about,
 * service and privacy pages.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private LinearLayout about;
    private LinearLayout service;
    private LinearLayout primy;
    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        about=findViewById(R.id.about);
        service=findViewById(R.id.service);
        primy=findViewById(R.id.primy);

    }

    /**
     * Nothing needs loading, since the screen only holds fixed rows.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The rows are only non-null once initView has assigned them, so this wiring depends on
        // initView running first.
        about.setOnClickListener(v->showAbout());
        service.setOnClickListener(v->showService());
        primy.setOnClickListener(v->showPrivacy());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    private void showAbout() {
        ServiceOrPrivacy.showAbout(this);
    }
    private void showService() {
        ServiceOrPrivacy.showService(this);
    }
    private void showPrivacy() {
        ServiceOrPrivacy.showPrivacy(this);
    }
}
