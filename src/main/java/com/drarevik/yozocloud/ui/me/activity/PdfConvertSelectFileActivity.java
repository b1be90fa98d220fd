/*
 * Hosts three file-browsing pages in a ViewPager with tabs, for picking a source file for a PDF
 * conversion. The conversion type comes from the intent and is mapped to a file-kind suffix. Each
 * page is a PdfConvertFragment made for one list type with that suffix. The title bar's back
 * button and a sticky upload-success event both go to whichever page is showing: the first to step
 * back, the second to reload its list.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import cn.zalrefen.FragmentAdapter;
import com.drarevik.yozocloud.ui.filechooser.event.FileUploadSuccessEvent;
import com.drarevik.yozocloud.ui.me.fragment.PdfConvertFragment;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfConvertSelectFileActivity extends BaseActivity {

    private RxTitleNormalBar mTitleBarRx;
    private TabLayout mFileTypeTl;

    private ViewPager mBodyVp;

    private PdfConvertFragment teamFileFragment0;
    private PdfConvertFragment shareFileFragment2;
    private PdfConvertFragment myfileFileFragment3;

    private ConstraintLayout mLayoutContent;


    /**
     * Stays empty when convertType matches none of the listed values. New fragments are built with
     * whatever value it holds.
     */
    private String suffix="";
    private long convertType=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfconvertselectfile;
    }


    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTitleBarRx = findViewById(R.id.rx_title_bar);
        mFileTypeTl = findViewById(R.id.tl_file_type);
        mBodyVp = findViewById(R.id.vp_body);
        mLayoutContent=findViewById(R.id.content_layout);
    }

    @Override
    public void initData() {
        convertType=getIntent().getLongExtra("convertType",0L);

        // Pick the source file type that can be converted by the requested conversion
        if (convertType==124L){
            suffix="word";
        }
        else if(convertType==123L||convertType==125L||convertType==127L||convertType==129L||convertType==130L){
            suffix="pdf";
        }
        else  if(convertType==126L){
            suffix="ppt";
        }
        else if(convertType==128L){
            suffix="excel";
        }





        List<String> titties = new ArrayList<>();

        if(!CommonFunUtil.isEnterprise()){
            titties.add("文件");
            titties.add("共享");
            titties.add("团队文件");
        }
        else {
            titties.add("文件");
            titties.add("共享");
            titties.add("部门文件");
        }



        // suffix must already be set here, because fragment() passes it to any fragment it
        // creates. Fragments restored by the manager keep the suffix they had.
        shareFileFragment2 = fragment(1);
        myfileFileFragment3 =  fragment(2);
        teamFileFragment0 = fragment(0);

        List<Fragment> fragments = new ArrayList<>();
                // Page order is index 0 for type 2, index 1 for type 1 and index 2 for type 0. It
                // must match the title order above and the index switches in initEvent and
                // setOnRefreshListener.
                fragments.add(myfileFileFragment3);
        fragments.add(shareFileFragment2);
        fragments.add(teamFileFragment0);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titties);
        mBodyVp.setAdapter(adapter);
        mFileTypeTl.setupWithViewPager(mBodyVp);
        mBodyVp.setCurrentItem(0);
        // Registering delivers any pending sticky event at once. That handler reads mBodyVp and
        // the fragment fields, so they must be set before this call.
        EventBus.getDefault().register(this);


    }

    @Override
    public void initEvent() {

        // Setting any listener, even null, makes the layout clickable. Taps on its empty areas are
        // then taken by it and don't fall through to what lies beneath.
        mLayoutContent.setOnClickListener(null);
        mTitleBarRx.setLeftBarClickListener(new RxTitleNormalBar.LeftBarClickListener() {
            @Override
            public void onLeftBarClick() {
                // Pager index to fragment: 0 is myfileFileFragment3 (type 2), 1 is
                // shareFileFragment2 (type 1), 2 is teamFileFragment0 (type 0).
                switch (mBodyVp.getCurrentItem()) {
                    case 0:
                        myfileFileFragment3.goback(PdfConvertSelectFileActivity.this);
                        break;
                    case 1:
                        shareFileFragment2.goback(PdfConvertSelectFileActivity.this);
                        break;
                    case 2:
                        teamFileFragment0.goback(PdfConvertSelectFileActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });

    }


    /**
     * Being sticky, this also receives an event posted before the screen registered. Only the page
     * currently showing reloads its list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFileUploadSuccessEvent(FileUploadSuccessEvent event) {
        if (event != null) {
            setOnRefreshListener();
        }
    }

    /**
     * The fragment of this type that the fragment manager restored for a recreated screen (the
     * pager shows that one, not a new one), else a new fragment.
     */
    private PdfConvertFragment fragment(int type) {
        // The first restored fragment whose type matches is reused.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof PdfConvertFragment && ((PdfConvertFragment) restored).getType() == type) {
                return (PdfConvertFragment) restored;
            }
        }
        return new PdfConvertFragment(type, suffix);
    }

    private void setOnRefreshListener() {
        switch (mBodyVp.getCurrentItem()) {
            case 0:
                myfileFileFragment3.getDataList();
                break;
            case 1:
                shareFileFragment2.getDataList();
                break;
            case 2:
                teamFileFragment0.getDataList();
                break;
            default:
                break;
        }
    }


}
