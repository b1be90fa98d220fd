/*
 * Wraps the account, single sign-on, organisation, feedback and quota calls of UserApi in suspend
 * functions that each take a StateLiveData and a Context. Every function first builds its request
 * from its arguments, in one of three ways: plain values passed straight through, a JSON body
 * serialized with Gson, or multipart file parts. It then hands a lambda around the matching
 * service call to executeResp or executeBaseResp from BaseRepository, along with the same
 * StateLiveData and Context. Passwords that go into JSON bodies are encrypted with EncryptUtils
 * against the key from Url.getPublicKey() before serialization.
 */
package com.drarevik.yozocloud.ui.user.network.repo

import android.content.Context

import cn.db.model.MolaUser
import cn.db.model.SupportFilesBean
import cn.db.model.UserModel
import cn.db.model.UserQuotaDTO
import cn.welrolor.MemberRight
import cn.welrolor.UserRightsResponse
import cn.renladex.BaseRepository
import cn.renladex.Url
import cn.renladex.net.StateLiveData

import com.google.gson.GsonBuilder
import com.drarevik.yozocloud.model.team.PacketLinkSecretDTO
import com.drarevik.yozocloud.model.user.ApplyInfoResponse
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.model.user.DeleteAccoutBean
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentSearchModel
import com.drarevik.yozocloud.model.user.DtoBean
import com.drarevik.yozocloud.model.user.Empty
import com.drarevik.yozocloud.model.user.EnterPriseInfoList
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse
import com.drarevik.yozocloud.model.user.FeedBackList
import com.drarevik.yozocloud.model.user.UserGetCode
import com.drarevik.yozocloud.model.user.UserInfoBean
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.model.IdNameVO
import com.drarevik.yozocloud.utils.EncryptUtils

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The only field is the injected service. The methods return Unit, so whatever a caller sees of
 * the response arrives through the stateLiveData it passed in.
 */
class UserRepo(private val service: UserApi) : BaseRepository() {

    suspend fun latestContacts(
        stateLiveData: StateLiveData<List<IdNameVO>>, mContext: Context
    ) {
        // The service call is wrapped in a lambda rather than made here, so it runs only when and
        // if executeResp invokes it, inside that helper's handling of stateLiveData and mContext.
        executeResp({ service.latestContacts() }, stateLiveData, mContext)
    }

    suspend fun getLinkSecret(
        packetId: Long, stateLiveData: StateLiveData<PacketLinkSecretDTO>, mContext: Context
    ) {
        // packetId is forwarded unchanged, with no check on zero or negative ids.
        executeResp({ service.getLinkSecret(packetId) }, stateLiveData, mContext)
    }

    suspend fun departmentSearch(
        app: String, pageNum: Int, pageSize: Int, phoneEmail: String,
        stateLiveData: StateLiveData<DepartmentSearchModel>, mContext: Context
    ) {
        // pageNum and pageSize go through without validation, so zero or negative paging values
        // reach the server as given. getDepartmentSearch below takes the same four values but
        // calls a different service method.
        executeResp(
            { service.departmentSearch(app, pageNum, pageSize, phoneEmail) },
            stateLiveData,
            mContext
        )
    }


    suspend fun getUserInfo(
        app: String, stateLiveData: StateLiveData<MolaUser>, mContext: Context
    ) {
        // The result type here is MolaUser, the same type the login, password and phone-binding
        // calls fill.
        executeResp({ service.getUserInfo(app) }, stateLiveData, mContext)
    }

    suspend fun ssoAccountUserInfo(
        nickname: String, stateLiveData: StateLiveData<MolaUser>,
        mContext: Context
    ) {
        // Only name is set on a fresh UserInfoBean. By default Gson leaves out fields that are
        // null, so any other field still null on the bean does not appear in the JSON.
        val bean = UserInfoBean()
        bean.name = nickname
        // A new Gson is built on every call. The same builder setup is repeated in each method
        // that sends a JSON body.
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(bean)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // For nickname "Lee", the body sent holds "name":"Lee" along with any non-null defaults of
        // UserInfoBean.
        executeResp({ service.ssoAccountUserInfo(body) }, stateLiveData, mContext)
    }

    suspend fun getUserRights(
        app: String, stateLiveData: StateLiveData<UserRightsResponse>, mContext: Context
    ) {
        executeResp({ service.getUserRights(app) }, stateLiveData, mContext)
    }

