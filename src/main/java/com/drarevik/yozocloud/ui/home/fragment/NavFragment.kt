/*
 * A bottom tab bar that ties four NavigationButton views to fragment classes and switches which
 * fragment is shown in a host container. setup must run after initView and initEvent, since it
 * stores the host FragmentManager, container id and listener, removes other fragments, then
 * selects the first tab. Clicks and EventBus messages both go through doSelect, which uses
 * mCurrentNavButton as the shared selection state. Each button keeps its fragment after first use,
 * so later switches hide and show it instead of creating a new one.
 */
package com.drarevik.yozocloud.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.rxbus.RxBus
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.base.BaseFragment
import cn.renvotor.MessageEvent
import com.drarevik.yozocloud.ui.home.widget.NavigationButton
import com.drarevik.yozocloud.ui.me.fragment.MeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 底部导航栏
 * */
class NavFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in initView and later used with !!, so initView must run before initEvent, setup or any
     * event.
     */
    private var mNavOne: NavigationButton? = null
    private var mNavTwo: NavigationButton? = null
    private var mNavThree: NavigationButton? = null
    private var mNavFour: NavigationButton? = null

    private var mOnTabSelectedListener: OnTabSelectedListener? = null

    /**
     * Stays null until the first selection, which lets doSelect tell a first pick from a switch.
     */
    private var mCurrentNavButton: NavigationButton? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Id of the host view that tab fragments are added into; it stays 0 until setup.
     */
    private var mContainerId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Registration lets onMessageEvent receive goto_ messages; onDestroy checks isRegistered
        // before unregistering.
        EventBus.getDefault().register(this)

        mNavOne = mContentView.findViewById<View>(R.id.nav_item_home) as NavigationButton
        mNavTwo = mContentView.findViewById<View>(R.id.nav_item_file) as NavigationButton
        mNavThree = mContentView.findViewById<View>(R.id.nav_item_appliance) as NavigationButton
        mNavFour = mContentView.findViewById<View>(R.id.nav_item_mine) as NavigationButton
        // init pairs an icon, a label and a fragment class; doTabChanged creates the fragment from
        // that class only when the tab is first shown.
        mNavOne!!.init(R.drawable.tab_icon_home, R.string.tab_icon_home, HomeFragment::class.java)
        mNavTwo!!.init(R.drawable.tab_icon_file, R.string.tab_icon_file, MyFileFragment::class.java)
        mNavThree!!.init(R.drawable.tab_icon_appliance, R.string.tab_icon_appliance, ApplianceFragment::class.java)
        mNavFour!!.init(R.drawable.tab_icon_mine, R.string.tab_icon_mine, MeFragment::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
        mNavOne!!.setOnClickListener(this)
        mNavTwo!!.setOnClickListener(this)
        mNavThree!!.setOnClickListener(this)
        mNavFour!!.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view is NavigationButton) {
            doSelect(view)
        }
    }

    fun setup(
        context: Context,
        fragmentManager: FragmentManager,
        contentId: Int,
        listener: OnTabSelectedListener
    ) {

        mContext = context
        mFragmentManager = fragmentManager
        mContainerId = contentId
        mOnTabSelectedListener = listener
        // do clear
        clearOldFragment()

        doSelect(mNavOne!!)
    }

    /**
     * Removes every fragment in the manager except this one, so old fragments do not sit under the
     * new tabs. commitNow finishes the removal before doSelect starts its own transaction.
     */
    private fun clearOldFragment() {

        val transaction = mFragmentManager!!.beginTransaction()
        var isDoCommitNow = false

        val fragments = mFragmentManager!!.fragments
        if (fragments.size == 0) {
            return
        }
        for (fragment in fragments) {
            if (fragment !== this && fragment != null) {
                transaction.remove(fragment) // 把其他的 fragment 移除
                isDoCommitNow = true
            }
        }
        // 如果有需要移除的Fragment，就马上提交
        if (isDoCommitNow) {
            transaction.commitNow()
        }
    }

    /**
     * The same button only fires onReselect and returns, leaving the state as it is. For example,
     * with the file tab current, a click on mine hides the file fragment, shows mine and calls
     * onTabSelected(mine).
     */
    private fun doSelect(newNavButton: NavigationButton) {
        var oldNavButton: NavigationButton? = null
        if (mCurrentNavButton == null) {
            newNavButton.isSelected = true
            doTabChanged(null, newNavButton)
            onSelected(newNavButton)
        } else if (mCurrentNavButton == newNavButton) {
            newNavButton.isSelected = true
            onReselect(mCurrentNavButton!!)
            return
        } else {
            oldNavButton = mCurrentNavButton!!
            oldNavButton.isSelected = false
            newNavButton.isSelected = true
            doTabChanged(oldNavButton, newNavButton)
            onSelected(newNavButton)
        }
        mCurrentNavButton = newNavButton
    }

    /**
     * Hides the old fragment, then adds the new one on first use (built by fragmentFactory from
     * the class name and tagged with the button tag), shows it if it is already added, or adds it
     * again otherwise; commit runs asynchronously.
     */
    private fun doTabChanged(oldNavButton: NavigationButton?, newNavButton: NavigationButton?) {
        val transaction = mFragmentManager!!.beginTransaction()
        if (oldNavButton != null) {
            if (oldNavButton.fragment != null) {
                transaction.hide(oldNavButton.fragment!!)
            }
        }
        if (newNavButton != null) {
            if (newNavButton.fragment == null) {
                val fragment = mFragmentManager!!.fragmentFactory
                    .instantiate(
                        newNavButton.clx.classLoader,
                        newNavButton.clx.name
                    )
                transaction.add(mContainerId, fragment, newNavButton.tag)
                newNavButton.fragment = fragment
            } else {
                if (newNavButton.fragment!!.isAdded) {
                    transaction.show(newNavButton.fragment!!)
                } else {
                    transaction.add(mContainerId, newNavButton.fragment!!, newNavButton.tag)
                }
                // Posts UPDATE_CLOUDDISK only when an existing fragment returns under a tag equal
                // to the MeFragment class name, and not when it is first created.
                if (newNavButton.tag == MeFragment::class.java.name) {
                    RxBus.getDefault().post("", "UPDATE_CLOUDDISK")
                }
            }
        }

        transaction.commit()
    }

    /**
     * Passes the flag to setNum on the third tab only.
     */
    fun doMessageDot(is_dot: Boolean) {
        mNavThree!!.setNum(is_dot)
    }

    /**
     * The listener is optional; it stays null until setup.
     */
    private fun onSelected(newNavButton: NavigationButton) {
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener!!.onTabSelected(newNavButton)
        }
    }

    private fun onReselect(navigationButton: NavigationButton) {

        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener!!.onTabReselected(navigationButton)
        }
    }

    /**
     * Runs on the main thread. Only the four goto_ strings switch tabs, and null or other messages
     * are ignored; the same tab again counts as a reselect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        val msg = messageEvent?.message
        if (msg != null) {
            when (msg) {
                "goto_home" -> {
                    doSelect(mNavOne!!)
                }

                "goto_file" -> {
                    doSelect(mNavTwo!!)
                }

                "goto_appliance" -> {
                    doSelect(mNavThree!!)
                }

                "goto_mine" -> {
                    doSelect(mNavFour!!)
                }
            }
        }
    }


    /**
     * onTabReselected fires when the current tab is chosen again, with no fragment transaction.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(newNavigationButton: NavigationButton)
        fun onTabReselected(navigationButton: NavigationButton)
    }
}
