/*
 * Shows one loading dialog at a time through a lazily created singleton. A companion flag is set
 * on show and cleared by closeProgressDialog, and it makes every show overload return early while
 * a dialog is up. Overloads without a context use the one stored by getInstance(context), so that
 * call must come first.
 */
package cn.zalrefen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

class YZProgressDialogWork private constructor() {

    /**
     * Holds the last dialog created; it is kept after closing, so getLoadingView can still return
     * a dismissed dialog.
     */
    private var mLoadDialog: RxLoadDialog? = null //进度条对话框
    private var mContext: Context? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        var mInstance: YZProgressDialogWork? = null
        /**
         * Double-checked locking creates the single instance on first access; later reads return
         * it without locking.
         */
        val getInstance: YZProgressDialogWork
            get() {
                if (mInstance == null) {
                    synchronized(YZProgressDialogWork::class.java) {
                        if (mInstance == null) {
                            mInstance = YZProgressDialogWork()
                        }
                    }
                }
                return mInstance!!
            }


        /**
         * 记下之后无参 showProgressDialog 所用的界面
         */
        @JvmStatic
        fun getInstance(context: Context?): YZProgressDialogWork {
            // Overwrites any earlier context, so the no-argument show overloads use whichever
            // screen called this last.
            getInstance.mContext = context
            return getInstance
        }

        @JvmStatic
        fun getInstance(): YZProgressDialogWork = getInstance

        //false代表没有弹出加载框，反之
        private var isLoading: Boolean = false
    }

    fun isLoading(): Boolean {
        return isLoading
    }


    /**
     * 显示进度条对话框
     */
    fun showProgressDialog(mContext: Context?) {
        // The context must be an Activity, otherwise the cast throws; a finishing activity gets no
        // dialog.
        if (mContext == null || (mContext as Activity).isFinishing)
            return

        if (isLoading()) {
            return
        }

        // A new dialog is built on every show and replaces the previous reference without
        // dismissing it; the isLoading check above prevents this while a dialog is showing.
        mLoadDialog = RxLoadDialog(mContext)
        mLoadDialog!!.show()
        isLoading = true
    }

    /**
     * 显示进度条对话框
     * @param isCanceled true：点击其他区域进度框消失   false：点击其他区域不会消失
     */
    fun showProgressDialog(mContext: Context?, isCanceled: Boolean) {
        if (mContext == null || (mContext as Activity).isFinishing)
            return

        if (isLoading()) {
            return
        }

        mLoadDialog = RxLoadDialog(mContext)
        mLoadDialog!!.setCanceledOnTouchOutside(isCanceled)
        mLoadDialog!!.show()
        isLoading = true
    }

    /**
     * 显示进度条对话框
     * @param msg  提示的文字信息
     */
    fun showProgressDialog(mContext: Context?, msg: String?) {
        if (mContext == null || (mContext as Activity).isFinishing)
            return

        if (isLoading()) {
            return
        }

        mLoadDialog = RxLoadDialog(mContext)
        // If the dialog has no text view, the method returns before show and leaves isLoading
        // false, so a later call can retry.
        if (mLoadDialog!!.textView == null) return
        mLoadDialog!!.textView.text = msg
        mLoadDialog!!.show()
        isLoading = true
    }

    /**
     * 显示进度条对话框
     * @param isCanceled true：点击其他区域进度框消失   false：点击其他区域不会消失
     * @param msg  提示的文字信息
     */
    fun showProgressDialog(mContext: Context?, msg: String?, isCanceled: Boolean) {
        if (mContext == null || (mContext as Activity).isFinishing)
            return

        if (isLoading()) {
            return
        }

        mLoadDialog = RxLoadDialog(mContext)
        if (mLoadDialog!!.textView == null) return
        mLoadDialog!!.setCanceledOnTouchOutside(isCanceled)
        mLoadDialog!!.textView.text = msg
        mLoadDialog!!.show()
        isLoading = true
    }

    /**
     * 在 getInstance(context) 记下的界面上显示进度条对话框
     */
    fun showProgressDialog() = showProgressDialog(mContext)

    fun showProgressDialog(isCanceled: Boolean) = showProgressDialog(mContext, isCanceled)

    /**
     * @param title 不显示，加载框只有提示文字
     */
    fun showProgressDialog(title: String?, msg: String?) = showProgressDialog(mContext, msg)

    fun showProgressDialog(title: String?, msg: String?, isCanceled: Boolean) =
        showProgressDialog(mContext, msg, isCanceled)

    /**
     *关闭进度条对话框
     */
    fun closeProgressDialog() {
        try {
            if (mLoadDialog != null) {
                try {
                    mLoadDialog!!.dismiss()

                } catch (e: Throwable) {
                }

                // The flag is cleared even if dismiss threw, so a failed close never blocks a
                // later show.
                isLoading = false
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取加载框
     */
    fun getLoadingView(): RxLoadDialog? {
        return mLoadDialog
    }

}