    suspend fun getMemberRights(
        app: String, stateLiveData: StateLiveData<MemberRight>, mContext: Context
    ) {
        executeResp({ service.getMemberRights(app) }, stateLiveData, mContext)
    }

    suspend fun supportFiles(
        app: String, stateLiveData: StateLiveData<SupportFilesBean>, mContext: Context
    ) {
        executeResp({ service.supportFiles(app) }, stateLiveData, mContext)
    }

    suspend fun ssoLogout(
        app: String, stateLiveData: StateLiveData<ResponseBody>, mContext: Context
    ) {
        executeResp({ service.ssoLogout(app) }, stateLiveData, mContext)
    }

    suspend fun getQuota(
        stateLiveData: StateLiveData<UserQuotaDTO>, mContext: Context
    ) {
        executeResp({ service.getQuota() }, stateLiveData, mContext)
    }

    suspend fun getAccessToken(
        stateLiveData: StateLiveData<UserModel>, mContext: Context
    ) {
        executeResp({ service.getAccessToken() }, stateLiveData, mContext)
    }

    suspend fun setTokenTime(
        app: String, days: Int, stateLiveData: StateLiveData<ResponseBody>, mContext: Context
    ) {
        // days is forwarded as an Int with no range check, so zero or negative values are passed
        // on unchanged.
        executeResp({ service.setTokenTime(app, days) }, stateLiveData, mContext)
    }

    suspend fun ssoOpAllowed(
        app: String, stateLiveData: StateLiveData<ClearUserAccent>, mContext: Context
    ) {
        executeResp({ service.ssoOpAllowed(app) }, stateLiveData, mContext)
    }

    suspend fun ssoUserCancellationSms(
        app: String, phone: String, sid: String,
        stateLiveData: StateLiveData<UserGetCode>, mContext: Context
    ) {
        // phone and sid are sent as given. The code arriving by SMS is later passed to
        // ssoCancellation together with the same phone and sid.
        executeResp({ service.ssoUserCancellationSms(app, phone, sid) }, stateLiveData, mContext)
    }

    suspend fun ssoDeleteAccount(
        app: String, stateLiveData: StateLiveData<DeleteAccoutBean>, mContext: Context
    ) {
        executeResp({ service.ssoDeleteAccount(app) }, stateLiveData, mContext)
    }

    suspend fun ssoCancellation(
        app: String, phone: String, code: String, userId: Long,
        userRole: String, sid: String, stateLiveData: StateLiveData<Boolean>, mContext: Context
    ) {
        // All six values are forwarded as they are. userId is the only Long among them, and
        // userRole is sent as a String.
        executeResp(
            { service.ssoCancellation(app, phone, code, userId, userRole, sid) },
            stateLiveData,
            mContext
        )
    }

    suspend fun ssoGetApplyInfos(
        customKey: String, pageNum: Int, pageSize: Int, srcTypeId: Int,
        stateLiveData: StateLiveData<ApplyInfoResponse>, mContext: Context
    ) {
        // Paging here is keyed by customKey and srcTypeId instead of the app value the other calls
        // take.
        executeResp(
            { service.ssoGetApplyInfos(customKey, pageNum, pageSize, srcTypeId) },
            stateLiveData,
            mContext
        )
    }

    suspend fun ssoForgotPassword(
        app: String, code: String, name: String, password: String,
        passwordR: String, sid: String, stateLiveData: StateLiveData<MolaUser>, mContext: Context
    ) {
        // The map is typed String to Any so that values of different types can share one JSON
        // object. Gson writes each value under its key.
        val map = hashMapOf<String, Any>()
        map["app"] = app
        map["code"] = code
        map["name"] = name
        // The !! throws a NullPointerException if encrypt returns null, so the method fails before
        // executeResp is reached and no request is sent.
        map["password"] = EncryptUtils.encrypt(Url.getPublicKey(), password)!!
        map["sid"] = sid
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The body carries the keys app, code, name, password and sid.
        executeResp({ service.ssoForgotPassword(body) }, stateLiveData, mContext)
    }

    suspend fun ssoSendNewSMSVerifyCode(
        app: String, type: Int, phone: String, captcha: String,
        sid: String, stateLiveData: StateLiveData<VerifyCode>, mContext: Context
    ) {
        // type is forwarded as an Int without being checked against any set of values.
        executeResp(
            { service.ssoSendNewSMSVerifyCode(app, type, phone, captcha, sid) },
            stateLiveData,
            mContext
        )
    }

