/*
 * Lists documents found on the device across five tabbed LocalFileFragment pages, with a drop-down
 * LocalFileSpinner that narrows them to one document type. initData builds the pages and pager and
 * registers for events; initEvent wires the spinner, header, back and scan buttons. Any change of
 * tab, type filter or upload result funnels into setOnRefreshListener, which reloads only the page
 * currently shown. The tag field drives the header's three states: closed, spinner open, and
 * filter applied. A LocalFileScanTask started from the scan button runs until it finishes or the
 * activity pauses.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.model.FileUploadSuccessEvent
import cn.welrolor.FileInfo
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZPermissionUtil
import cn.beldelix.YZStringUtil
import cn.zalrefen.FragmentAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityLocalFileBinding
import com.drarevik.yozocloud.ui.file.fragment.LocalFileFragment
import com.drarevik.yozocloud.ui.file.thread.LocalFileScanTask
import com.drarevik.yozocloud.ui.file.util.LocalFileSpinner
import com.drarevik.yozocloud.ui.file.widget.UploadFileDialog
import com.drarevik.yozocloud.utils.OpenFileUtils
import com.drarevik.yozocloud.widget.MolaMessageDialog
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class LocalFileActivity : BaseActivity<ActivityLocalFileBinding>() {
    private var mLocalFileFragment1: LocalFileFragment? = null
    private var mLocalFileFragment2: LocalFileFragment? = null
    private var mLocalFileFragment3: LocalFileFragment? = null
    private var mLocalFileFragment4: LocalFileFragment? = null
    private var mLocalFileFragment5: LocalFileFragment? = null

    private var localFileSpinner: LocalFileSpinner? = null

    /**
     * Folder id handed to every page; it stays 0 when the intent carries no extras or no
     * "currentFolderId" key, since getLong returns 0 for a missing key.
     */
    private var mDestDirId: Long = 0
    /**
     * Holds the latest scan only; onPause cancels it if running and clears it.
     */
    private var mLocalFileScanTask: LocalFileScanTask? = null

    /**
     * 0 means spinner closed with no filter; the header click and the dismiss listener both branch
     * on this value.
     */
    private var tag = 0  //1  点击spinner 2点击了item


    override fun getViewBinding(savedInstanceState: Bundle?): ActivityLocalFileBinding {
        return ActivityLocalFileBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; because the subscriber is sticky, a pending
        // FileUploadSuccessEvent is delivered as soon as this call registers.
        EventBus.getDefault().register(this)

        // The tip keeps reappearing on each visit until its button is pressed, since only that
        // listener clears the flag.
        if (UserCache.getShowLocalTip()) {
            val alertDialog = MolaMessageDialog(mContext)
            alertDialog.setMessage("永中文档扫描到您手机的文档，但并未上传至永中文档您的网盘下，您可以自己选择是否需要上传至永中文档。")
            alertDialog.setButtonText("确定")
            alertDialog.setListener {
                UserCache.setShowLocalTip(false)
                alertDialog.dismiss()
            }
            alertDialog.show()
        }


        mBinding!!.title.paint.isFakeBoldText = true
        mBinding!!.tvBeifen.paint.isFakeBoldText = true


        val bundle = intent.extras
        if (bundle != null) {
            mDestDirId = bundle.getLong("currentFolderId")
        }
        val titles = ArrayList<String>()
        with(titles) {
            add("全部")
            add("QQ")
            add("微信")
            add("钉钉")
            add("其他")
        }
        // Each page gets its tab index 0–4, the shared folder id and the type filter as it stands
        // now, which is still "" at this point.
        mLocalFileFragment1 = LocalFileFragment(0, mDestDirId, fileType)
        mLocalFileFragment2 = LocalFileFragment(1, mDestDirId, fileType)
        mLocalFileFragment3 = LocalFileFragment(2, mDestDirId, fileType)
        mLocalFileFragment4 = LocalFileFragment(3, mDestDirId, fileType)
        mLocalFileFragment5 = LocalFileFragment(4, mDestDirId, fileType)
        localFileSpinner = LocalFileSpinner(this)

        val fragments = ArrayList<Fragment>()
        fragments.add(mLocalFileFragment1!!)
        fragments.add(mLocalFileFragment2!!)
        fragments.add(mLocalFileFragment3!!)
        fragments.add(mLocalFileFragment4!!)
        fragments.add(mLocalFileFragment5!!)
        // The fragment and title lists must stay in the same order, because tab i shows title i
        // over fragment i.
        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        mBinding!!.vpBody.adapter = fragmentAdapter
        mBinding!!.tlFileType.setupWithViewPager(mBinding!!.vpBody)
        mBinding!!.vpBody.currentItem = 0
        // Reloads whichever page becomes visible, so a type filter chosen while on one tab also
        // takes effect on the others once they are shown.
        mBinding!!.vpBody.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setOnRefreshListener()
            }
        })
    }

    /**
     * Current type filter; "" means no filter, which is also what the header click restores when
     * clearing.
     */
    var fileType = ""
        private set

    override fun initEvent() {
        // Each of the four type choices follows the same steps: mark a filter as applied (tag 2),
        // show the clear icon and type title, close the spinner, then reload the visible page.
        localFileSpinner!!.setwordOnlisetener {
            tag = 2
            mBinding!!.ivShowsppiner.setImageResource(R.mipmap.localfile_clear)
            mBinding!!.title.text = "文档"
            localFileSpinner!!.dismiss()
            fileType = "doc"
            setOnRefreshListener()
        }

        localFileSpinner!!.setxxslOnlisetener {
            tag = 2
            mBinding!!.ivShowsppiner.setImageResource(R.mipmap.localfile_clear)
            mBinding!!.title.text = "表格"
            localFileSpinner!!.dismiss()
            fileType = "xls"
            setOnRefreshListener()
        }

        localFileSpinner!!.setpptOnlisetener {
            tag = 2
            mBinding!!.ivShowsppiner.setImageResource(R.mipmap.localfile_clear)
            mBinding!!.title.text = "简报"
            localFileSpinner!!.dismiss()
            fileType = "pptx"
            setOnRefreshListener()
        }

        localFileSpinner!!.setpdfOnlisetener {
            tag = 2
            mBinding!!.ivShowsppiner.setImageResource(R.mipmap.localfile_clear)
            mBinding!!.title.text = "PDF"
            localFileSpinner!!.dismiss()
            fileType = "pdf"
            setOnRefreshListener()
        }

        // Passing null still marks the layout clickable, so taps on it are consumed instead of
        // reaching views behind it.
        mBinding!!.contentLayout.setOnClickListener(null)

        mBinding!!.back.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                finish()
            }
        })

        mBinding!!.llShowspinner.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // In state 0 a click opens the spinner. In state 1 it closes it, and tag is reset
                // first so the dismiss listener restores the down arrow. In any other state it
                // drops the filter, restores the default title and reloads.
                when (tag) {
                    0 -> showSpinWindow()
                    1 -> {
                        tag = 0
                        localFileSpinner!!.dismiss()

                    }
                    else -> {
                        tag = 0
                        fileType = ""
                        mBinding!!.ivShowsppiner.setImageResource(R.mipmap.down)
                        mBinding!!.title.text = "发现新文件"
                        setOnRefreshListener()
                    }
                }
            }
        })

        // Runs on every dismissal: with no filter applied it returns to state 0 and the down
        // arrow, but an applied filter keeps its clear icon so the next header click removes it.
        localFileSpinner!!.setOnDismissListener {
            if (tag != 2) {
                tag = 0
                mBinding!!.ivShowsppiner.setImageResource(R.mipmap.down)
            } else {
                mBinding!!.ivShowsppiner.setImageResource(R.mipmap.localfile_clear)
            }
        }


        mBinding!!.btnStartScan.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                MobclickAgent.onEvent(mContext, "rescan_localfile")
                // The scan runs only after storage read/write permission is granted.
                YZPermissionUtil.readwriteRxpermission(mActivity, true) {
                    if (mLocalFileScanTask != null)
                        mLocalFileScanTask = null
                    mBinding!!.roundProgressbar.progress = 0
                    // A new task is built for each scan because an AsyncTask instance can be
                    // executed only once; the progress bar is zeroed first so the new run starts
                    // from empty.
                    mLocalFileScanTask = LocalFileScanTask(mActivity,
                            mBinding!!.contentLayout, mBinding!!.roundProgressbar, mBinding!!.btnStartScan)
                    mLocalFileScanTask!!.execute()
                }
            }
        })


        // Only records an analytics event per tab; reloading is handled by the listener added in
        // initData.
        mBinding!!.vpBody.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> { //全部
                        MobclickAgent.onEvent(mContext, "scan_all")

                    }
                    1 -> {//qq
                        MobclickAgent.onEvent(mContext, "scan_QQ")

                    }
                    2 -> {//微信
                        MobclickAgent.onEvent(mContext, "scan_wechat")

                    }
                    3 -> {//钉钉
                        MobclickAgent.onEvent(mContext, "scan_dingding")

                    }
                    4 -> {//其他
                        MobclickAgent.onEvent(mContext, "scan_other")

                    }
                }
            }
        })

        mBinding!!.stBeifen.setOnCheckedChangeListener { _, _ -> }
    }


    override fun onPause() {
        super.onPause()

        // Only a running scan is cancelled; a finished or pending task is left as it is. Because
        // the reference is cleared, onResume does not restart the scan.
        if (mLocalFileScanTask != null && mLocalFileScanTask!!.status == AsyncTask.Status.RUNNING) {
            mLocalFileScanTask!!.cancel(true)
            mLocalFileScanTask = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFileUploadSuccessEvent(event: FileUploadSuccessEvent?) {
        if (event != null) {
            // The open prompt needs a non-empty file name and a non-zero id; either missing skips
            // the prompt, but the scan button's visibility is still updated below.
            if (event.fileName != null
                    && !YZStringUtil.isEmpty(event.fileName)
                    && event.fileId != 0L) {
                // The visible page is reloaded before the dialog appears, so the list reflects the
                // upload whatever the user answers.
                setOnRefreshListener()
                val file = File(event.fileName)
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(file.name)
                builder.setMessage("要打开该文件吗？")
                builder.setPositiveButton("确定") { _, _ ->
                    val localFileInfo = FileInfo()
                    localFileInfo.name = File(event.fileName).name
                    localFileInfo.fileId = event.fileId
                    localFileInfo.actions = event.action
                    localFileInfo.inMyFavorite = event.inmyfavorite
                    OpenFileUtils.getInstance().openFile(mContext, localFileInfo, "MyFileFragment")
                }
                builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                builder.show()
            }
            if (event.isShowBtn)
                showFABAnimation(mBinding!!.btnStartScan)
            else
                hideFABAnimation(mBinding!!.btnStartScan)
        }
    }

    private fun setOnRefreshListener() {
        // Pager index maps one-to-one to the fragment fields; any index outside 0–4 reloads
        // nothing.
        when (mBinding!!.vpBody.currentItem) {
            0 -> mLocalFileFragment1!!.getDataList()
            1 -> mLocalFileFragment2!!.getDataList()
            2 -> mLocalFileFragment3!!.getDataList()
            3 -> mLocalFileFragment4!!.getDataList()
            4 -> mLocalFileFragment5!!.getDataList()
        }

    }

    private fun initUploadFileDialog() {
        val dialog = UploadFileDialog(this)
        // The dialog is built every time but shown only while the upload flag is still false; the
        // right button sets that flag, so after it the dialog stays hidden.
        if (!UserCache.getIsUpload()) {
            dialog.show()
        }
        // Both buttons save the checkbox state as the kept-choice flag; only the right button also
        // records that uploading was accepted.
        dialog.setLeftListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (dialog.getCheckBox().isChecked()) {
                    UserCache.setKeepUploadChoose(true)
                } else {
                    UserCache.setKeepUploadChoose(false)
                }
                dialog.dismiss()
            }
        })
        dialog.setRightListener(object : OnMultiClickListener() {
            override  fun onMultiClick(v: View?) {
                UserCache.setIsUpload(true)
                if (dialog.getCheckBox().isChecked()) {
                    UserCache.setKeepUploadChoose(true)
                } else {
                    UserCache.setKeepUploadChoose(false)
                }
                dialog.dismiss()
            }
        })
    }


    /** Brings the scan button back, growing from its centre. */
    private fun showFABAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start()
    }

    /** Shrinks the scan button away while the list scrolls down. */
    private fun hideFABAnimation(view: View) {
        // The view stays VISIBLE at zero scale and alpha, which is why showFABAnimation only needs
        // to animate back to 1.
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200).start()
    }

    private fun showSpinWindow() {
        // State 1 lets the next header click close the spinner instead of reopening it.
        tag = 1
        mBinding!!.ivShowsppiner.setImageResource(R.mipmap.up)
        localFileSpinner!!.showAsDropDown(mBinding!!.llTopTitle)
    }
}
