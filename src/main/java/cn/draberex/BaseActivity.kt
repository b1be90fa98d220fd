/*
 * Generic Activity base: subclasses supply an optional view binding and two setup hooks, while the
 * base keeps the activity in YZActivityUtil's stack and owns the loading dialog calls.
 */
package cn.draberex

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.beldelix.YZActivityUtil
import cn.zalrefen.YZProgressDialogWork

/**
 * 界面基类：onCreate 里依次 getViewBinding、setContentView（binding 不为 null 时）、initData、initEvent；
 * 从创建到销毁都在 YZActivityUtil 的界面栈中
 */
abstract class BaseActivity<VB : ViewBinding?> : AppCompatActivity() {

    @JvmField
    val mContext: Context = this

    @JvmField
    val mActivity: Activity = this

    @JvmField
    var mBaseFragmentManager: FragmentManager? = null

    private var binding: VB? = null

    /**
     * getViewBinding 返回 null 的界面（没有布局）不可使用
     */
    @Suppress("UNCHECKED_CAST")
    var mBinding: VB
        @JvmName("binding") get() = binding as VB
        /**
         * Both accessors are named binding for Java, so Java calls binding() to read and
         * binding(value) to write.
         */
        @JvmName("binding") set(value) {
            binding = value
        }

    abstract fun getViewBinding(savedInstanceState: Bundle?): VB?

    abstract fun initData()

    abstract fun initEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YZActivityUtil.addActivity(this)
        // Created before setContentView and the hooks, so initData and initEvent can already use
        // the views.
        binding = getViewBinding(savedInstanceState)
        binding?.let { setContentView(it.root) }
        initData()
        initEvent()
    }

    override fun onDestroy() {
        // Closes any loading dialog before the screen goes.
        dismissLoading()
        YZActivityUtil.getActivityStack().remove(this)
        super.onDestroy()
    }

    fun getMContext(): Context = mContext

    fun getMBinding(): VB? = binding

    /**
     * Java sees this as getMBindingAs; T is chosen by the caller and the cast is unchecked, so a
     * wrong T fails only where the result is used.
     */
    @JvmName("getMBindingAs")
    @Suppress("UNCHECKED_CAST")
    fun <T> getMBinding(): T? = binding as T?

    /**
     * 显示加载框
     */
    fun showLoading() {
        YZProgressDialogWork.getInstance.showProgressDialog(this)
    }

    fun dismissLoading() {
        YZProgressDialogWork.getInstance.closeProgressDialog()
    }
}
