/*
 * Lets the user create a file from a template, either the blank one shown on a card or a
 * recommended one in a grid. initData reads the target folder id and wires the grid adapter, then
 * observes two LiveData streams and finally requests the template list for the intent's
 * "fileType". A tap on the card or on a grid item calls createFileByMould. On success, the new
 * file id is handed to PublicUtilCloud.editFileInfoCloud.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import android.text.TextPaint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import cn.beldelix.UIUtils
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityCreatefilemouldBinding
import com.drarevik.yozocloud.model.file.CreateFileByMould
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.ui.file.adapter.PPTMouldAdapter
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateFileMouldActivity : BaseActivity<ActivityCreatefilemouldBinding>() {

    private val mFileViewModel: FileViewModel by viewModel()
    private var mAdapter: PPTMouldAdapter? = null

    /**
     * Target folder for new files, read from the "fileId" extra and 0 when that extra is absent.
     */
    private var folderId: Long? = 0
    /**
     * Holds the blank template and stays null until the list arrives, so card taps before then do
     * nothing.
     */
    private var mFileMould: FileMould? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCreatefilemouldBinding {
        return ActivityCreatefilemouldBinding.inflate(layoutInflater)
    }

    override fun initData() {

        textPaint1 = mBinding!!.tvKongbai.paint
        textPaint2 = mBinding!!.tvTuijian.paint
        textPaint1!!.isFakeBoldText = true
        textPaint2!!.isFakeBoldText = true

        folderId = intent.getLongExtra("fileId", 0)

        mAdapter = PPTMouldAdapter(R.layout.item_recommend_model)
        // initAdapter replaces this three-column layout manager with a two-column one straight
        // after.
        mBinding!!.rvMoudle.layoutManager = GridLayoutManager(this, 3)
        mBinding!!.rvMoudle.adapter = mAdapter
        initAdapter()



        //请求列表数据
        mFileViewModel.getFileMouldListLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // The first template is the blank one; the rest are shown as recommendations
                val data = resp.data as MutableList<FileMould>
                // If the list is empty this is null and the grid stays empty.
                mFileMould = data.firstOrNull()
                if (data.size > 1) {
                    // This changes the response list itself. With 4 templates, the first goes to
                    // the card and 3 go to the grid; a single template leaves the grid empty.
                    data.removeAt(0)
                    mAdapter!!.addData(data)
                }

            }
        }


        mFileViewModel.createFileByMouldLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {

                val mould: CreateFileByMould = resp.data!!
                // The server returns fileId in a form that needs toLong() before it is passed on.
                PublicUtilCloud.getInstance().editFileInfoCloud(mContext,
                    mould.fileId.toLong(),
                    "MyFileFragment")

            }
        }
        mFileViewModel.getFileMouldList(intent.getStringExtra("fileType")!!, mContext)
    }

    override fun initEvent() {
        mBinding!!.createFileCardView.setOnClickListener {
            if (mFileMould == null) {
                return@setOnClickListener
            }
            val name: String? = mFileMould!!.name
            mFileViewModel.createFileByMould(name!!, folderId!!, mFileMould!!.id, mContext)
        }

        // position indexes the adapter data, which leaves out the blank template removed earlier.
        mAdapter!!.setOnItemClickListener { _, _, position ->

            val name: String = mAdapter!!.data[position].name
            mFileViewModel.createFileByMould(name, folderId!!, mAdapter!!.data[position].id, mContext)
        }

    }

    private var textPaint1: TextPaint? = null
    private var textPaint2: TextPaint? = null

    fun initAdapter() {
        // Tile width is half of the screen less 75dp. At 1080 px wide and density 3, that is (1080
        // - 225) / 2 = 427, so h = 427 * 7 / 10 = 298 by integer division.
        val w: Int = (resources.displayMetrics.widthPixels - UIUtils.dip2px(mContext, 75f)) / 2
        val h = w * 7 / 10
        mBinding!!.rvMoudle.layoutManager = GridLayoutManager(mContext, 2)
        val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(w, h)
        mAdapter!!.layoutParams = params
        mBinding!!.rvMoudle.adapter = mAdapter
        mBinding!!.rvMoudle.itemAnimator = DefaultItemAnimator()
    }
}
