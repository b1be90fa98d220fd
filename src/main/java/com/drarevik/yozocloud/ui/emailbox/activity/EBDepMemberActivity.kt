/*
 * Shows the contacts passed in the "members" extra in a searchable vertical list, with an
 * empty-state view that follows the size of mData. Each text change runs the adapter's filter. The
 * add button collects the selected contacts from mData and posts them on the EventBus as
 * UPDATE_CHANGE_CONTACT_ACTIVITY, which ChangeContactActivity merges by id. It then finishes with
 * RESULT_OK.
 */
package com.drarevik.yozocloud.ui.emailbox.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import com.drarevik.yozocloud.databinding.ActivityEbdepmemberBinding
import com.drarevik.yozocloud.model.user.Contact
import com.drarevik.yozocloud.ui.emailbox.adapter.AddContactAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class EBDepMemberActivity : BaseActivity<ActivityEbdepmemberBinding>() {
    private var adapter: AddContactAdapter? = null
    private var mData: List<Contact>? = ArrayList()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEbdepmemberBinding {
        return ActivityEbdepmemberBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The type allows null, but the next lines dereference mData with !!, so the caller must
        // supply this extra.
        mData = intent.getSerializableExtra("members") as List<Contact>?
        mBinding!!.contactRecyclerview.layoutManager = LinearLayoutManager(this)
        adapter = AddContactAdapter()
        adapter!!.addData(mData!!)
        // The adapter's callback re-evaluates the empty view on the UI thread from the size of
        // mData.
        adapter!!.setRefereshEmptyListener { runOnUiThread(Runnable {
            if (mData!!.size > 0) {
                mBinding!!.emptyLayout.visibility = View.GONE
            } else {
                mBinding!!.emptyLayout.visibility = View.VISIBLE
            }
        }) }
        adapter!!.setmList(mData)
        if (mData!!.size > 0) {
            mBinding!!.emptyLayout.visibility = View.GONE
        } else {
            mBinding!!.emptyLayout.visibility = View.VISIBLE
        }
        mBinding!!.contactRecyclerview.adapter = adapter
        // Refreshing loads nothing; it only ends the refresh animation.
        mBinding!!.swipeLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mBinding!!.swipeLayout.finishRefresh()
        }
    }

    override fun initEvent() {
        mBinding!!.addcontactTv.setOnClickListener(View.OnClickListener {
            val list: MutableList<Contact> = ArrayList<Contact>()
            for (c in mData!!) {
                if (c.isSelected()) {
                    list.add(c)
                }
            }
            // Sent with post rather than postSticky, so it reaches only subscribers that are
            // already registered, such as an open ChangeContactActivity.
            EventBus.getDefault().post(MessageEvent("UPDATE_CHANGE_CONTACT_ACTIVITY", list))
            setResult(RESULT_OK)
            finish()
        })
        mBinding!!.searchEdittext.getmEditText().addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filters using the search widget's current text rather than the s parameter.
                adapter!!.getFilter()
                    .filter(mBinding!!.searchEdittext.getText().toString())
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }
}
