/*
 * Fills each advert banner item by loading the advert's image into the item's ImageView with
 * RxGlideUtil. setParames must be called before any item is filled, because the image load uses
 * the stored context.
 */
package com.drarevik.yozocloud.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.AdvertisementData;
import com.drarevik.yozocloud.utils.RxGlideUtil;

/*
 *
 *  yozocloud
 *
 * @Description:     广告轮播
 */
public class BGABannerAdapter implements BGABanner.Adapter<LinearLayout, AdvertisementData.DataBean> {
    private Context mContext;
    @Override
    public void fillBannerItem(BGABanner banner, LinearLayout itemView, AdvertisementData.DataBean model, int position) {

        ImageView imageView = itemView.findViewById(R.id.banner_iamge);
        // The literal "240x980" is added straight onto the resource URL with no separator, and 14
        // is passed through unchanged.
        RxGlideUtil.loadUrlForBGABannerImg(mContext,model.getResourceUrl()+"240x980", imageView,14);



    }



    /**
     * mContext stays null until this is called.
     */
    public void setParames(Context context){
        this.mContext = context;
    }
}
