/*
 * Row holder that keeps a view binding alongside the view passed to the base holder.
 */
package cn.zalrefen

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding>  constructor(public val vb: VB, view: View) :
    BaseViewHolder(view){}
