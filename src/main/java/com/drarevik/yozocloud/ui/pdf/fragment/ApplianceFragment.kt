/*
 * Loads grouped application entries through ApplianceViewModel, flattens them into one list of
 * header rows and item rows for a four-column grid, and opens a screen when a row's child view is
 * tapped. initData registers the LiveData observer, builds the adapter around the shared mData
 * list and then sends the request. The observer refills mData in place and notifies the adapter,
 * so the adapter and the click handler always read the same list. initEvent dereferences
 * mApplianceAdapter, so it needs initData to have run first. Pull-to-refresh sends the same
 * request again.
 */
package com.drarevik.yozocloud.ui.pdf.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.draberex.BaseFragment
import cn.renladex.UrlPath
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import com.rentenor.ocr.activity.CameraActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragementApplianceBinding
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.TaskActivity
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertActivity
import com.drarevik.yozocloud.ui.pdf.network.viewmodel.ApplianceViewModel
import com.syrotro.pdf.adapter.ApplianceAdapter
import com.syrotro.pdf.model.PdfConvertBean
import com.syrotro.pdf.model.PdfSortBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

/**
 * @Description: 应用列表的fragement
 */
class ApplianceFragment : BaseFragment<FragementApplianceBinding>() {
    private val mPdfViewModel by viewModel<ApplianceViewModel>()
    private var mApplianceAdapter: ApplianceAdapter? = null
    /**
     * The only backing list, handed to the adapter once; it is cleared and refilled but never
     * reassigned, so the adapter keeps a valid reference.
     */
    private var mData: ArrayList<PdfConvertBean>? = ArrayList()
    override fun initData() {
        mPdfViewModel.findByJoinLiveData.observe(this,
            { resp: BaseResp<PdfSortBean?> ->
                val data = resp.data
                // A failed response or null data leaves the previous rows on screen unchanged.
                if (resp.dataState == DataState.STATE_SUCCESS && data != null) {
                    mData!!.clear()
                    for (onedata: PdfSortBean.SortsBean in data.sorts) {
                        // A group whose child list is null is skipped whole, header included, so
                        // no empty section appears.
                        if (onedata.sorts != null) {
                            val pdfConvertBean = PdfConvertBean()
                            pdfConvertBean.name = onedata.name
                            pdfConvertBean.header = true
                            // -99 为分组头，-100 为应用项
                            pdfConvertBean.SectionType = -99
                            mData!!.add(pdfConvertBean)
                            for (twoDate: PdfSortBean.SortsBean.ChildSortsBean in onedata.sorts) {
                                val tempbean = PdfConvertBean()
                                tempbean.name = twoDate.name
                                // The icon address is the UrlPath.iconNonce prefix joined directly
                                // to the child's own iconNonce string.
                                tempbean.drawableUrl =
                                    (UrlPath.iconNonce + twoDate.configDto.iconNonce)
                                tempbean.url = twoDate.configDto.url
                                tempbean.header = false
                                tempbean.SectionType = -100
                                tempbean.appliactionJsonBean = twoDate.configDto.getJson()
                                mData!!.add(tempbean)
                            }
                        }
                    }
                    // The whole list may change length and layout, so a full notify is used rather
                    // than ranged updates.
                    mApplianceAdapter!!.notifyDataSetChanged()

                }
            })
        // The observer calls mApplianceAdapter with !!, so the adapter has to exist before any
        // response is delivered.
        mApplianceAdapter = ApplianceAdapter(
            R.layout.item_appliance_head,
            R.layout.item_appliance,
            mData
        )
        // The same fixed arguments are sent here and on pull-to-refresh.
        mPdfViewModel.getFindByJoin("appyocloud", "Android", mContext)
        mBinding!!.applianceRv.layoutManager = GridLayoutManager(mContext, 4)
        mBinding!!.applianceRv.adapter = mApplianceAdapter
    }

    override fun initEvent() {
        // position indexes mData directly, because mData is the same list the adapter shows.
        mApplianceAdapter!!.setOnItemChildClickListener { _, _, position ->
            val name = mData!![position].name
            // iconType 15, 16 and 17 open CalendarActivity, TaskActivity and CameraActivity with
            // no extras; any other value opens PdfConvertActivity with a bundle.
            when (mData!![position].appliactionJsonBean.iconType) {
                15 -> {
                    YZActivityUtil.skipActivity(
                        mContext,
                        CalendarActivity::class.java
                    )
                }
                16 -> {
                    YZActivityUtil.skipActivity(
                        mContext,
                        TaskActivity::class.java
                    )
                }
                17 -> {
                    YZActivityUtil.skipActivity(
                        mContext,
                        CameraActivity::class.java
                    )
                }
                else -> {
                    // Passes the entry's file-key list, convert value and iconType under the keys
                    // "fileKey", "convert" and "iconType".
                    val bundle = Bundle()
                    bundle.putStringArrayList(
                        "fileKey",
                        mData!![position].appliactionJsonBean.filekey
                    )
                    bundle.putSerializable(
                        "convert",
                        mData!![position].appliactionJsonBean.convert as Serializable
                    )
                    bundle.putInt(
                        "iconType",
                        mData!![position].appliactionJsonBean.iconType
                    )
                    YZActivityUtil.skipActivity(
                        context,
                        PdfConvertActivity::class.java,
                        bundle
                    )
                }
            }
        }
        mBinding!!.swipeLayout.setOnRefreshListener {
            mPdfViewModel.getFindByJoin(
                "appyocloud",
                "Android",
                mContext
            )
            // The refresh indicator stops right after the request is sent, before the response
            // arrives.
            mBinding!!.swipeLayout.finishRefresh()
        }
    }

    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragementApplianceBinding {
        return FragementApplianceBinding.inflate(layoutInflater)
    }

}
