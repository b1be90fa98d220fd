/*
 * Bottom tab bar that switches among four page fragments inside a container owned by the host
 * activity. The host must call setup after the view binding exists. setup clears leftover
 * fragments from the given FragmentManager and then selects Home. Taps on a tab and EventBus
 * "goto_*" messages both go through doSelect, which tracks the current button, hides the old page,
 * shows or lazily creates the new one, and notifies the listener. Each button keeps its own
 * fragment instance, so a page is created once and afterwards only hidden and shown.
 */
package com.drarevik.yozocloud.ui.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import cn.draberex.BaseFragment
import cn.draberex.base_util.databinding.FragmentNavBinding
import cn.renvotor.MessageEvent
import cn.zalrefen.NavigationButton

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.ui.file.fragment.HomeFragment
import com.drarevik.yozocloud.ui.file.fragment.MyFileFragment
import com.drarevik.yozocloud.ui.pdf.fragment.ApplianceFragment
import com.drarevik.yozocloud.ui.user.fragment.MeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 显示主页底部Tab导航栏的Fragment
 */
class NavFragment : BaseFragment<FragmentNavBinding>(), View.OnClickListener {
    // 当前选中的Tab
    private var mCurrentNavButton: NavigationButton? = null

    /**
     * Comes from setup and stays null until then, so any tab selection before setup throws.
     */
    private var mFragmentManager: FragmentManager? = null

    // Fragment 所属的Activity 容器ID
    private var mContainerId = 0

