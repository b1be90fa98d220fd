/*
 * Fragment base that reuses one binding across view re-creation, tracks the attached context and
 * activity, and runs setup once per instance.
 */
package cn.draberex

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment 基类：onCreateView 里 getViewBinding，onViewCreated 里依次 initData、initEvent。
 * 一个实例只建一次：再次显示时（replace 回来）交回第一次的根布局，initData、initEvent 不再执行
 */
abstract class BaseFragment<VB : ViewBinding?> : Fragment() {

    private var binding: VB? = null

    private var initialized = false

    @Suppress("UNCHECKED_CAST")
    var mBinding: VB
        get() = binding as VB
        set(value) {
            binding = value
        }

    var mActivity: Activity? = null

    @JvmField
    val mFragment: Fragment = this

    private var attachedContext: Context? = null

    /**
     * Uses the context from onAttach or setMContext; otherwise requireContext, which throws when
     * not attached.
     */
    val mContext: Context
        get() = attachedContext ?: requireContext()

    fun setMContext(context: Context) {
        attachedContext = context
    }

    abstract fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): VB?

    abstract fun initData()

    abstract fun initEvent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        mActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding?.root?.let { root ->
            (root.parent as? ViewGroup)?.removeView(root)
            return root
        }
        binding = getViewBinding(savedInstanceState, container)
        // A null binding returns no view, so onViewCreated never runs and neither do initData and
        // initEvent.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag lives on the instance: it survives view destruction, but a newly created
        // fragment instance starts over.
        if (initialized) return
        initialized = true
        initData()
        initEvent()
    }
}
