/*
 * Supplies the LoadSir error-state view by inflating the base error layout.
 */
package cn.renladex.callback

import cn.draberex.base_util.R
import com.kingja.loadsir.callback.Callback

class ErrorCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.base_layout_error
    }
}
