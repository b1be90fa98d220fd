/*
 * Lets the user pick contacts from the departments and members they can see, then posts the chosen
 * ones over EventBus and closes. initHttp loads departments first and, only once that succeeds,
 * loads members outside any department. Both results are merged into mData, which the adapter
 * shows and the search box filters. Tapping a department row opens its member list, and a
 * RESULT_OK from there closes this screen too.
 */
package com.drarevik.yozocloud.ui.emailbox.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAddcontactBinding
import com.drarevik.yozocloud.model.team.DepartmentModel
import com.drarevik.yozocloud.model.user.Contact
import com.drarevik.yozocloud.pomelo.inter.DaoCallback
import com.drarevik.yozocloud.pomelo.inter.DaoDoubleCallback
import com.drarevik.yozocloud.pomelo.presenter.EnterprisePresenter
import com.drarevik.yozocloud.ui.emailbox.adapter.AddContactAdapter
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class AddContactActivity : BaseActivity<ActivityAddcontactBinding>() {
    /**
     * Backing list for the adapter: rebuilt on every successful load and scanned for isSelected
     * when the user confirms.
     */
    val mData = mutableListOf<Contact>()
    /**
     * Departments from the last successful load, used to find a tapped department's members by id.
     */
    val depData = mutableListOf<DepartmentModel>()
    lateinit var adapter:AddContactAdapter
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAddcontactBinding {
        return ActivityAddcontactBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding.contactRecyclerview.layoutManager = LinearLayoutManager(this)
        adapter = AddContactAdapter()
        adapter.addData(mData)
        // Visibility follows mData's size, so it reflects what the last load returned.
        adapter.setRefereshEmptyListener {
            runOnUiThread {
                if (mData.size>0){
                    mBinding.emptyLayout.visibility = View.GONE
                }else{
                    mBinding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
        mBinding.contactRecyclerview.adapter = adapter
        mBinding.swipeLayout.setOnRefreshListener {
            initHttp()
        }
        // Loads once on open; the swipe listener above repeats the same load.
        initHttp()
    }

    override fun initEvent() {
        mBinding.addcontactTv.setOnClickListener {
            // Only rows with isSelected set are sent; if nothing is ticked, an empty list is still
            // posted.
            val returnData = mutableListOf<Contact>()
            for (model in mData){
                if (model.isSelected){
                    returnData.add(model)
                }
            }
            EventBus.getDefault().post(MessageEvent("UPDATE_CHANGE_CONTACT_ACTIVITY",returnData))
            finish()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val contact = adapter.getItem(position) as Contact
            // A participantType of 1 marks a department row. Its id is matched against
            // DepartmentModel.id converted to Long, and the first match opens that department's
            // members. Other rows do nothing on tap.
            if (contact.participantType==1){
                for (model in depData){
                    if (model.id.toLong()==contact.id) {
                        val intent = Intent(this, EBDepMemberActivity::class.java)
                        intent.putExtra("members",model.members as Serializable)
                        // Request code 0 is not checked in onActivityResult, so any RESULT_OK
                        // return closes this screen.
                        startActivityForResult(intent,0)
                        break
                    }
                }
            }
        }
        mBinding.searchEdittext.getmEditText().addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-applies the filter with the whole current text on every keystroke.
                adapter.getFilter().filter(mBinding.searchEdittext.text.toString())
                adapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun initHttp(){
        // A new dialog is shown for each load, including pull-to-refresh loads, and is dismissed
        // on success or on either failure.
        val dialog = ProgressDialog(this)
        dialog.show()
        EnterprisePresenter.getInstance(mContext).getDepartmentICanSee(object :DaoDoubleCallback<List<List<Contact>>,List<DepartmentModel>>{
            override fun onSuccess(data: List<List<Contact>>?, dep: List<DepartmentModel>?) {
                dialog.dismiss()
                mBinding.swipeLayout.finishRefresh()
                // Members outside departments are fetched only after the department call succeeds,
                // so mData is rebuilt only when both calls return.
                EnterprisePresenter.getInstance(mContext).getMemberNotInDepartment(object :DaoCallback<List<Contact>>{
                    override fun onSuccess(mdata: List<Contact>?) {
                        runOnUiThread {
                            mData.clear()
                            // Only the second inner list of the department result is used. For
                            // example, data [[A,B],[C]] and mdata [D,U], where U.id equals the
                            // current userId, give mData [C,D].
                            mData.addAll(data!![1])
                            mData.addAll(mdata!!)
                            // Only the no-department members are checked against the current
                            // user's id, so this removal never looks at entries from the
                            // department list.
                            for (model in mdata){
                                if (model.id == UserCache.getCurrentUser().userId){
                                    mData.remove(model)
                                }
                            }

                            // After the refreshed list is handed over, the search is re-run so the
                            // shown rows match any text already typed.
                            adapter.setmList(mData)
                            adapter.addData(mData)
                            adapter.filter.filter(mBinding.searchEdittext.text.toString())
                            adapter.notifyDataSetChanged()
                            depData.clear()
                            // Replaced only when both calls succeed; on either failure, the
                            // previous departments stay.
                            depData.addAll(dep!!)

                        }
                    }

                    // The outer success has already ended the refresh, so this reports the error
                    // and leaves the previous mData in place.
                    override fun onFailure(errorCode: Int, message: String?) {
                        runOnUiThread {
                            dialog.dismiss()
                            YZToastUtil.showMessage(this@AddContactActivity,getString(
                                        R.string.load_data_failed))
                        }
                    }

                })

            }

            // Ends the refresh as failed and keeps the existing mData and depData.
            override fun onFailure(errorCode: Int) {
                runOnUiThread {
                    mBinding.swipeLayout.finishRefresh(false)
                    dialog.dismiss()
                    YZToastUtil.showMessage(this@AddContactActivity,getString(
                                R.string.load_data_failed))
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, whatever the request code, also finishes this activity.
        if (resultCode == RESULT_OK){
            this.finish()
        }
    }
}
