/*
 * A screen where the user picks a watermark image and an opacity, then hands both back to the
 * hosting activity. Tapping watermarkLy opens PdfConvertSelectFileActivity. When it returns, the
 * chosen file is downloaded for a circular preview and also uploaded through ConvertViewModel,
 * whose LiveData fills mUploadYcDate. The finish button returns a WaterMarkSetBean only once that
 * upload value is non-empty. initEvent dereferences mPellucidityDialog with !!, so initData, which
 * builds the dialog, has to have run first.
 */
package com.drarevik.yozocloud.ui.pdf.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.draberex.BaseFragment
import cn.draberex.base_util.databinding.FragmentWatermarkpageBinding
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZBaseFileUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.util.FileUtil
import com.drarevik.yozocloud.ui.pdf.activity.PdfConvertSelectFileActivity
import com.drarevik.yozocloud.ui.pdf.network.viewmodel.ConvertViewModel
import com.drarevik.yozocloud.utils.DownLoadCallBack
import com.drarevik.yozocloud.utils.EncryptUtils
import com.syrotro.pdf.model.ImageTypeBean
import com.syrotro.pdf.model.WaterMarkSetBean
import com.syrotro.pdf.widget.ImageTypeDialog
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class WaterMarkPageFragment : BaseFragment<FragmentWatermarkpageBinding>() {

    private val mConvertViewModel by viewModel<ConvertViewModel>()
    private var mLocationDialog: ImageTypeDialog? = null
    private var mRotationangleDialog: ImageTypeDialog? = null
    private var mPellucidityDialog: ImageTypeDialog? = null
    /**
     * The default "0.5" agrees with the 0.5 bean that setListDate marks true and with the "50%"
     * label set in initData.
     */
    private var mPellucidityStr = "0.5"
    private val mPellucidityBeans: MutableList<ImageTypeBean> = ArrayList()
    private var downLoadCallBack: DownLoadCallBack? = null
    /**
     * Stays null until an upload response arrives with errorcode 0; tvFinish checks it before
     * returning a result.
     */
    private var mUploadYcDate: String?= null
    /**
     * Set only by the download callback and deleted in onDestroy.
     */
    private var imageFile: File? = null
    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentWatermarkpageBinding {
        return FragmentWatermarkpageBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Only the positional success callback does anything: it keeps the file and shows it as a
        // circular image. Errors and progress are ignored.
        downLoadCallBack = object : DownLoadCallBack {
            override fun onDownloadSuccess(file: File) {
            }

            override fun onDownloadSuccessPosition(file: File, position: Int) {
                imageFile = file
                YZGlideUtil.loadCircleImage(
                    mContext,
                    file.absolutePath,
                    mBinding!!.watermarkImage
                )
            }

            override fun onDownloadErrorPosition(position: Int) {
            }

            override fun onDownloadProgress(position: Int, progress: Float) {
            }

        }
        val upLoadYcLiveData = mConvertViewModel!!.upLoadYcLiveData
        // Non-success states are ignored. A non-zero errorcode shows the server message and leaves
        // mUploadYcDate unchanged, so a value from an earlier successful upload stays usable.
        upLoadYcLiveData.observe(this, Observer {
            if(it.dataState == DataState.STATE_SUCCESS){
                if (it.data!!.errorcode == 0){
                    mUploadYcDate = it.data!!.data!!.data
                }else{
                    YZToastUtil.showMessage(mContext, it.data!!.message)
                }
            }
        })
        // The list has to be filled before the dialog below is built from it.
        setListDate()
        mBinding!!.pellucidityTv.text = "50%"
        mPellucidityDialog =  ImageTypeDialog(
            context,
            mPellucidityStr,
            mPellucidityBeans,
            "水印透明度")
    }

    private fun setListDate() {
        // The first argument follows the format stored in mPellucidityStr, and the second is the
        // label style shown in pellucidityTv. Only the 0.5 entry is passed true.
        val opaqueBean = ImageTypeBean("1", "不透明", false)
        mPellucidityBeans.add(opaqueBean)
        var pellucidityBean = ImageTypeBean("0.75", "75%", false)
        mPellucidityBeans.add(pellucidityBean)
        pellucidityBean = ImageTypeBean("0.5", "50%", true)
        mPellucidityBeans.add(pellucidityBean)
        pellucidityBean = ImageTypeBean("0.25", "25%", false)
        mPellucidityBeans.add(pellucidityBean)
    }

    override fun initEvent() {
        mBinding!!.pellucidityLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPellucidityDialog!!.show()
            }
        })
        mBinding!!.rotationangleLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mRotationangleDialog?.show()
            }
        })
        mBinding!!.locationLy.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mLocationDialog?.show()
            }
        })
        // On confirm, the dialog closes, its selected value becomes mPellucidityStr, and its label
        // is shown in black text.
        mPellucidityDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mPellucidityDialog!!.dismiss()
                mPellucidityStr = mPellucidityDialog!!.getImageTypeStr()
                mBinding!!.pellucidityTv.setTextColor(mContext.resources.getColor(
                    R.color.color_black_text,
                    null
                ))
                mBinding!!.pellucidityTv.setText(mPellucidityDialog!!.getItemString())
            }
        })
        mBinding!!.watermarkLy.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                var mFileTypes = ArrayList<String>()
                mFileTypes.add("image")
                val intent = Intent(getContext(), PdfConvertSelectFileActivity::class.java)
                intent.putStringArrayListExtra("filekey", mFileTypes)
                // The picked file comes back in onActivityResult under FILE_SELECT_CODE.
                startActivityForResult(intent, FILE_SELECT_CODE)
            }
        })

        mBinding!!.tvFinish.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Picking an image is not enough on its own. The upload must also have succeeded,
                // so finishing is refused while the upload is pending or after it has failed.
                if (!YZStringUtil.isEmpty(mUploadYcDate)){
                    val mWaterMarkSetBean = WaterMarkSetBean()
                    mWaterMarkSetBean.pellucidity = mPellucidityStr
                    mWaterMarkSetBean.updateYcDate = mUploadYcDate
                    val intent = Intent()
                    intent.putExtra("WaterMark", mWaterMarkSetBean)
                    mActivity!!.setResult(RESULT_OK, intent)
                    mActivity!!.finish()
                }else{
                    YZToastUtil.showMessage(getContext(), "未添加水印图片")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                FILE_SELECT_CODE -> {
                    data?.run {
                        // The result may carry no fileInfo. The null entry is still passed to the
                        // download call, but the upload below is skipped.
                        val fileInfo = data.getSerializableExtra("fileInfo") as FileInfo?
                        val items = ArrayList<FileInfo?>()
                        items.add(fileInfo)
                        // A position of -1 is passed, and the success callback ignores the
                        // position anyway.
                        FileUtil.downloadFile(downLoadCallBack, getContext(), items, -1, true)
                        if (fileInfo != null){
                            // Upload the selected image, signed with the encrypted current time
                            val longSystemTime = YZDateUtils.getLongCurrentSystemTime().toString()
                            // The same timestamp string is encrypted twice: once on its own, and
                            // once prefixed with "9" and EncryptUtils.separator.
                            mConvertViewModel!!.upLoadYc("pdf",EncryptUtils.encryptDES(longSystemTime),
                                "appyocloud", EncryptUtils.encryptDES( "9" + EncryptUtils.separator + longSystemTime),
                                fileInfo.fileId, mContext)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the downloaded preview file when the fragment is destroyed.
        YZBaseFileUtil.deleteFile(imageFile)
    }

    companion object{
        /**
         * The request code matched in onActivityResult to tell a file-picker result apart from
         * others.
         */
        const val FILE_SELECT_CODE = 1
    }
}
