/*
 * Binds each EnterPriseListInfo in the list passed to the constructor to one row of the given
 * layout, writing only its name into the enterpriseName text view; row clicks are left to the
 * adapter's owner.
 */
package com.drarevik.yozocloud.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.main.EnterPriseListInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnterPriseSelectAdapter extends CommonAdapter<EnterPriseListInfo> {

    private Context context;
    private TextView enterpriseName;

    public EnterPriseSelectAdapter(Context context, int layoutId, List<EnterPriseListInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, EnterPriseListInfo s, int position) {
        // The field is overwritten on every bind, so it only refers to the most recently bound
        // row's view.
        enterpriseName=holder.getView(R.id.enterpriseName);
        enterpriseName.setText(s.getName());
    }


}
