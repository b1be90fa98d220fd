/*
 * Wraps user, account, single sign-on (SSO), department, quota and feedback requests for the UI.
 * Each public method starts one coroutine in viewModelScope on Dispatchers.IO and hands its
 * arguments, a dedicated StateLiveData and the caller's Context to the matching UserRepo method.
 * The ViewModel never writes to these LiveData itself. Observers read results from the LiveData
 * that the repo call was given. A few methods first read the session id or the current user from
 * UserCache inside the coroutine, so the value used is whatever the cache holds when the coroutine
 * runs.
 */
package com.drarevik.yozocloud.ui.user.network.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.db.UserCache
import cn.db.model.MolaUser
import cn.db.model.SupportFilesBean
import cn.db.model.UserModel
import cn.db.model.UserQuotaDTO
import cn.welrolor.MemberRight
import cn.welrolor.UserRightsResponse
import cn.renladex.net.StateLiveData

import com.drarevik.yozocloud.model.team.PacketLinkSecretDTO
import com.drarevik.yozocloud.model.user.ApplyInfoResponse
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.model.user.DeleteAccoutBean
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentSearchModel
import com.drarevik.yozocloud.model.user.Empty
import com.drarevik.yozocloud.model.user.EnterPriseInfoList
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse
import com.drarevik.yozocloud.model.user.FeedBackList
import com.drarevik.yozocloud.model.user.UserGetCode
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.model.IdNameVO
import com.drarevik.yozocloud.ui.user.network.repo.UserRepo

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * Every method delegates to the injected repo and keeps no other state besides the public LiveData
 * fields. Calls are not de-duplicated or serialized. Calling a method twice starts two coroutines
 * that pass the same LiveData to the repo, so which result an observer sees last depends on which
 * call finishes last.
 */
class UserViewModel(private val repo: UserRepo) : ViewModel() {
    /**
     * Holds the result of latestContacts. Each StateLiveData below is passed to exactly one method
     * of this class, so an observer must watch the field that matches the method it calls.
     */
    val latestLiveData = StateLiveData<List<IdNameVO>>()

    val linkSecretLiveData = StateLiveData<PacketLinkSecretDTO>()

    /**
     * Passed only by departmentSearch. getDepartmentSearch uses getDepartmentSearchLiveData
     * instead, so observers of one never see results from the other.
     */
    val departmentSearchLiveData = StateLiveData<DepartmentSearchModel>()

    /**
     * Several fields share the MolaUser type: this one, ssoAccountUserInfo, forgotPassword,
     * modifyPassword, updateUserInfo, bindPhone and accountLogin. Each is a separate instance, so
     * a login result does not appear here.
     */
    val getUserInfoLiveData = StateLiveData<MolaUser>()

    val getUserRightsLiveData = StateLiveData<UserRightsResponse>()

    val getMemberRightsLiveData = StateLiveData<MemberRight>()

    val supportFilesLiveData = StateLiveData<SupportFilesBean>()

    /**
     * This field, setTokenTimeLiveData and bindEmailLiveData carry a raw okhttp3 ResponseBody
     * rather than a parsed model.
     */
    val ssoLogoutLiveData = StateLiveData<ResponseBody>()

    val ssoAccountUserInfoLiveData = StateLiveData<MolaUser>()

    val getQuotaLiveData = StateLiveData<UserQuotaDTO>()

    val getAccessTokenLiveData = StateLiveData<UserModel>()

    val setTokenTimeLiveData = StateLiveData<ResponseBody>()

    val ssoOpAllowedLiveData = StateLiveData<ClearUserAccent>()

    val cancellationSmsLiveData = StateLiveData<UserGetCode>()

    /**
     * Passed only by ssoCancellation. If that method fails before reaching the repo, for example
     * when no user is cached, this field gets nothing from the call.
     */
    val cancellationLiveData = StateLiveData<Boolean>()

    val getApplyInfoLiveData = StateLiveData<ApplyInfoResponse>()

    val forgotPasswordLiveData = StateLiveData<MolaUser>()

    val sendNewSMSVerifyCodeLiveData = StateLiveData<VerifyCode>()

    val validatePhoneCodeLiveData = StateLiveData<VerifyCode>()

