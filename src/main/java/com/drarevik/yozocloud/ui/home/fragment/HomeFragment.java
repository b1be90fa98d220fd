/*
 * Hosts a two-page ViewPager under two tab headers, plus a search entry and a message entry that
 * each open an activity. currentFlag holds the selected page index, 0 or 1, and is shared by the
 * tab click handlers, the page-change listener and the EventBus handler. Each of these writes it
 * before or while changing pages, so the listener can tell a new page from one already chosen and
 * log each switch once. The fragment also takes search-button visibility and a swipe flag from
 * RxBus, posts the selected tab on RxBus, and returns to the first page on one sticky EventBus
 * message.
 */
package com.drarevik.yozocloud.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity;
import com.drarevik.yozocloud.ui.home.adapter.HomeFragmentAdapter;
import cn.renvotor.MessageEvent;
import com.drarevik.yozocloud.ui.home.widget.CustomScrollViewPager;
import com.drarevik.yozocloud.ui.message.activity.MessageActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件页面
 * */
public class HomeFragment extends BaseFragment {
    private RelativeLayout fragment_layout;
    private CustomScrollViewPager my_viewpager;
    private RelativeLayout zuijin_layout;
    private RelativeLayout share_layout;
    /**
     * Handed to the adapter; index 0 is the first tab and index 1 the second, the same values
     * currentFlag takes.
     */
    private String titles[] = new String[]{"最近","共享"};
    private HomeFragmentAdapter adapter;
    private TextView zuijin_text;
    private TextView share_text;
    private TextPaint zuijin_text_paint;
    private TextPaint share_text_paint;
    /**
     * Starts at 0 to match setCurrentItem(0) in initData and the bold set only on zuijin_text
     * there.
     */
    private int currentFlag = 0;
    private LinearLayout search_layout;
    private LinearLayout message_layout;

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, so the EventBus handler runs only
        // while resumed; being a sticky subscriber, it receives the last posted MessageEvent again
        // at each registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The check keeps unregister from running when no registration took place.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View layoutView) {
        fragment_layout = layoutView.findViewById(R.id.fragment_layout);
        my_viewpager = layoutView.findViewById(R.id.my_viewpager);
        zuijin_layout = layoutView.findViewById(R.id.zuijin_layout);
        share_layout = layoutView.findViewById(R.id.share_layout);
        zuijin_text = layoutView.findViewById(R.id.zuijin_text);
        share_text = layoutView.findViewById(R.id.share_text);
        search_layout = layoutView.findViewById(R.id.search_layout);
        message_layout = layoutView.findViewById(R.id.message_layout);
    }

    @Override
    public void initData() {
        //rx捕捉
        registerRxBus();
        // Only the first tab is bolded here, matching page 0; share_text_paint is kept so the
        // handlers can toggle it later.
        zuijin_text_paint = zuijin_text.getPaint();
        zuijin_text_paint.setFakeBoldText(true);
        share_text_paint = share_text.getPaint();
        // getChildFragmentManager ties the page fragments to this fragment rather than to the
        // activity.
        adapter = new HomeFragmentAdapter(getChildFragmentManager(),titles);
        my_viewpager.setAdapter(adapter);
        my_viewpager.setCurrentItem(0);
    }

    @Override
    public void initEvent() {
        message_layout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MessageActivity.class);
            startActivity(intent);
        });
        zuijin_layout.setOnClickListener(v -> {
            // A tap on the tab already shown does nothing. currentFlag is set before
            // setCurrentItem because that call fires onPageSelected, which then sees the new
            // position as already shown and skips its own analytics event, so one tap logs one
            // event.
            if(currentFlag != 0){
                currentFlag = 0;
                my_viewpager.setCurrentItem(currentFlag);
                zuijin_text.setTextSize(22);
                zuijin_text.setTextColor(getResources().getColor(R.color.color_gray_content));
                zuijin_text_paint.setFakeBoldText(true);
                share_text.setTextSize(18);
                share_text.setTextColor(getResources().getColor(R.color.color_gray_text));
                share_text_paint.setFakeBoldText(false);
                MobclickAgent.onEvent(mContext,"file_thelast");
            }
        });
        // Mirror of the first tab handler for index 1: share_text becomes the selected style and
        // file_share is logged.
        share_layout.setOnClickListener(v -> {
            if(currentFlag != 1){
                currentFlag = 1;
                my_viewpager.setCurrentItem(currentFlag);
                share_text.setTextSize(22);
                share_text.setTextColor(getResources().getColor(R.color.color_gray_content));
                share_text_paint.setFakeBoldText(true);
                zuijin_text.setTextSize(18);
                zuijin_text.setTextColor(getResources().getColor(R.color.color_gray_text));
                zuijin_text_paint.setFakeBoldText(false);
                MobclickAgent.onEvent(mContext,"file_share");
            }
        });
        my_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Read before currentFlag is overwritten. Example: a swipe from page 0 to 1 finds
                // currentFlag 0, so alreadyShown is false and file_share is logged; a tap on the
                // second tab has already set currentFlag to 1, so alreadyShown is true and nothing
                // more is logged. Styling and the RxBus post run in both cases.
                boolean alreadyShown = currentFlag == position;
                if(position == 0){
                    currentFlag = 0;
                    zuijin_text.setTextSize(22);
                    zuijin_text.setTextColor(getResources().getColor(R.color.color_gray_content));
                    zuijin_text_paint.setFakeBoldText(true);
                    share_text.setTextSize(18);
                    share_text.setTextColor(getResources().getColor(R.color.color_gray_text));
                    share_text_paint.setFakeBoldText(false);
                    // Posts true under HOMETABACTIVITY_CREATEFILE on every selection of page 0,
                    // and false for the other page.
                    RxBus.getDefault().post(true,"HOMETABACTIVITY_CREATEFILE");
                    if(!alreadyShown){
                        MobclickAgent.onEvent(mContext,"file_thelast");
                    }
                }else{
                    // Any position other than 0 is handled as the second tab.
                    currentFlag = 1;
                    share_text.setTextSize(22);
                    share_text.setTextColor(getResources().getColor(R.color.color_gray_content));
                    share_text_paint.setFakeBoldText(true);
                    zuijin_text.setTextSize(18);
                    zuijin_text.setTextColor(getResources().getColor(R.color.color_gray_text));
                    zuijin_text_paint.setFakeBoldText(false);
                    RxBus.getDefault().post(false,"HOMETABACTIVITY_CREATEFILE");
                    if(!alreadyShown){
                        MobclickAgent.onEvent(mContext,"file_share");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        search_layout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SearchFileActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Called from initData; both callbacks touch views, so initView must have bound search_layout
     * and my_viewpager first. Both subscriptions are sticky, so a value posted before this call is
     * still delivered once it subscribes.
     */
    private void registerRxBus() {
        //rx总线，控制标题栏搜索按钮是否显示
        RxBus.getDefault().subscribeSticky(this,"SHOW_SEARCH_IN_TITLE", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean isShow) {
                if(isShow){
                    search_layout.setVisibility(View.VISIBLE);
                }else{
                    // GONE rather than INVISIBLE also gives up the space the search entry took in
                    // the layout.
                    search_layout.setVisibility(View.GONE);
                }
            }
        });
        RxBus.getDefault().subscribeSticky(this,"HOMEFRAGMENT_VIEWPAGER_SCROLL", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // The received Boolean is passed to the pager unchanged.
                my_viewpager.setNoScroll(aBoolean);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onFileUploadSuccessEvent(MessageEvent message) {
        if(message != null){
            if(!TextUtils.isEmpty(message.getMessage().trim())){
                // Only the exact text pomelo_client_success acts; blank messages and any other
                // text are ignored.
                if(message.getMessage().equals("pomelo_client_success")) {
                    // The null checks cover a delivery before the pager and adapter are set.
                    // currentFlag is reset first, so any onPageSelected this causes treats page 0
                    // as already shown and logs nothing. Re-setting the same adapter makes the
                    // pager tear down and re-create its pages, and page 0 is selected again after
                    // that.
                    if(my_viewpager != null && adapter != null){
                        currentFlag = 0;
                        my_viewpager.setCurrentItem(0);
                        my_viewpager.setAdapter(adapter);
                        my_viewpager.setCurrentItem(0);
                    }
                }
            }
        }
    }

}
