/*
 * Signs up a user on the StandIn server and logs in with a client from getOkHttpClient(true, 0),
 * then stores the decoded reply as the current user. A call to userinfo on a separate client must
 * then answer 200 with that user's id and phone. After the cache is cleared, the same call must
 * answer 401. setUp initialises BaseSetting with the application context before each test, ahead
 * of any client being built.
 */
package cn.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cn.BaseSetting
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandIn

/**
 * The signed-in session: the login client saves the server's cookies in UserCache, and every later client
 * (as after a restart) sends them, until signing out clears the cache. YoZoApplication is not in the build
 * yet, so the plain Application runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        BaseSetting.getInstance().init(ApplicationProvider.getApplicationContext())
    }

    /**
     * Each call builds a new client with the flag false, apart from the login client, so any
     * session it sends has to come from stored state rather than from that client.
     */
    private fun userInfo() = RetrofitManager.getOkHttpClient(false, 0).newCall(
        Request.Builder().url(Url.getUrlBuilder(true) + "/auth/api/account/userinfo?app=appyocloud").build()
    ).execute()

    @Test
    fun signedInSessionIsKeptAndSentUntilSignOut() {
        StandIn.signUp("13800000101", "pass1234")
        val body = JsonObject().apply {
            addProperty("app", "appyocloud")
            addProperty("id", "13800000101")
            addProperty("password", StandIn.encrypt("pass1234"))
            addProperty("rememberMe", true)
            // The sid is read from UserCache when the body is built, so the login carries whatever
            // session id the cache holds at that moment.
            addProperty("sid", UserCache.getSid())
        }
        val login = RetrofitManager.getOkHttpClient(true, 0).newCall(
            Request.Builder().url(Url.getUrlBuilder(true) + "/auth/api/account/v3/login")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute()
        // Storing the decoded login reply as the current user gives the later userId comparison
        // its expected value.
        UserCache.setCurrentUser(Gson().fromJson(login.body!!.string(), MolaUser::class.java))

        val info = userInfo()
        assertEquals(200, info.code)
        val user = Gson().fromJson(info.body!!.string(), MolaUser::class.java)
        assertEquals(UserCache.getCurrentUser().userId, user.userId)
        assertEquals("13800000101", user.phone)

        // Clearing must drop the current user and stop the old session from being sent; the
        // repeated userinfo call's 401 shows the second.
        UserCache.userCacheClear()
        assertNull(UserCache.getCurrentUser())
        assertEquals(401, userInfo().code)
    }
}