    suspend fun ssoValidatePhoneCode(
        app: String, sid: String, code: String, phone: String,
        stateLiveData: StateLiveData<VerifyCode>, mContext: Context
    ) {
        executeResp({ service.ssoValidatePhoneCode(app, sid, code, phone) }, stateLiveData, mContext)
    }

    suspend fun ssoTestCaptcha(
        app: String, captcha: String, sid: String,
        stateLiveData: StateLiveData<VerifyCode>, mContext: Context
    ) {
        executeResp({ service.ssoTestCaptcha(app, captcha, sid) }, stateLiveData, mContext)
    }

    suspend fun getDepartmentList(
        app: String, department: Boolean, corpId: Int,
        stateLiveData: StateLiveData<List<DepartmentList>>, mContext: Context
    ) {
        // department and corpId are passed as given, and the result is a list of DepartmentList.
        executeResp(
            { service.getDepartmentList(app, department, corpId) },
            stateLiveData,
            mContext
        )
    }

    suspend fun ssoBindEmail(
        app: String, email: String, verifyCode: String, password: String,
        sid: String, stateLiveData: StateLiveData<ResponseBody>, mContext: Context
    ) {
        // The verifyCode parameter is sent under the JSON key "code", not "verifyCode".
        val map = hashMapOf<String, Any>()
        map["app"] = app
        map["email"] = email
        map["code"] = verifyCode
        // As in the other JSON calls, a null result from encrypt throws here, before any request
        // is built.
        map["password"] = EncryptUtils.encrypt(Url.getPublicKey(), password)!!
        map["sid"] = sid
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp({ service.ssoBindEmail(body) }, stateLiveData, mContext)
    }

    suspend fun ssoSendEmailVerifyCode(
        app: String, email: String, type: Int, sid: String,
        stateLiveData: StateLiveData<VerifyCode>, mContext: Context
    ) {
        // type and sid are forwarded untouched.
        executeResp({ service.ssoSendEmailVerifyCode(app, email, type, sid) }, stateLiveData, mContext)
    }

    suspend fun ssoValidateEmailCode(
        app: String, code: String, email: String, sid: String,
        stateLiveData: StateLiveData<VerifyCode>, mContext: Context
    ) {
        executeResp({ service.ssoValidateEmailCode(app, code, email, sid) }, stateLiveData, mContext)
    }

    suspend fun ssoModifyPassword(
        app: String, sid: String, oldPassword: String, password: String,
        passwordR: String, stateLiveData: StateLiveData<MolaUser>, mContext: Context
    ) {
        // oldPassword, password and passwordR are each encrypted separately with the same public
        // key. Any one of the three !! checks can end the method before the request is sent.
        val map = hashMapOf<String, Any>()
        map["app"] = app
        map["sid"] = sid
        map["oldPassword"] = EncryptUtils.encrypt(Url.getPublicKey(), oldPassword)!!
        map["password"] = EncryptUtils.encrypt(Url.getPublicKey(), password)!!
        map["passwordR"] = EncryptUtils.encrypt(Url.getPublicKey(), passwordR)!!
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp({ service.ssoModifyPassword(body) }, stateLiveData, mContext)
    }

    suspend fun ssoGetEnterPriseList(
        app: String, password: String, phone: String,
        stateLiveData: StateLiveData<EnterPriseInfoList>, mContext: Context
    ) {
        // Only the password is encrypted; phone goes into the body in plain form.
        val map = hashMapOf<String, Any>()
        map["app"] = app
        map["password"] = EncryptUtils.encrypt(Url.getPublicKey(), password)!!
        map["phone"] = phone
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeResp({ service.ssoGetEnterPriseList(body) }, stateLiveData, mContext)
    }

    suspend fun getUserCorpList(
        app: String, stateLiveData: StateLiveData<EnterPriseInfoResponse>, mContext: Context
    ) {
        executeResp({ service.getUserCorpList(app) }, stateLiveData, mContext)
    }

    suspend fun ssoUploadAvatar(
        filePath: String, stateLiveData: StateLiveData<Empty>, mContext: Context
    ) {
        // File(filePath) does not check that the file exists. OkHttp's asRequestBody opens the
        // file only when the body is written, so a missing file fails during the request rather
        // than here.
        val file = File(filePath)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form field is named "file", and the part's filename is the last path segment, so
        // "/sdcard/pic/a.png" is sent as "a.png".
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        executeResp({ service.ssoUploadAvatar(body) }, stateLiveData, mContext)
    }