    /**
     * Optional. It is told about every tab change and every reselection.
     */
    private var mOnTabSelectedListener: OnTabSelectedListener? = null
    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): FragmentNavBinding {
        return FragmentNavBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if initData registered this fragment, since EventBus rejects
        // unregistering an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initEvent() {
        mBinding!!.navItemHome.setOnClickListener(this)
        mBinding!!.navItemFile.setOnClickListener(this)
        mBinding!!.navItemAppliance.setOnClickListener(this)
        mBinding!!.navItemMine.setOnClickListener(this)
    }

    override fun initData() {
        // Registration here pairs with the unregister in onDestroy. Events arrive in
        // onMessageEvent on the main thread.
        EventBus.getDefault().register(this)
        /**
         * 初始化底部标签
         */
        mBinding!!.navItemHome.init(R.drawable.tab_icon_home, R.string.tab_icon_home, HomeFragment::class.java)
        mBinding!!.navItemFile.init(R.drawable.tab_icon_file, R.string.tab_icon_file, MyFileFragment::class.java)
        mBinding!!.navItemAppliance.init(R.drawable.tab_icon_appliance,
            R.string.tab_icon_appliance, ApplianceFragment::class.java)
        mBinding!!.navItemMine.init(R.drawable.tab_icon_mine, R.string.tab_icon_mine, MeFragment::class.java)
    }

    /**
     * 当按钮被点击的时候触发
     * @param view View
     */
    override fun onClick(view: View) {
        // Only NavigationButton views switch tabs. Any other view that gets this listener is
        // ignored.
        if (view is NavigationButton) {
            doSelect(view)
        }
    }

    /**
     * 初始化函数
     * @param context    上下文
     * @param fragmentManager    用于摆放fragment的FragmentManager
     * @param contentId   fragment容器的id
     * @param listener      tab状态改变的监听
     */
    fun setup(
        context: Context, fragmentManager: FragmentManager, contentId: Int, listener: OnTabSelectedListener
    ) {
        setMContext(context)
        mFragmentManager = fragmentManager
        mContainerId = contentId
        mOnTabSelectedListener = listener

        // Clearing must finish before Home is selected. Otherwise fragments already sitting in the
        // manager would stay under the newly added page.
        doFragmentManagerImportant()
        doSelect(mBinding!!.navItemHome)
    }

    /**
     * 清理掉旧的Fragment
     * 解决Fragment重叠问题
     */
    private fun doFragmentManagerImportant() {
        val ft: FragmentTransaction = mFragmentManager!!.beginTransaction()
        val fragments: List<Fragment> = mFragmentManager!!.getFragments()
        // An empty manager has nothing to remove, so no transaction is committed.
        if (fragments.size == 0) {
            return
        }
        var doCommit = false
        for (fragment in fragments) {
            // This nav fragment is kept, because it may live in the same manager as the pages it
            // removes.
            if (fragment != this && fragment != null) {
                ft.remove(fragment)
                doCommit = true
            }
        }

        //提交修改
        if (doCommit) {
            // commitNow applies the removals at once, before doTabChanged queues its own add with
            // a normal commit.
            ft.commitNow()
        }
    }

    /**
     * 对一个NavigationButton 进行操作
     * 选中一个NavigationButton
     * @param newNavButton 选中的状态的高亮
     */
    private fun doSelect(newNavButton: NavigationButton) {
        var oldNavButton: NavigationButton? = null
        if (mCurrentNavButton != null) {
            oldNavButton = mCurrentNavButton
            // Tapping the current tab keeps it selected and only fires onTabReselected. No
            // fragment transaction runs and mCurrentNavButton is unchanged.
            if (oldNavButton == newNavButton) {
                newNavButton.setSelected(true)
                onReselect(oldNavButton)
                return
            }
            oldNavButton!!.setSelected(false)
        }
        // 设为选中状态
        newNavButton.setSelected(true)
        // 交换显示
        doTabChanged(oldNavButton, newNavButton)
        onSelected(newNavButton)
        // On the first call oldNavButton is null, so doTabChanged only adds or shows the new page.
        mCurrentNavButton = newNavButton
    }

    /**
     * 真实的进行Fragment的替换工作
     * @param oldNavButton 旧的Tab
     * @param newNavButton 新的Tab
     */
    private fun doTabChanged(oldNavButton: NavigationButton?, newNavButton: NavigationButton?) {
        // 开启事物
        val ft: FragmentTransaction = mFragmentManager!!.beginTransaction()
        if (oldNavButton != null) {
            if (oldNavButton.getFragment() != null) {
                // The old page is hidden rather than removed, so its fragment and view state
                // survive until the tab is shown again.
                ft.hide(oldNavButton.getFragment())
            }
        }

        // 切换界面显示，初始没有Fragment的时候new一个添加，有则显示
        if (newNavButton != null) {
            // First visit: the fragment is built through the manager's FragmentFactory from the
            // class given to init. It is then added under the button's tag and stored on the
            // button.
            if (newNavButton.fragment == null) {
                // 新建Fragment
                val fragment = mFragmentManager!!.fragmentFactory.instantiate(
                    newNavButton.clx.classLoader, newNavButton.clx.name)
                // 保存到NavButton中
                ft.add(mContainerId, fragment, newNavButton.getTag())
                newNavButton.fragment = fragment
            } else {
                // 附加状态判断
                if (newNavButton.fragment.isAdded) {
                    ft.show(newNavButton.fragment)
                } else {
                    ft.add(mContainerId, newNavButton.fragment, newNavButton.getTag())
                }
                // Only on returning to the Me tab, and not on its first creation, an
                // UPDATE_CLOUD_DISK MessageEvent is posted to subscribers.
                if (newNavButton.getTag() == MeFragment::class.java.name) {
                    EventBus.getDefault().post(MessageEvent("UPDATE_CLOUD_DISK", ""))
                }
            }
        }

        // 提交事务
        ft.commit()
    }

    fun doMessageDot(doVisibility: Boolean) {
        // Forwards the flag to the appliance button's setNum.
        mBinding!!.navItemAppliance.setNum(doVisibility)
    }

    /**
     * 当切换一个新的NavigationButton的时候触发
     * @param newNavButton  新的Tab
     */
    private fun onSelected(newNavButton: NavigationButton) {
        mOnTabSelectedListener?.onTabSelected(newNavButton)
    }

    /**
     * 当切换一个一样的NavigationButton的时候触发
     * @param navigationButtom  重复的Tab
     */
    private fun onReselect(navigationButtom: NavigationButton) {
        mOnTabSelectedListener?.onTabReselected(navigationButtom)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (null != event) {
            // Unknown messages are ignored. A message naming the current tab goes through the
            // reselect path.
            when (event.message) {
                "goto_home" -> doSelect(mBinding!!.navItemHome)
                "goto_file" -> doSelect(mBinding!!.navItemFile)
                "goto_appliance" -> doSelect(mBinding!!.navItemAppliance)
                "goto_mine" -> doSelect(mBinding!!.navItemMine)
                else -> {
                }
            }
        }
    }

    // 底部Tab改变
    interface OnTabSelectedListener {
        /**
         * 当选中的时候触发
         * @param navigationButton  选中的Tab
         */
        fun onTabSelected(navigationButton: NavigationButton)

        /**
         * 当重复选中的时候触发
         * @param navigationButton 复选的Tab
         */
        fun onTabReselected(navigationButton: NavigationButton)

    }
}
