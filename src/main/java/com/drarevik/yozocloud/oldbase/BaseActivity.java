/*
 * Common activity base: it swallows fast repeated touches, pins font scale to the default,
 * installs a centred custom action-bar title with an optional subtitle, and tracks itself in
 * ActivityCollectorUtil between onCreate and onDestroy. It also wraps runtime permission requests:
 * requestPermission stores one RequestCallback, answers already-granted permissions at once and
 * leaves the rest to onRequestPermissionsResult. Loading and alert dialogs are held in fields and
 * closed in onDestroy, while MobclickAgent and PushAgent are notified on lifecycle events.
 */
package com.drarevik.yozocloud.oldbase;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.rxbus.RxBus;
import com.google.android.material.snackbar.Snackbar;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.util.FastClickUtil;
import com.drarevik.yozocloud.utils.ActivityCollectorUtil;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set in initActionBarTitle during onCreate; setTitle and setSubTitle use these views, so
     * calling them before onCreate throws NullPointerException.
     */
    private TextView titleTextView;
    private TextView subtitleTextView;

    /**
     * Built lazily by getAlert and reset by dismissAlert, so at most one alert exists per activity
     * at a time.
     */
    private AlertDialog alert = null;

    protected ProgressDialog progressDialog;
    /**
     * Holds only the latest callback: a second requestPermission before the first result arrives
     * replaces it, and the pending result then goes to the newer callback.
     */
    public RequestCallback mRequestCallback;//反馈请求结果回调

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press that starts a gesture is tested; returning true consumes it, so no view
        // sees that touch when FastClickUtil reports a fast click.
        if (event.getAction() == MotionEvent.ACTION_DOWN && FastClickUtil.isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Resources getResources() {//使用默认配置，忽略系统字体缩放
        // Runs on every getResources call, so a font-scale change from the system is undone the
        // next time any resource is read.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }

    public AlertDialog getAlert() {
        if (alert == null) {
            alert   = new AlertDialog.Builder(BaseActivity.this).create();
        }
        return alert;
    }

    public void dismissAlert() {
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the version check; it makes
        // the status-bar icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        Log.v("BaseActivity", getClass().getSimpleName());

        // Paired with removeActivity in onDestroy.
        ActivityCollectorUtil.addActivity(this);
        if (getSupportActionBar() != null) {
            // The later setElevation(0) overrides this, leaving the bar flat on a white
            // background.
            getSupportActionBar().setElevation(3);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
            int myColor= Color.parseColor("#FFFFFF");
            ColorDrawable backColor=new ColorDrawable(myColor);
            getSupportActionBar().setBackgroundDrawable(backColor);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        initActionBarTitle();
        // Created here, after super.onCreate; the title/content variants of showProgressDialog
        // skip the null check, so they need onCreate to have run.
        progressDialog = new ProgressDialog(this);
        PushAgent.getInstance(this).onAppStart();
    }

    private void initActionBarTitle() {
        // The layout is inflated and its TextViews found before the action-bar check, so setTitle
        // still works in activities without an action bar.
        View actionBarLayout = LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
        titleTextView = actionBarLayout.findViewById(R.id.action_bar_titleTV);
        titleTextView.setTextSize(16);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        subtitleTextView = actionBarLayout.findViewById(R.id.action_bar_subtitleTV);

        if (getSupportActionBar() == null)
            return;

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(actionBarLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
        // The first setCustomView attaches the view so it carries ActionBar.LayoutParams; the
        // gravity is then rewritten and set again. Example: a vertical bit such as CENTER_VERTICAL
        // is kept, while the horizontal bits are cleared and replaced by CENTER_HORIZONTAL.
        ActionBar.LayoutParams layoutParams1 = (ActionBar.LayoutParams) actionBarLayout.getLayoutParams();
        layoutParams1.gravity = (layoutParams1.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
        getSupportActionBar().setCustomView(actionBarLayout, layoutParams1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the keyboard before normal back handling; the item is still passed
        // to super.
        if (item.getItemId() == android.R.id.home) {
            hideInput();
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onDestroy() {
        //activity销毁关闭弹窗
        dismissAlert();
        // The alert is dismissed before super.onDestroy; afterwards this activity's RxBus
        // registration is dropped and a loading dialog still showing is cancelled.
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
        RxBus.getDefault().unregister(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void setStatusBarColor() {
        // Window.setStatusBarColor needs API 21.
        Window window = getWindow();
        //修改状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.color_gray_content));
    }


    //设置actionbar的标题内容
    public void setTitle(CharSequence title) {
        // The base title is kept in sync, while the visible text comes from the custom title view.
        super.setTitle(title);
        titleTextView.setText(title);
    }

    protected void setSubTitle(CharSequence subTitle) {
        // Null or an empty String uses GONE, so the subtitle takes no space in the layout.
        if (subTitle == null || subTitle.equals("")) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(subTitle);
        }
    }

    //请求权限，已授予的权限直接回调
    public void requestPermission(int requestCode, RequestCallback callback, String... permission) {
        // With no permissions or no callback the call ends with no request and no callback.
        if (permission == null || permission.length == 0 || callback == null) {
            return;
        }

        mRequestCallback = callback;

        ArrayList<String> needRequestPermissionList = new ArrayList<>();
        ArrayList<String> alReadyRequestPermissionList = new ArrayList<>();
        // Example: CAMERA and RECORD_AUDIO with CAMERA already granted shows the system dialog for
        // RECORD_AUDIO only and calls requestPermissionGranted with CAMERA right away;
        // RECORD_AUDIO's outcome comes later through onRequestPermissionsResult, so one request
        // can yield two granted callbacks.
        for (String per : permission) {

            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(per);

            } else {
                alReadyRequestPermissionList.add(per);
            }
        }
        if (needRequestPermissionList.size() != 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), requestCode);
        }
        if (alReadyRequestPermissionList.size() != 0) {
            // Runs synchronously, before the user answers any dialog started above.
            mRequestCallback.requestPermissionGranted(requestCode, alReadyRequestPermissionList.toArray(new String[alReadyRequestPermissionList.size()]));
        }

        return;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (mRequestCallback == null) {
            return;
        }

        // An empty result array, as when the request is interrupted, leaves the callback stored
        // for a later result.
        if (grantResults.length == 0) {
            return;
        }

        ArrayList<String> needRequestPermissionList = new ArrayList<>();
        ArrayList<String> alReadyRequestPermissionList = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result; despite their names, the first list collects granted permissions and the second
        // denied ones.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permissions[i]);
            } else {
                alReadyRequestPermissionList.add(permissions[i]);
            }
        }

        // Cleared before the calls so that each callback handles at most one result, while a
        // callback stored by a request made inside them is kept.
        RequestCallback callback = mRequestCallback;
        mRequestCallback = null;

        if (needRequestPermissionList.size() != 0) {
            callback.requestPermissionGranted(requestCode, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]));
        }
        if (alReadyRequestPermissionList.size() != 0) {
            // No view is passed, so the default requestPermissionDenied returns without a message;
            // a subclass override decides what to show.
            callback.requestPermissionDenied(null, requestCode, alReadyRequestPermissionList.toArray(new String[alReadyRequestPermissionList.size()]));
        }
    }

    //权限请求结束的回调
    public abstract class RequestCallback {
        //开启权限回调的方法
        protected abstract void requestPermissionGranted(int requestCode, String... permission);

        //权限拒绝回调的方法
        protected void requestPermissionDenied(View view, int requestCode, String... permission) {
            // Inner class, so getString below resolves against the enclosing activity; without a
            // view to anchor the Snackbar nothing is shown.
            if (view == null || permission == null) return;

            // The message is the A0A001 prefix, one piece per recognised permission and the A0010
            // suffix; e.g. [CAMERA, READ_SMS] gives A0A001 + A0A005 + A0009 + A0010, unlisted
            // permissions add nothing, and the two contacts permissions and READ_PHONE_STATE each
            // append A0006.
            String errMsg = getString(R.string.A0A001);
            for (String s : permission) {
                switch (s) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        errMsg = errMsg + getString(R.string.A0A002);
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        errMsg = errMsg + getString(R.string.A0A003);
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        errMsg = errMsg + getString(R.string.A0A004);
                        break;
                    case Manifest.permission.CAMERA:
                        errMsg = errMsg + getString(R.string.A0A005);
                        break;
                    case Manifest.permission.READ_CONTACTS:
                        errMsg = errMsg + getString(R.string.A0006);
                        break;
                    case Manifest.permission.WRITE_CONTACTS:
                        errMsg = errMsg + getString(R.string.A0006);
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        errMsg = errMsg + getString(R.string.A0006);
                        break;
                    case Manifest.permission.CALL_PHONE:
                        errMsg = errMsg + getString(R.string.A0007);
                        break;
                    case Manifest.permission.READ_CALL_LOG:
                        errMsg = errMsg + getString(R.string.A0008);
                        break;
                    case Manifest.permission.READ_SMS:
                        errMsg = errMsg + getString(R.string.A0009);
                        break;
                    default:
                        break;
                }
            }
            errMsg = errMsg + getString(R.string.A0010);

            Snackbar.make(view, errMsg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示loading弹窗
     */
    public void showProgressDialog() {
        // Skipped while the dialog is already visible; off the main thread the text and show calls
        // are posted with runOnUiThread, since dialogs must be touched on the UI thread.
        if (progressDialog != null && !progressDialog.isShowing()) {
            if(CommonFunUtil.isInMainThread()) {
                progressDialog.setTitle(getString(R.string.A0011));
                progressDialog.setMessage(getString(R.string.A0012));
                progressDialog.show();
            }
            else {
                runOnUiThread(()-> {
                    progressDialog.setTitle(getString(R.string.A0011));
                    progressDialog.setMessage(getString(R.string.A0012));
                    progressDialog.show();
                });
            }

        }
    }

    /**
     * Same as the no-argument version, and canDismiss sets whether a tap outside the dialog
     * cancels it.
     */
    public void showProgressDialog(boolean canDismiss) {

        if (progressDialog != null && !progressDialog.isShowing()) {
            if(CommonFunUtil.isInMainThread()) {
                progressDialog.setTitle(getString(R.string.A0011));
                progressDialog.setMessage(getString(R.string.A0012));
                progressDialog.setCanceledOnTouchOutside(canDismiss);
                progressDialog.show();
            }
            else {
                runOnUiThread(()-> {
                    progressDialog.setTitle(getString(R.string.A0011));
                    progressDialog.setMessage(getString(R.string.A0012));
                    progressDialog.setCanceledOnTouchOutside(canDismiss);
                    progressDialog.show();
                });
            }

        }
    }
    public void showProgressDialog(String title, String content) {


        // No null or isShowing check here: calling while the dialog is visible just replaces its
        // title and message.
        if(CommonFunUtil.isInMainThread()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(content);
            progressDialog.show();
        }
        else {
            runOnUiThread(()-> {
                progressDialog.setTitle(title);
                progressDialog.setMessage(content);
                progressDialog.show();
            });
        }
    }

    public void showProgressDialog(String title, String content, boolean canDismiss) {
        if(CommonFunUtil.isInMainThread()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(content);
            progressDialog.setCanceledOnTouchOutside(canDismiss);
            progressDialog.show();
        }
        else {
            runOnUiThread(()-> {
                progressDialog.setTitle(title);
                progressDialog.setMessage(content);
                progressDialog.setCanceledOnTouchOutside(canDismiss);
                progressDialog.show();
            });
        }
    }

    /**
     * cancel also fires any OnCancelListener set on the dialog, unlike dismiss.
     */
    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Pairs with the MobclickAgent.onPause call in onPause.
        super.onResume();

        //友盟分析
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the activity leaves the foreground.
        hideInput();
        //友盟分析
        MobclickAgent.onPause(this);
    }




    /**
     * Null until onCreate has inflated the title layout.
     */
    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }


    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists, in which case nothing
        // is done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
