/*
 * Shows a horizontal strip of template labels above a TemplateListFragment, plus a dropdown for
 * choosing the sort order. initData reads the intent extras and registers with EventBus. It
 * observes the label LiveData before requesting labels, builds the sort options and attaches the
 * fragment. initEvent dereferences the adapter and the popup with !!, so it must run after
 * initData has created them. Each click changes the fragment's mLabel or showType, resets mPageNum
 * to 1 and calls updateList. A sticky "CLOSE_MODEL_PAGE" message closes the activity.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZStringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivitySelectModelBinding
import com.drarevik.yozocloud.model.file.FileSortBean
import com.drarevik.yozocloud.ui.file.adapter.ModelLabelAdapter
import com.drarevik.yozocloud.ui.file.fragment.TemplateListFragment
import com.drarevik.yozocloud.ui.file.network.model.ModelLabelModel
import com.drarevik.yozocloud.ui.file.network.viewmodel.ModelViewModel
import com.drarevik.yozocloud.widget.ChooseFileTypePop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectModelLabelActivity : BaseActivity<ActivitySelectModelBinding>() {
    private var mModelType = 0
    val mModelLabelList: MutableList<ModelLabelModel> = ArrayList()
    val mViewModel by viewModel<ModelViewModel>()
    private var mFolderId: Long = 0
    private var labelId = 0
    private var modelLabelAdapter: ModelLabelAdapter? = null
    private var mTemplateListFragment: TemplateListFragment? = null
    override fun getViewBinding(savedInstanceState: Bundle?) =
        ActivitySelectModelBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard skips unregistering when initData never got as far as
        // registering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        // The subscriber is sticky, so a CLOSE_MODEL_PAGE message posted before this point is
        // delivered on registration.
        EventBus.getDefault().register(this)
        mModelType = intent.getIntExtra("modelType", 0)
        labelId = intent.getIntExtra("labelId", 0)
        mFolderId = intent.getLongExtra("folderId", 0L)
        modelLabelAdapter = ModelLabelAdapter(R.layout.item_model_label)
        mBinding!!.labelRecyclerView.adapter = modelLabelAdapter
        mBinding!!.labelRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mViewModel.getTemplateLabelLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                // The list is rebuilt on each success, with a synthetic entry of id "0" placed
                // first, ahead of the server labels.
                mModelLabelList.clear()
                val model = ModelLabelModel()
                model.id = "0"
                model.name = "全部"
                mModelLabelList.add(model)
                mModelLabelList.addAll(it.data!!)
                for (item in mModelLabelList){
                    // Ids are parsed to Int to compare with the labelId extra. With no extra,
                    // labelId is 0, so the "全部" entry starts selected.
                    if (labelId == item.id!!.toInt()){
                        item.selected = true
                    }
                }
                modelLabelAdapter!!.setList(mModelLabelList)
            }
        }
        // The observer is attached before this request, so the first result is not missed.
        mViewModel.getTemplateLabel("search",mModelType,mContext)
        mList.add(FileSortBean("综合排序","4",true,false))
        mList.add(FileSortBean("新品优先","2",false,false))
        mList.add(FileSortBean("销量优先","3",false,false))
        // Starts from the first option, which is pre-checked, so mShowType is 4.
        mShowType = mList[0].type.toInt()
        mChooseFileTypePop = ChooseFileTypePop(mContext, mList)
        mTemplateListFragment = TemplateListFragment(mFolderId,if(labelId == 0) "" else labelId.toString(),"",mShowType,mModelType,0)
        supportFragmentManager.beginTransaction().replace(R.id.select_model_list,mTemplateListFragment!!).commit()
    }

    override fun initEvent() {
        modelLabelAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                for (item in mModelLabelList){
                    // Selection is by id equality, so only entries sharing the clicked id stay
                    // selected.
                    item.selected = mModelLabelList[position].id == item.id
                }
                modelLabelAdapter!!.setList(mModelLabelList)
                // The synthetic "0" entry maps to an empty label, and any other entry passes its
                // id string.
                if (mModelLabelList[position].id == "0") mTemplateListFragment!!.mLabel = "" else mTemplateListFragment!!.mLabel = (
                    mModelLabelList[position].id!!)
                // Paging restarts at 1 so the reload for the new label begins from the first page.
                mTemplateListFragment!!.mPageNum = 1
                mTemplateListFragment!!.updateList()
            }
        })
        mBinding!!.lySort.setOnClickListener{
            mChooseFileTypePop!!.showAsDropDown(mBinding!!.textSort)
        }
        mChooseFileTypePop!!.adapter.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(
                adapter: BaseQuickAdapter<*, *>?, v: View?,
                position: Int
            ) {
                // Clears every check before marking the tapped option, so exactly one sort option
                // stays checked.
                val size = mChooseFileTypePop!!.adapter.data.size
                for (i in 0 until size) {
                    mChooseFileTypePop!!.adapter.data[i].ischeck = false
                }
                mChooseFileTypePop!!.adapter.data[position].ischeck = true
                mChooseFileTypePop!!.adapter.notifyDataSetChanged()
                mChooseFileTypePop!!.dismiss()
                mBinding!!.textSort.text = mChooseFileTypePop!!.adapter.data[position].typeName
                // The option's type string is parsed, so picking "新品优先" sets mShowType to 2.
                mShowType = mChooseFileTypePop!!.adapter.data[position].type.toInt()
                mTemplateListFragment!!.showType = mShowType
                mTemplateListFragment!!.mPageNum = 1
                mTemplateListFragment!!.updateList()
            }
        })
    }
    val mList: MutableList<FileSortBean> = ArrayList()
    private var mChooseFileTypePop: ChooseFileTypePop? = null

    private var mShowType = 0

    /**
     * 接收消息
     * @param event     消息体
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Returns early for a null event or an empty message, so only non-empty messages reach the
        // comparison.
        if (!(event != null && !YZStringUtil.isEmpty(event.message))) {
            return
        }
        if (event.message == "CLOSE_MODEL_PAGE") {
            finish()
        }
    }
}
