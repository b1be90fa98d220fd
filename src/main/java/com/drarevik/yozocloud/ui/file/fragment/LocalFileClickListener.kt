/*
 * Handles a click for a BaseFileListFragment in three steps using the fragment's context: it logs
 * the findlocalfile event through MobclickAgent, resets MainActivity's new-file count to zero and
 * opens LocalFileActivity.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.view.View
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import com.drarevik.yozocloud.ui.file.activity.LocalFileActivity
import com.drarevik.yozocloud.ui.main.activity.MainActivity
import com.umeng.analytics.MobclickAgent

class LocalFileClickListener(private val fragment: BaseFileListFragment): OnMultiClickListener() {
    override fun onMultiClick(v: View?) {
        MobclickAgent.onEvent(fragment.context, "findlocalfile")
        MainActivity.setNewFileNum(0)
        YZActivityUtil.skipActivity(fragment.context, LocalFileActivity::class.java)
    }
}
