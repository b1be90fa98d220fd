/*
 * Shows a department's details in one container, starting on a detail fragment and switching to a
 * member-list fragment when the detail fragment reports a click on its member row. initData reads
 * the id, query type and name from the launch intent. It reuses a detail fragment the manager
 * already holds, or adds a new one, and records the visible fragment in currentShownFragment. From
 * the member list, both back and the title bar's left button return to the detail fragment before
 * the activity can close. A local broadcast receiver, registered in initEvent and unregistered in
 * onDestroy, reloads data for message types 61, 63 and 64.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityContainerBinding
import com.drarevik.yozocloud.model.file.DepartmentDetailInfo
import com.drarevik.yozocloud.ui.team.fragment.DepartmentDetailFragment
import com.drarevik.yozocloud.ui.team.fragment.DepartmentDetailMemberListFragment

class DepartmentDetailActivity :BaseActivity<ActivityContainerBinding>(), DepartmentDetailFragment.DepartmentInfoFragmentListener{

    private var fm: FragmentManager? = null
    private var mMainFragment: Fragment? = null
    private var currentShownFragment: Fragment? = null
    private var departmentName: String? = null

    private var localReceiver : BroadcastReceiver? = null


    override fun getViewBinding(savedInstanceState: Bundle?): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        intent.apply {
            val id = getLongExtra(DepartmentDetailActivityIdKey, 0)
            val queryType = getIntExtra(DepartmentDetailActivityQuerTypeKey, 0)
            departmentName = getStringExtra("departmentName")

            fm = supportFragmentManager
            // An existing detail fragment is looked up first, so one the manager restored after
            // recreation is reused rather than a second one being stacked in the container.
            mMainFragment = fm!!.fragments.firstOrNull { it is DepartmentDetailFragment }
            if (mMainFragment == null) {
                mMainFragment = DepartmentDetailFragment.newInstance(id, queryType)
                fm!!.beginTransaction().add(R.id.fragment_container, mMainFragment as DepartmentDetailFragment).commit()
            }
            // A member list that is not hidden counts as visible; otherwise the detail fragment
            // does. Back navigation therefore still works after recreation.
            currentShownFragment = fm!!.fragments.firstOrNull { it is DepartmentDetailMemberListFragment && !it.isHidden } ?: mMainFragment

            mBinding!!.rxTitleBar.setText(departmentName)
        }
    }

    override fun initEvent() {
        addListening()
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            // On the member list this goes back to the detail fragment; only on the detail
            // fragment does it close the activity.
            if (currentShownFragment != mMainFragment)
            {
                switchFragment(currentShownFragment, mMainFragment)
            }
            else
            {
                finish()
            }
        }
    }


    private fun addListening()
    {
        localReceiver = object :BroadcastReceiver()
        {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.drarevik.yozocloud.FileMessageComing")
                {
                    // Missing keys read as 0 and 0L, and a type of 0 matches no branch below.
                    var type = intent.extras!!.getInt("type")
                    var fileId = intent.extras!!.getLong("fileId")
                    Log.i("FileMessageComing ","type=$type,fileId=$fileId")
                    when(type)
                    {
                        // Only these three types trigger a reload; any other type is just logged.
                        61, 63, 64-> refreshMembers()
                    }
                }

            }
        }
        var intentFilter = IntentFilter("com.drarevik.yozocloud.FileMessageComing")
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(localReceiver!!, intentFilter)
    }

    private fun refreshMembers()
    {
        // The member list is refreshed only while it is the shown fragment, but the detail
        // fragment is reloaded every time.
        if (currentShownFragment is DepartmentDetailMemberListFragment)
        {
            (currentShownFragment as DepartmentDetailMemberListFragment).refreshMembers()
        }
        (mMainFragment as DepartmentDetailFragment).refreshData()
    }
    private fun removeListening()
    {
        if (localReceiver != null)
        {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(localReceiver!!)
            // Clearing the field makes a second call do nothing, so the receiver is unregistered
            // at most once.
            localReceiver = null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        removeListening()
    }

    override fun onLoadDataCompeleted(detailInfo: DepartmentDetailInfo?)
    {
        // This sets the activity title from the loaded info, while the title bar keeps the name
        // from the intent.
        title = detailInfo!!.name
    }

    override fun onMemberLayoutOnClick(departmentId: Long, departmentName: String?)
    {
        // The tag is the class simple name that switchFragment uses when it adds a fragment. After
        // the first click the same member-list instance is shown again, keeping the department id
        // it was created with.
        var mFragment = fm!!.findFragmentByTag("DepartmentDetailMemberListFragment")
        if (mFragment == null)
        {
            mFragment = DepartmentDetailMemberListFragment.newInstance(departmentId)
        }
        // The switch always starts from the detail fragment, which is hidden, and afterwards the
        // member list becomes currentShownFragment.
        switchFragment(mMainFragment, mFragment)

        title = departmentName
    }

    override fun onBackPressed() {
        if (currentShownFragment != mMainFragment) {
            switchFragment(currentShownFragment, mMainFragment)
        } else {
            super.onBackPressed()
        }

    }


    /**
     * Hides from and shows or adds to in one transaction, picking the slide animations by whether
     * from is the detail fragment. Both arguments must be non-null, and fm must already be set by
     * initData.
     */
    private fun switchFragment(from: Fragment?, to: Fragment?) {
        val transaction: FragmentTransaction
        if (from === mMainFragment) {
            transaction = fm?.beginTransaction()!!.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right_to_left)
                .hide(from!!).setCustomAnimations(R.anim.slide_in_right_to_left, R.anim.slide_out_left_to_right)
        } else {
            transaction = fm?.beginTransaction()!!.setCustomAnimations(R.anim.slide_in_right_to_left, R.anim.slide_out_left_to_right)
                .hide(from!!).setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right)
        }
        // A fragment not yet added goes in with its class simple name as tag, the tag
        // onMemberLayoutOnClick searches for.
        if (!to!!.isAdded) {
            transaction.add(R.id.fragment_container, to, to.javaClass.simpleName).commit()
        } else {
            transaction.show(to).commit()
        }
        currentShownFragment = to
    }

    companion object {
        private const val DepartmentDetailActivityIdKey = "DepartmentDetailActivityIdKey"
        private const val DepartmentDetailActivityQuerTypeKey = "DepartmentDetailActivityQuerTypeKey"

        /**
         * Puts the extras that initData reads back; the name uses a literal key rather than a
         * constant.
         */
        fun startActivity(context: Context, id: Long, queryType : Int, departmentName : String?) {
            val intent = Intent(context, DepartmentDetailActivity::class.java)
            intent.putExtra(DepartmentDetailActivityIdKey, id)
            intent.putExtra("departmentName", departmentName)
            intent.putExtra(DepartmentDetailActivityQuerTypeKey, queryType)
            context.startActivity(intent)
        }
    }
}