    val testCaptchaLiveData = StateLiveData<VerifyCode>()

    val getDepartmentListLiveData = StateLiveData<List<DepartmentList>>()

    val bindEmailLiveData = StateLiveData<ResponseBody>()

    val sendEmailVerifyCodeLiveData = StateLiveData<VerifyCode>()

    val validateEmailCodeLiveData = StateLiveData<VerifyCode>()

    val modifyPasswordLiveData = StateLiveData<MolaUser>()

    val getEnterPriseListLiveData = StateLiveData<EnterPriseInfoList>()

    val getUserCorpListLiveData = StateLiveData<EnterPriseInfoResponse>()

    val upLoadAvatarLiveData = StateLiveData<Empty>()

    val updateUserInfoLiveData = StateLiveData<MolaUser>()

    val bindPhoneLiveData = StateLiveData<MolaUser>()

    val feedBackLiveData = StateLiveData<String>()

    val getByIdLiveData = StateLiveData<FeedBackList>()

    val getUserAsksLiveData = StateLiveData<List<FeedBackList>>()

    val accountLoginLiveData = StateLiveData<MolaUser>()

    /**
     * Separate from departmentSearchLiveData even though both carry DepartmentSearchModel.
     */
    val getDepartmentSearchLiveData = StateLiveData<DepartmentSearchModel>()

    val deleteAccountLiveData = StateLiveData<DeleteAccoutBean>()


