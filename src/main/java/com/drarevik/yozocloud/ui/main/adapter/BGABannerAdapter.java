/*
 * Binds each banner item's image view to its advertisement picture through YZGlideUtil.
 */
package com.drarevik.yozocloud.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.db.model.CmsAdvertisementData;
import cn.beldelix.YZGlideUtil;

import com.drarevik.yozocloud.R;

public class BGABannerAdapter implements BGABanner.Adapter<LinearLayout, CmsAdvertisementData> {


   private Context mContext;

   /**
    * Call this before items are filled, because the loader needs this context.
    */
   public void setParames(Context mContext) {
      this.mContext = mContext;
   }
   @Override
   public void fillBannerItem(BGABanner banner, LinearLayout itemView, CmsAdvertisementData model, int position) {
      ImageView iamge = itemView.findViewById(R.id.banner_iamge);
      // The size suffix is appended directly, so ".../ad" becomes ".../ad240x980-jpg".
      YZGlideUtil.loadUrlForBGABannerImg(mContext, model.getResourceUrl()+"240x980-jpg", iamge, 14);
   }
}
