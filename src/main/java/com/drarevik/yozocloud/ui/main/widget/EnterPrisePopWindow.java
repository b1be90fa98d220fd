/*
 * Shows a dimmed dialog that lists the enterprises tied to a phone and password, and logs in to
 * the one tapped. The constructor builds the dialog, then initView starts an asynchronous fetch
 * into enterPriseListInfos; the adapter holds that same list, so notifyDataSetChanged is enough to
 * redraw it. A tap hides the dialog, shows the shared progress dialog and calls the enterprise
 * single sign-on login. On success it connects the PomeloClient session and opens the main screen;
 * on failure it closes the progress dialog and shows this dialog again. pictureCodeShow is a
 * separate entry point that checks an image captcha.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.enterprise.EnterPriseInfoList;
import com.drarevik.yozocloud.model.main.EnterPriseListInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.main.adapter.EnterPriseSelectAdapter;
import com.drarevik.yozocloud.ui.me.widget.VerificationDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnterPrisePopWindow {
    private Context context;
    private Dialog dialog;
    private RecyclerView enterpriselistRecycleView;
    private EnterPriseSelectAdapter enterPriseSelectAdapter;
    private String password,phone;
    /**
     * The adapter holds this list by reference, so it must be changed in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<EnterPriseListInfo> enterPriseListInfos = new ArrayList<>();

    private int mistakenCount = 0;
    private String pictureCode;
    /**
     * Holds the last code typed into the captcha dialog; it starts empty and is overwritten each
     * time the dialog's right button is pressed.
     */
    private String pictrueCode_password = "";

    public EnterPrisePopWindow(Context context, String password, String phone) {
        this.context = context;
        this.password=password;
        this.phone=phone;
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        //设置Dialog的大小和背景变暗
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window is 90% of the screen each way, e.g. a 1080×2340 screen gives a 972×2106
        // dialog.
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        layoutParams.height = (int) (dm.heightPixels * 0.9);
        // Assigning flags replaces any earlier window flags with FLAG_DIM_BEHIND alone; with
        // dimAmount 0.5 the content behind is darkened by half.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(layoutParams);
        // The content view must be set before initView, because findViewById on the dialog only
        // finds views after that.
        dialog.setContentView(R.layout.enterprisepopwindow);
        // initView must run before initlistener, since the click listener is attached to the
        // adapter created in initView.
        initView();
        initlistener();

    }

    private void initView() {
        enterpriselistRecycleView = dialog.findViewById(R.id.enterpriselist);
        enterpriselistRecycleView.setLayoutManager(new LinearLayoutManager(context));
        enterPriseSelectAdapter = new EnterPriseSelectAdapter(context, R.layout.item_enterpriselist, enterPriseListInfos);
        enterpriselistRecycleView.setAdapter(enterPriseSelectAdapter);
        // The request is asynchronous, so the list stays empty until onSuccess fills it.
        initData();
    }

    private void initlistener() {

        enterPriseSelectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The progress dialog shown next is closed once the session connects or the login fails.
                dismiss();
                ProgressDialogWork.getInstance(context)
                        .showProgressDialog("登录", "加载中");
                // The id is concatenated with an empty string to get its String form. position
                // indexes enterPriseListInfos, which is also the adapter's data.
                onLogin(enterPriseListInfos.get(position).getId()+"", phone, password);


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });


    }

    private void initData() {
        UserPresenter.getEnterPriseList(password, phone, new DaoCallback<EnterPriseInfoList>() {
            @Override
            public void onSuccess(EnterPriseInfoList enterPriseInfoList) {
                // Clearing first makes a repeated load replace the entries rather than append to
                // them.
                enterPriseListInfos.clear();
                for (EnterPriseListInfo enterPriseListInfo : enterPriseInfoList.getEnterPriseListInfos()) {
                    enterPriseListInfos.add(enterPriseListInfo);
                }
                enterPriseSelectAdapter.notifyDataSetChanged();
                Log.v("企业列表成功","企业列表成功");
            }

            @Override
            public void onFailure(int status) {
                // On failure the list is left as it was, which is empty on first load, and nothing
                // is shown to the user.
                Log.v("企业列表失败","企业列表失败");
            }
        });

    }


    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }


    private void onLogin(String enterprise_id, String account, String userPassword) {

        UserPresenter.ssoEnterPriseLogin(enterprise_id, account, userPassword, new DaoCallback<MolaUser>() {
            @Override
            public void onSuccess(MolaUser s) {
                Log.v("1111","11111");
                // Closing the progress dialog and opening the main screen both wait for the
                // session connection, not just for the login reply.
                PomeloClient.getInstance().ConnectSession(context, new PomeloClient.OnConnectedCallback() {
                    @Override
                    public void onConnected() {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        CommonFunUtil.showMainActivity();

                    }
                });

            }

            @Override
            public void onFailure(int status) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                // Shows this same dialog again, with its already loaded list, so another
                // enterprise can be picked.
                show();
            }
        });
    }

    /**
     * The left button only closes the captcha dialog. The right button sends the typed code to be
     * checked and closes the dialog on success.
     */
    public void pictureCodeShow() {
        VerificationDialog verificationDialog = new VerificationDialog(context);
        verificationDialog.setLeftListener(v->verificationDialog.dismiss());
        verificationDialog.setRightListener(v->{
            MobclickAgent.onEvent(context,"imagecheck_btn");
            pictrueCode_password = verificationDialog.getCode();
            UserPresenter.ssoTestCaptaha(pictrueCode_password, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void s) {
                    verificationDialog.dismiss();
                }

                @Override
                public void onFailure(int status) {
                    // The error text comes from the shared ERROR_MSG. The dialog's getValidateCode
                    // is called next, and ERROR_MSG is then reset to empty so a later reader does
                    // not see this message again.
                    verificationDialog.getPicture_mistake().setVisibility(View.VISIBLE);
                    verificationDialog.getPicture_mistake().setText(NetdrivePresenter.ERROR_MSG.get());
                    verificationDialog.getValidateCode();
                    NetdrivePresenter.ERROR_MSG.set("");
                }
            });
        });
        verificationDialog.show();
    }



}
