/*
 * Puts the app in the state its older screens expect. corpSignIn creates an enterprise member in
 * `state`, logs in over HTTP and stores the returned user in cn.db.UserCache. olderLogin takes
 * that session, hands it to UserPresenter.LoginSuccess and waits for the Pomelo channel to
 * connect. fileInfo fetches one file through NetdrivePresenter and blocks until the callback
 * answers.
 */
package com.drarevik.yozocloud.ui.team

import com.drarevik.yozocloud.db.preference.UserCache
import com.drarevik.yozocloud.model.FileInfo
import com.drarevik.yozocloud.model.MolaUser
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter
import com.drarevik.yozocloud.ui.team.TeamTests.state
import com.drarevik.yozocloud.ui.team.TeamTests.waitFor
import com.drarevik.yozocloud.utils.CommonFunUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import standin.State
import testsupport.StandIn

/** The older screens' setting: what the older login leaves, and a file's older model. */
object OlderScreens {
    /** A new member of the enterprise, signed in as the newer enterprise login leaves it (TeamTests.corpSignIn), with its tokens. */
    fun corpSignIn(corp: State.Corp, phone: String, name: String): StandIn.Session {
        // The member exists before the login call, using the same password that is sent below,
        // encrypted with StandIn.encrypt.
        state.addCorpMember(corp, phone, name, "pass1234", false)
        val body = JsonObject().apply {
            addProperty("app", "appyocloud"); addProperty("id", phone)
            addProperty("password", StandIn.encrypt("pass1234")); addProperty("cropUserId", corp.id)
        }
        // The call runs synchronously through RetrofitManager's client against Url's base, so the
        // cookie and body are available on the next lines.
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(Request.Builder().url(Url.getUrlBuilder(true) + "/api/corp/v2/v3/login")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute()
        val me = StandIn.Session().apply {
            // The body can be read only once; the parsed user JSON is kept on the session for both
            // UserCache classes.
            user = JsonParser.parseString(login.body!!.string()).asJsonObject
            // The token is the access_token cookie's value, between the first '=' and the first
            // ';': "access_token=abc; Path=/" gives "abc". first throws if no such cookie is set.
            accessToken = login.headers("Set-Cookie").first { it.startsWith("access_token=") }.substringAfter('=').substringBefore(';')
        }
        // This writes cn.db.UserCache, a different class from the com.drarevik UserCache that
        // olderLogin writes the session id to.
        cn.db.UserCache.setCurrentUser(Gson().fromJson(me.user, cn.db.model.MolaUser::class.java))
        cn.db.UserCache.setIsEnterprise(true)
        cn.db.UserCache.setAccount(phone)
        return me
    }

    /** What the older login leaves (UserPresenter): its session and user, its push channel connected. */
    fun olderLogin(me: StandIn.Session, account: String, enterprise: Boolean) {
        var up = false
        // The callback is registered before LoginSuccess so a connection made during the login is
        // not missed; `up` is what the wait below checks.
        PomeloClient.getInstance().setOnConnectedCallback { up = true }
        UserCache.setSessionId(me.accessToken)
        CommonFunUtil.setEnterPrise(enterprise)
        // The callback's results are dropped; only the connected callback ends the wait.
        UserPresenter.LoginSuccess(Gson().fromJson(me.user, MolaUser::class.java), account, "pass1234", object : DaoCallback<MolaUser> {
            override fun onSuccess(result: MolaUser?) {}
            override fun onFailure(code: Int) {}
        })
        waitFor("the older push channel") { up }
    }

    /** The file's older model (fileInfoById), as the older lists hand it to the screens they start. */
    fun fileInfo(id: Long): FileInfo {
        var info: FileInfo? = null
        var failed = 0
        // Either callback ends the wait, a result by setting info and a failure by recording its
        // code, so a failure only ends the wait when its code is non-zero.
        NetdrivePresenter.getInstance().fileInfoById(id, object : DaoCallback<FileInfo> {
            override fun onSuccess(result: FileInfo) { info = result }
            override fun onFailure(code: Int) { failed = code }
        })
        waitFor("the file's info") { info != null || failed != 0 }
        // fail throws, so the !! below is reached only when info is set.
        if (info == null) fail("fileInfoById answered $failed")
        return info!!
    }
}
