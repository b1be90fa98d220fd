/*
 * Shows the members of one department as a list, or an empty-state layout when there are none or
 * loading fails. newInstance stores the department id in the arguments, and onCreateView reads it
 * back along with the list and empty views. onActivityCreated and refreshMembers both ask
 * DepartmentPresenter for the members. The callback only posts a message to a main-looper Handler:
 * what 1 carries the list to configViews, and what 0 carries an error code that clears the
 * adapter, shows the empty layout and toasts a message. An inner ArrayAdapter builds each row and
 * reuses views through a ViewHolder kept in the view's tag.
 */
package com.drarevik.yozocloud.ui.team.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.ListFragment

import cn.ixtero.UrlContants
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.contants.ResultCode
import com.drarevik.yozocloud.model.file.DepartmentMemberInfo
import com.drarevik.yozocloud.pomelo.inter.DaoCallback
import com.drarevik.yozocloud.pomelo.presenter.DepartmentPresenter

class DepartmentDetailMemberListFragment : ListFragment() {

    private var mActivity: Activity? = null
    private var mListView: ListView? = null
    private var mEmptyLayout: View? = null

    /**
     * Filled from the arguments in onCreateView, which runs before onActivityCreated makes the
     * first request.
     */
    private var mDepartmentId: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_listview, container, false)
        mListView = view.findViewById<View>(android.R.id.list) as ListView
        mEmptyLayout = view.findViewById(R.id.memberlist_emptylayout)
        mActivity = activity
        // The fragment must have an arguments bundle, as newInstance gives it, or this throws. A
        // bundle without the key yields 0.
        mDepartmentId = arguments!!.getLong(DepartmentMemberDepartmentId_Key)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getDepartmentMembersById()
    }

    /**
     * Lets callers reload. It repeats the same request, and on success a new adapter replaces the
     * old rows.
     */
    fun refreshMembers() {
        getDepartmentMembersById()
    }

    private fun getDepartmentMembersById() {
        // Passes the constants 0 and 1000 on every load and refresh. Neither callback touches
        // views; both post to myHandler, which handles them on the main looper.
        DepartmentPresenter.getInstance(context).getDepartmentMembersById(mDepartmentId, 0, 1000, object : DaoCallback<List<DepartmentMemberInfo>> {
            override fun onSuccess(data: List<DepartmentMemberInfo>?) {
                // what 1; the list, possibly null, travels as obj.
                myHandler.obtainMessage(1, data).sendToTarget()
            }

            override fun onFailure(errorCode: Int, message: String) {
                // what 0; the error code travels in arg1, and the message string is dropped.
                myHandler.obtainMessage(0, errorCode, 0).sendToTarget()
            }
        })
    }

    private fun configViews(infos: List<DepartmentMemberInfo>?) {
        // A null list and an empty list take the same path, so a department with no members shows
        // the empty layout rather than an empty list.
        if (infos == null || infos.isEmpty()) {
            showEmptyLayout()
        } else {
            mEmptyLayout!!.visibility = View.GONE
            mListView!!.visibility = View.VISIBLE
            // A fresh adapter is built for each successful load, so a refresh replaces the rows
            // instead of appending to them.
            val adapter = DepartmentDetailMemberListFragmentArrayAdapter(mActivity, R.layout.department_memberlist_item, infos)
            mListView!!.adapter = adapter
            mListView!!.divider = null
        }
    }

    private fun showEmptyLayout() {
        mEmptyLayout!!.visibility = View.VISIBLE
        mListView!!.visibility = View.GONE
    }

    /**
     * context!! requires a non-null activity; the caller passes mActivity, captured in
     * onCreateView.
     */
    private inner class DepartmentDetailMemberListFragmentArrayAdapter(context: Context?, resourceId: Int, objects: List<DepartmentMemberInfo>) : ArrayAdapter<DepartmentMemberInfo>(context!!, resourceId, objects) {
        var resourceId: Int = 0

        init {
            this.resourceId = resourceId
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val info = getItem(position)
            var view: View
            val viewHolder: ViewHolder
            // With a root given, inflate attaches the item layout to the new LinearLayout and
            // returns that LinearLayout. Each new row is therefore a wrapper, and findViewById
            // still reaches the children inside it.
            if (convertView == null) {
                viewHolder = ViewHolder()
                view = LinearLayout(mActivity!!).run {
                    mActivity!!.layoutInflater.inflate(resourceId, this)
                }
                viewHolder.avatar = view.findViewById<ImageView>(R.id.department_memberlist_avatar)
                viewHolder.userName = view.findViewById<TextView>(R.id.department_memberlist_username)
                viewHolder.email = view.findViewById<TextView>(R.id.department_memberlist_email)
                viewHolder.role = view.findViewById<TextView>(R.id.department_memberlist_role)
                view.tag = viewHolder
            } else {
                view = convertView
                viewHolder = view.tag as ViewHolder
            }

            // A userId of 0 shows the bundled no_photo image. Any other id loads from
            // GetSsoAvatarr with ?userId= appended, and icon_default_head is passed as the extra
            // resource argument.
            if (info!!.userId == 0L) {
                YZGlideUtil.loadCircleImage(context, R.mipmap.no_photo, viewHolder.avatar)
            } else {
                YZGlideUtil.loadCircleImage(context, UrlContants.GetSsoAvatarr + "?userId=" + info.userId, viewHolder.avatar, R.mipmap.icon_default_head)
            }

            val username = info.userName
            // Names of up to 10 characters are shown whole. Longer ones keep 9 characters plus
            // "...", so an 11-character name becomes 12 characters on screen.
            if (username.length <= 10) {
                viewHolder.userName!!.text = username
            } else {
                viewHolder.userName!!.text = username.substring(0, 9) + "..."
            }
            viewHolder.email!!.text = info.email
            viewHolder.role!!.text = info.roleName

            return view
        }

        inner class ViewHolder {
            var avatar: ImageView? = null
            var userName: TextView? = null
            var email: TextView? = null
            var role: TextView? = null
        }
    }

    /**
     * Bound to the main looper, so the view changes below always run on the UI thread, whatever
     * thread the presenter calls back on.
     */
    private val myHandler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    run {
                        // Clearing the adapter drops rows left from an earlier successful load
                        // before the empty layout is shown.
                        listAdapter = null
                        showEmptyLayout()

                        YZToastUtil.showMessage(context, ResultCode.PomeloErrorString(msg.arg1))
                    }
                }
                1 ->

                    configViews(msg.obj as List<DepartmentMemberInfo>?)
            }
        }
    }

    companion object {

        private val DepartmentMemberDepartmentId_Key = "DepartmentMemberDepartmentId_Key"

        /**
         * Creates the fragment with its department id; onCreateView reads the id back under the
         * same key.
         */
        fun newInstance(departmentId: Long): DepartmentDetailMemberListFragment {
            val args = Bundle()
            args.putLong(DepartmentMemberDepartmentId_Key, departmentId)
            val fragment = DepartmentDetailMemberListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