    /**
     * The Context is not stored by the ViewModel. It is held by the running coroutine and passed
     * to the repo unchanged.
     */
    fun latestContacts(mContext: Context) {
        // Dispatchers.IO keeps the repo work off the main thread. Because the coroutine lives in
        // viewModelScope, it is cancelled when the ViewModel is cleared, so a request still in
        // flight then may never reach the LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repo.latestContacts(latestLiveData, mContext)
        }
    }

    fun getLinkSecret(packetId: Long, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getLinkSecret(packetId, linkSecretLiveData, mContext)
        }
    }

    /**
     * pageNum and pageSize are forwarded unchanged. Any paging rules, such as the first page
     * number, belong to the repo and the server.
     */
    fun departmentSearch(
        app: String,
        pageNum: Int,
        pageSize: Int,
        phoneEmail: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.departmentSearch(app, pageNum, pageSize, phoneEmail, departmentSearchLiveData, mContext)
        }
    }

    fun getUserInfo(app: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getUserInfo(app, getUserInfoLiveData, mContext)
        }
    }

    fun ssoAccountUserInfo(nickname: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoAccountUserInfo(nickname, ssoAccountUserInfoLiveData, mContext)
        }
    }

    fun getUserRights(app: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getUserRights(app, getUserRightsLiveData, mContext)
        }
    }

    fun getMemberRights(app: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getMemberRights(app, getMemberRightsLiveData, mContext)
        }
    }

    fun supportFiles(app: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.supportFiles(app, supportFilesLiveData, mContext)
        }
    }

    /**
     * The logout result arrives as a raw ResponseBody in ssoLogoutLiveData. This method does not
     * touch UserCache.
     */
    fun ssoLogout(app: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoLogout(app, ssoLogoutLiveData, mContext)
        }
    }

    fun getQuota(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getQuota(getQuotaLiveData, mContext)
        }
    }

    fun getAccessToken(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getAccessToken(getAccessTokenLiveData, mContext)
        }
    }

    /**
     * Unlike most methods here, the app identifier is the fixed literal "appyocloud", not a
     * parameter. The same literal is used by ssoOpAllowed, ssoUserCancellationSms and
     * ssoCancellation. days is forwarded without range checks.
     */
    fun setTokenTime(days: Int, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.setTokenTime("appyocloud", days, setTokenTimeLiveData, mContext)
        }
    }

    fun ssoOpAllowed(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoOpAllowed("appyocloud", ssoOpAllowedLiveData, mContext)
        }
    }

    /**
     * The caller supplies only the phone number. The session id comes from UserCache.
     */
    fun ssoUserCancellationSms(phone: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Read on the IO thread when the coroutine starts, not when the method is called.
            val sid = UserCache.getSid()
            repo.ssoUserCancellationSms(
                "appyocloud",
                phone,
                sid,
                cancellationSmsLiveData,
                mContext
            )
        }
    }

    /**
     * Reports to deleteAccountLiveData. This flow is separate from the SMS-code cancellation path
     * of ssoUserCancellationSms followed by ssoCancellation.
     */
    fun ssoDeleteAccount(app: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoDeleteAccount(app, deleteAccountLiveData, mContext)
        }
    }

    /**
     * Needs a logged-in user in UserCache. The code from ssoUserCancellationSms is expected in
     * code, but no ordering between the two calls is enforced here.
     */
    fun ssoCancellation(phone: String, code: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // If there is no current user, or its id is null, the !! throws NullPointerException
            // inside the coroutine before the repo is called. The same holds for the role on the
            // next line.
            val userId = UserCache.getCurrentUser()?.getUserId()!!
            val role = UserCache.getCurrentUser()?.getRole()!!
            // The session id comes from the cache, like in ssoUserCancellationSms, so both steps
            // use whatever sid is cached at each call.
            val sid = UserCache.getSid()
            repo.ssoCancellation(
                "appyocloud",
                phone,
                code,
                userId,
                role,
                sid,
                cancellationLiveData,
                mContext
            )
        }
    }

    /**
     * customKey and srcTypeId are forwarded unchanged along with the paging values. Their meaning
     * is not defined in this class.
     */
    fun ssoGetApplyInfos(
        customKey: String,
        pageNum: Int,
        pageSize: Int,
        srcTypeId: Int,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoGetApplyInfos(
                customKey,
                pageNum,
                pageSize,
                srcTypeId,
                getApplyInfoLiveData,
                mContext
            )
        }
    }

    /**
     * password and passwordR are both passed on without being compared here. Any match check
     * happens outside this ViewModel. Here sid is a caller argument, not read from UserCache.
     */
    fun ssoForgotPassword(
        app: String,
        code: String,
        name: String,
        password: String,
        passwordR: String,
        sid: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoForgotPassword(
                app,
                code,
                name,
                password,
                passwordR,
                sid,
                forgotPasswordLiveData,
                mContext
            )
        }
    }

    /**
     * type is an Int forwarded as is. This class gives no meaning to its values.
     */
    fun ssoSendNewSMSVerifyCode(
        app: String,
        type: Int,
        phone: String,
        captcha: String,
        sid: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoSendNewSMSVerifyCode(
                app,
                type,
                phone,
                captcha,
                sid,
                sendNewSMSVerifyCodeLiveData,
                mContext
            )
        }
    }

    /**
     * Result goes to validatePhoneCodeLiveData, separate from the VerifyCode fields of the
     * SMS-send, captcha and email flows.
     */
    fun ssoValidatePhoneCode(
        app: String,
        sid: String,
        code: String,
        phone: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoValidatePhoneCode(
                app,
                sid,
                code,
                phone,
                validatePhoneCodeLiveData,
                mContext
            )
        }
    }

    /**
     * Checks a captcha against the caller's sid and reports to testCaptchaLiveData.
     */
    fun ssoTestCaptcha(app: String, captcha: String, sid: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoTestCaptcha(
                app,
                captcha,
                sid,
                testCaptchaLiveData,
                mContext
            )
        }
    }

    /**
     * department and corpId are forwarded unchanged. The result is a list in
     * getDepartmentListLiveData.
     */
    fun getDepartmentList(
        app: String,
        department: Boolean,
        corpId: Int,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getDepartmentList(
                app,
                department,
                corpId,
                getDepartmentListLiveData,
                mContext
            )
        }
    }

    /**
     * verifyCode is taken as given. This method does not require a prior ssoValidateEmailCode
     * call.
     */
    fun ssoBindEmail(
        app: String,
        email: String,
        verifyCode: String,
        password: String,
        sid: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoBindEmail(
                app,
                email,
                verifyCode,
                password,
                sid,
                bindEmailLiveData,
                mContext
            )
        }
    }

    /**
     * type is forwarded unchanged, like in ssoSendNewSMSVerifyCode.
     */
    fun ssoSendEmailVerifyCode(app: String, email: String, type: Int, sid: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoSendEmailVerifyCode(
                app,
                email,
                type,
                sid,
                sendEmailVerifyCodeLiveData,
                mContext
            )
        }
    }

    /**
     * Result goes to validateEmailCodeLiveData.
     */
    fun ssoValidateEmailCode(app: String, code: String, email: String, sid: String, mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoValidateEmailCode(
                app,
                code,
                email,
                sid,
                validateEmailCodeLiveData,
                mContext
            )
        }
    }

    /**
     * oldPassword, password and passwordR are forwarded without local checks.
     */
    fun ssoModifyPassword(
        app: String,
        sid: String,
        oldPassword: String,
        password: String,
        passwordR: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoModifyPassword(
                app,
                sid,
                oldPassword,
                password,
                passwordR,
                modifyPasswordLiveData,
                mContext
            )
        }
    }

    /**
     * Takes the phone and password as arguments rather than reading them from UserCache.
     */
    fun ssoGetEnterPriseList(
        app: String,
        password: String,
        phone: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoGetEnterPriseList(
                app,
                password,
                phone,
                getEnterPriseListLiveData,
                mContext
            )
        }
    }

    /**
     * Reports the user's corporation list to getUserCorpListLiveData, a different type from
     * ssoGetEnterPriseList's result.
     */
    fun getUserCorpList(
        app: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getUserCorpList(
                app,
                getUserCorpListLiveData,
                mContext
            )
        }
    }

    /**
     * filePath is a plain String. Whether the file exists is not checked here.
     */
    fun ssoUploadAvatar(
        filePath: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoUploadAvatar(
                filePath,
                upLoadAvatarLiveData,
                mContext
            )
        }
    }

    /**
     * updateType selects what content updates. Its values are interpreted only by the repo or the
     * server.
     */
    fun ssoUpdateUserInfo(
        updateType: Int,
        content: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoUpdateUserInfo(
                updateType,
                content,
                updateUserInfoLiveData,
                mContext
            )
        }
    }

    /**
     * server is a Boolean forwarded unchanged to the repo.
     */
    fun ssoBindPhone(
        app: String,
        code: String,
        phone: String,
        server: Boolean,
        sid: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoBindPhone(
                app,
                code,
                phone,
                server,
                sid,
                bindPhoneLiveData,
                mContext
            )
        }
    }

    /**
     * The file list goes to the repo as given. An empty list is not rejected here.
     */
    fun feedBack(
        app: String,
        contact: String,
        arrayList: List<File>,
        title: String,
        type: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.feedBack(
                app,
                contact,
                arrayList,
                title,
                type,
                feedBackLiveData,
                mContext
            )
        }
    }

    /**
     * askId is a String key forwarded unchanged. The single feedback record goes to
     * getByIdLiveData.
     */
    fun getById(
        askId: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getById(
                askId,
                getByIdLiveData,
                mContext
            )
        }
    }


    /**
     * Paged list of the user's feedback asks. Results replace whatever getUserAsksLiveData held
     * before, not append to it.
     */
    fun getUserAsks(
        app: String,
        pageNum: Int,
        pageSize: Int,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getUserAsks(
                app,
                pageNum,
                pageSize,
                getUserAsksLiveData,
                mContext
            )
        }
    }

    /**
     * rememberMe and sid are forwarded unchanged. The logged-in user arrives in
     * accountLoginLiveData, not getUserInfoLiveData.
     */
    fun ssoAccountLogin(
        app: String,
        id: String,
        password: String,
        captcha: String,
        rememberMe: Boolean,
        sid: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.ssoAccountLogin(
                app,
                id,
                password,
                captcha,
                rememberMe,
                sid,
                accountLoginLiveData,
                mContext
            )
        }
    }

    /**
     * Same parameters as departmentSearch but calls a different repo method and reports to
     * getDepartmentSearchLiveData.
     */
    fun getDepartmentSearch(
        app: String,
        pageNum: Int,
        pageSize: Int,
        phoneEmail: String,
        mContext: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.getDepartmentSearch(
                app,
                pageNum,
                pageSize,
                phoneEmail,
                getDepartmentSearchLiveData,
                mContext
            )
        }
    }
}
