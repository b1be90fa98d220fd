/*
 * Bottom popup that lists contacts in a vertical RecyclerView. The constructor inflates the layout
 * and binds the adapter once. showPop then loads the given contacts into the adapter and shows the
 * popup full width along the bottom of the activity window. setListener passes item clicks through
 * to the adapter.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.ui.old.adapter.TransferSalonAdapter;

import java.util.List;

public class AudiencePopUpWindow extends BasePopupWindow {

    /**
     * One adapter serves the popup for its whole life, and each showPop hands it the new contact
     * list.
     */
    public TransferSalonAdapter audienceAdapter = new TransferSalonAdapter();
    private Context mContext;
    private View contentView;

    public AudiencePopUpWindow(Context context) {
        super(context);
        this.mContext = context;
        initPop();
    }

    public void setListener(TransferSalonAdapter.OnItemClickListener mListener) {
        audienceAdapter.setOnClickItemListener(mListener);
    }

    private void initPop() {
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_audience, null);
        }
        setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rcv_audience_transfer);
        recyclerView.setAdapter(audienceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 显示
     *
     * @param contacts 成员列表
     */
    public void showPop(List<Contact> contacts) {
        // The context given to the constructor must be an Activity, because the decor view is
        // reached through a cast that throws otherwise.
        audienceAdapter.setContacts(contacts);
        // The activity's decor view serves only as the parent for showAtLocation. The popup sits
        // at the window bottom with no offset.
        View view = ((Activity) mContext).getWindow().getDecorView();
        //设置宽 高
        setBasePopupWindowLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //背景
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_btn_white_4dp));
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
