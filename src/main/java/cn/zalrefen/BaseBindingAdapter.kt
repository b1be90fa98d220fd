/*
 * Creates list rows from a view binding class named by the subclass's first type argument,
 * inflating it by reflection for each new holder. Layout id 0 goes to the base adapter because the
 * binding supplies the view.
 */
package cn.zalrefen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBindingAdapter<VB : ViewBinding, T>(data: List<T>? = null) :
    BaseQuickAdapter<T, VBViewHolder<VB>>(0, data?.toMutableList()) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        //Type类型是一个接口，getType结果转换成子类ParameterizedType
        val type = javaClass.genericSuperclass as ParameterizedType

        //Type[]数组记录了集成的泛型参数
        val types: Type = type.actualTypeArguments[0]

        //getDeclaredMethod反射调用有参数的方法
        val method = (types as Class<*>).getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )

        //传入具体参数，反射执行
        val mBinding = method.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return VBViewHolder<VB>(mBinding, mBinding.root)
    }

    override fun setData(index: Int, data: T) {
        super.setData(index, data)
    }
}
