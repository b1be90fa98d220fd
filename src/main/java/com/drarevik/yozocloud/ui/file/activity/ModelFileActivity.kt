/*
 * Shows a template picker for one document type, chosen by the integer modelType extra, inside the
 * folder given by the fileId extra. initData reads the extras, sizes the views and builds two
 * adapters. It then observes four LiveData streams (label tags, recommended templates, the
 * blank-file template list and the created file) and fires the requests that fill them. initEvent
 * wires clicks that open the search, free-area, label or preview screens, each behind a network
 * check, plus a card that creates a blank file from the first loaded template. A sticky EventBus
 * message closes the page.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.drarilia.MolaConstants
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.UIUtils
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityModelFileBinding
import com.drarevik.yozocloud.model.file.FileMould
import com.drarevik.yozocloud.ui.file.adapter.ModelFileTagAdapter
import com.drarevik.yozocloud.ui.file.adapter.RecommendModelAdapter
import com.drarevik.yozocloud.ui.file.network.model.ModelTagModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.ModelViewModel
import com.drarevik.yozocloud.widget.YoZoWebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModelFileActivity : BaseActivity<ActivityModelFileBinding>() {

    private val mViewModel by viewModel<ModelViewModel>()
    private val mFileViewModel by viewModel<FileViewModel>()

    /**
     * Defaults to 0 when the extra is missing. Values 0, 1 and 2 pick the docx, pptx and xlsx
     * paths below; any other value skips the per-type view setup, the template-list request and
     * file creation.
     */
    private var mModelType = 0
    /**
     * Passed on as folderId to every screen opened here and to file creation; it is 0 when the
     * extra is absent.
     */
    private var mFileId = 0L
    private var mRecommendModelAdapter: RecommendModelAdapter? = null
    private var mModelFileTagAdapter: ModelFileTagAdapter? = null
    /**
     * Stays null until getFileMouldList succeeds with a non-empty list, and the create card
     * ignores taps while it is null.
     */
    private var mFileMould: FileMould? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityModelFileBinding {
        return ActivityModelFileBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens only in initData, so this check covers an activity destroyed before
        // that ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {
        // The subscriber is sticky, so registering delivers a close message posted earlier, and
        // the page can finish immediately.
        EventBus.getDefault().register(this)
        mModelType = intent.getIntExtra("modelType", 0)
        mFileId = intent.getLongExtra("fileId", 0)

        // initView and initAdapter must run before the observers and initEvent, because those
        // force-unwrap the adapters created here.
        initView()

        initAdapter()

        mViewModel.getModelLabelLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                val labelList = mutableListOf<ModelTagModel>()
                // A successful response is expected to carry a list; null data here would throw.
                labelList.addAll(resp.data!!)
                // Append an "all" tag after the loaded labels
                val modelTagModel = ModelTagModel()
                modelTagModel.name = "全部"
                modelTagModel.id = 0
                labelList.add(modelTagModel)
                mModelFileTagAdapter!!.setList(labelList)
            }
        }

        mViewModel.getRecommendModelLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mRecommendModelAdapter!!.setList(resp.data!!)
            }
        }

        mFileViewModel.createFileByMouldLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // Opens the newly created file for editing, using the fileId returned by the
                // create call.
                PublicUtilCloud.instance.editFileInfoCloud(
                    mContext,
                    resp.data!!.fileId,
                    "MyFileFragment"
                )
            }
        }

        mFileViewModel.getFileMouldListLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                if (resp.data!!.isNotEmpty()) {
                    // Only the first template is kept, and it is the one used for blank-file
                    // creation.
                    mFileMould = resp.data!![0]
                }
            }
        }

        // Type 1 never requests labels, so its tag grid stays empty. Its search and free-area
        // entries are hidden, and the blank-file caption is shown in their place.
        if (mModelType != 1) {
            mViewModel.getModelLabel(mModelType, 7, mContext)
        } else {
            mBinding!!.lySearch.visibility = View.GONE
            mBinding!!.freeArea.visibility = View.GONE
            mBinding!!.textBlank.visibility = View.VISIBLE
        }
        // Recommended templates are requested for every type, including values outside 0 to 2.
        mViewModel.getRecommendModel(mModelType, 4, 2 * 12, mContext)

        // The extension sent here must match the file name used for the same type in initEvent.
        when (mModelType) {
            0 -> {
                mFileViewModel.getFileMouldList("docx", mContext)
            }
            1 -> {
                mFileViewModel.getFileMouldList("pptx", mContext)
            }
            2 -> {
                mFileViewModel.getFileMouldList("xlsx", mContext)
            }
        }
    }

    override fun initEvent() {
        mBinding!!.imgScrollTop.setOnClickListener {
            mBinding!!.scrollView.fullScroll(ScrollView.FOCUS_UP)
        }
        mBinding!!.freeArea.setOnClickListener {
            // Each navigation click does nothing when the network check fails.
            if (CheckNetworkUtil.checkNetWork(mContext)) {
                val bundle = Bundle()
                bundle.putInt("modelType", mModelType)
                bundle.putLong("folderId", mFileId)
                YZActivityUtil.skipActivity(
                    mContext,
                    FreeAreaActivity::class.java,
                    bundle
                )
            }
        }
        // Every tag opens the label screen with that tag's id, including the appended tag whose id
        // is 0.
        mModelFileTagAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                v: View?,
                position: Int
            ) {
                if (CheckNetworkUtil.checkNetWork(mContext)) {
                    val bundle = Bundle()
                    bundle.putInt("modelType", mModelType)
                    bundle.putInt(
                        "labelId",
                        mModelFileTagAdapter!!.data[position].id
                    )
                    bundle.putLong("folderId", mFileId)
                    YZActivityUtil.skipActivity(
                        mContext,
                        SelectModelLabelActivity::class.java,
                        bundle
                    )
                }
            }
        })
        mBinding!!.lySearch.setOnClickListener {
            if (CheckNetworkUtil.checkNetWork(mContext)) {
                val bundle = Bundle()
                bundle.putInt("modelType", mModelType)
                bundle.putLong("folderId", mFileId)
                YZActivityUtil.skipActivity(
                    mContext,
                    SearchModelActivity::class.java,
                    bundle
                )
            }
        }
        mBinding!!.createFileCardView.setOnClickListener {
            // Both conditions must hold, so a tap made before the template list arrives is
            // silently dropped.
            if (mFileMould != null && CheckNetworkUtil.checkNetWork(mContext)) {
                // Each type creates a file with its own fixed name and matching extension; other
                // type values create nothing.
                when (mModelType) {
                    0 -> {
                        mFileViewModel.createFileByMould(
                            "新建空白文字.docx", mFileId,
                            mFileMould!!.id, mContext
                        )
                    }
                    1 -> {
                        mFileViewModel.createFileByMould(
                            "新建空白简报.pptx", mFileId,
                            mFileMould!!.id, mContext
                        )
                    }
                    2 -> {
                        mFileViewModel.createFileByMould(
                            "新建空白表格.xlsx", mFileId,
                            mFileMould!!.id, mContext
                        )
                    }
                }
            }
        }
        mRecommendModelAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                v: View?,
                position: Int
            ) {
                if (CheckNetworkUtil.checkNetWork(mContext)) {
                    // Builds the preview URL from the base, the template id, and then the folder
                    // id and a fixed appfrom value as query parameters.
                    val url =
                        MolaConstants.templatePreview + mRecommendModelAdapter!!.data[position].id + "?folderId=" + mFileId + "&appfrom=appyocloud"
                    YoZoWebViewActivity.showActivity(
                        mContext,
                        url
                    )
                }
            }
        })
    }

    private fun initView() {
        // The width is 28/65 of the screen width minus a 50dp inset. For example, a 1080px screen
        // with a 150px inset gives (1080-150)*28/65 = 400 after integer division, and the height
        // is then 400*9/14 = 257.
        val createCardWidth =
            (resources.displayMetrics.widthPixels - UIUtils.dip2px(mContext, 50.0f)) * 28 / 65
        val createCardHeight = createCardWidth * 9 / 14
        val layoutParams = ConstraintLayout.LayoutParams(createCardWidth, createCardHeight)
        layoutParams.topToBottom = mBinding!!.textBlank.id
        layoutParams.startToStart = mBinding!!.clScrollView.id
        layoutParams.rightMargin = UIUtils.dip2px(mContext, 18.0f)
        layoutParams.setMarginStart(UIUtils.dip2px(mContext, 16.0f))
        // Type 1 hides the search and free-area rows, so the card sits directly under the caption
        // with a larger top margin.
        if (mModelType == 1) {
            layoutParams.topMargin = UIUtils.dip2px(mContext, 11.0f)
        } else {
            layoutParams.topMargin = UIUtils.dip2px(mContext, 5.0f)
        }
        mBinding!!.createFileCardView.layoutParams = layoutParams
        when (mModelType) {
            0 -> {
                // Type 1 sets no free-area image because initData hides that view for it.
                mBinding!!.freeArea.setImageResource(
                    R.mipmap.ic_word_freearea
                )
                mBinding!!.imgCreateFile.setImageResource(R.mipmap.ic_create_empty_word)
            }
            1 -> {
                mBinding!!.imgCreateFile.setImageResource(R.mipmap.ic_create_empty_pptx)
            }
            2 -> {
                mBinding!!.freeArea.setImageResource(R.mipmap.ic_excel_freearea)
                mBinding!!.imgCreateFile.setImageResource(R.mipmap.ic_create_empty_xlsx)
            }
        }
    }

    private fun initAdapter() {
        // These stay 0 for types outside 0 to 2. That gives the adapter zero-size layout params
        // and leaves the grid without a layout manager.
        var itemWidth = 0
        var itemHeight = 0
        mRecommendModelAdapter =
            RecommendModelAdapter(R.layout.item_recommend_model, mutableListOf())
        when (mModelType) {
            0 -> {
                // Three columns share the width minus 60dp. For example, (1080-180)/3 = 300px wide
                // and 300*10/7 = 428px tall, so the cells are taller than wide.
                itemWidth = (resources.displayMetrics.widthPixels - UIUtils.dip2px(
                    mContext,
                    60.0f
                )) / 3
                itemHeight = itemWidth * 10 / 7
                mBinding!!.recommendRecyclerView.layoutManager =
                    GridLayoutManager(mContext, 3)

                mRecommendModelAdapter!!.mModelType = 0
            }
            1 -> {
                // Two columns share the width minus 75dp. For example, (1080-225)/2 = 427px wide
                // and 427*7/10 = 298px tall, so the cells are wider than tall.
                itemWidth = (resources.displayMetrics.widthPixels - UIUtils.dip2px(
                    mContext,
                    75.0f
                )) / 2
                itemHeight = itemWidth * 7 / 10
                mBinding!!.recommendRecyclerView.layoutManager =
                    GridLayoutManager(mContext, 2)
                mRecommendModelAdapter!!.mModelType = 1
            }
            2 -> {
                itemWidth = (resources.displayMetrics.widthPixels - UIUtils.dip2px(
                    mContext,
                    75.0f
                )) / 2
                itemHeight = itemWidth * 7 / 10
                mBinding!!.recommendRecyclerView.layoutManager =
                    GridLayoutManager(mContext, 2)
                // Type 2 reuses adapter mode 1, the same as type 1, because both use the
                // two-column shape.
                mRecommendModelAdapter!!.mModelType = 1
            }
        }
        val layoutParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
        // One shared params instance is handed to the adapter, which sizes its items from it.
        mRecommendModelAdapter!!.layoutParams = layoutParams
        mBinding!!.recommendRecyclerView.adapter = mRecommendModelAdapter
        // The tag grid always uses four columns, whatever the type.
        mBinding!!.homeTagRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
        mModelFileTagAdapter =
            ModelFileTagAdapter(R.layout.item_model_file_tag)
        mBinding!!.homeTagRecyclerView.adapter = mModelFileTagAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        // Only the exact CLOSE_MODEL_PAGE text closes the page; null events, empty messages and
        // other messages are ignored.
        if (messageEvent != null && !YZStringUtil.isEmpty(messageEvent.message) &&
            messageEvent.message == "CLOSE_MODEL_PAGE"
        ) {
            finish()
        }
    }
}