    suspend fun ssoUpdateUserInfo(
        updateType: Int, content: String, stateLiveData: StateLiveData<MolaUser>, mContext: Context
    ) {
        // The bean starts empty, and at most one of its fields is set from content.
        val bean = DtoBean()
        // The when has no else branch, so any updateType other than 1, 2 or 3 sets no field, and
        // the request is still sent with the bean's defaults.
        when (updateType) {
            1 -> {
                // 用户更新手机号
                bean.phone = content
            }
            2 -> {
                // 用户更新昵称
                bean.name = content
            }
            3 -> {
                bean.email = content
            }
        }
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(bean)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The second argument is always true for this call.
        executeResp({ service.ssoUpdateUserInfo(body, true) }, stateLiveData, mContext)
    }

    suspend fun ssoBindPhone(
        app: String, code: String, phone: String,
        server: Boolean, sid: String, stateLiveData: StateLiveData<MolaUser>, mContext: Context
    ) {
        // server is a caller-supplied Boolean passed straight through, alongside code, phone and
        // sid.
        executeResp({ service.ssoBindPhone(app, code, phone, server, sid) }, stateLiveData, mContext)
    }


    suspend fun feedBack(
        app: String, contact: String, arrayList: List<File>,
        title: String, type: String, stateLiveData: StateLiveData<String>, mContext: Context
    ) {
        // Each file becomes its own part under the shared field name "files". A file listed twice
        // is therefore uploaded twice.
        val fileParts: ArrayList<MultipartBody.Part> = ArrayList()
        for (file in arrayList) {
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("files", file.name, requestBody)
            fileParts.add(body)
        }
        // With an empty list, the overload without parts is used. Three files instead produce one
        // request carrying three "files" parts.
        if (fileParts.size == 0) {
            // feedBack uses executeBaseResp rather than executeResp, with a StateLiveData of
            // String.
            executeBaseResp(
                { service.feedBack(app, contact, title, type) },
                stateLiveData,
                mContext
            )
        } else {
            executeBaseResp(
                { service.feedBack(app, contact, title, type, fileParts) },
                stateLiveData,
                mContext
            )
        }
    }

    suspend fun getById(
        askId: String, stateLiveData: StateLiveData<FeedBackList>, mContext: Context
    ) {
        // askId is a String id forwarded as is.
        executeResp({ service.getById(askId) }, stateLiveData, mContext)
    }

    suspend fun getUserAsks(
        app: String, pageNum: Int, pageSize: Int,
        stateLiveData: StateLiveData<List<FeedBackList>>, mContext: Context
    ) {
        // Like feedBack, this uses executeBaseResp, here filling a list of FeedBackList.
        executeBaseResp({ service.getUserAsks(app, pageNum, pageSize) }, stateLiveData, mContext)
    }

    suspend fun ssoAccountLogin(
        app: String,
        id: String,
        password: String, captcha: String,
        rememberMe: Boolean, sid: String,
        stateLiveData: StateLiveData<MolaUser>, mContext: Context
    ) {
        // HashMap does not keep insertion order, so the keys may appear in any order in the JSON.
        // That has no effect on what a JSON object means.
        val map = hashMapOf<String, Any>()
        map["app"] = app
        map["id"] = id
        map["password"] = EncryptUtils.encrypt(Url.getPublicKey(), password)!!
        map["captcha"] = captcha
        // rememberMe stays a Boolean in the map, so Gson writes it as the JSON literal true or
        // false rather than as a string.
        map["rememberMe"] = rememberMe
        map["sid"] = sid
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Only password is encrypted. id, captcha and sid are sent as given.
        executeResp({ service.ssoAccountLogin(body) }, stateLiveData, mContext)
    }

    suspend fun getDepartmentSearch(
        app: String, pageNum: Int, pageSize: Int, phoneEmail: String,
        stateLiveData: StateLiveData<DepartmentSearchModel>, mContext: Context
    ) {
        // This has the same parameters as departmentSearch but calls service.getDepartmentSearch.
        executeResp(
            { service.getDepartmentSearch(app, pageNum, pageSize, phoneEmail) },
            stateLiveData,
            mContext
        )
    }
}
