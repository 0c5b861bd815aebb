package kz.lanvotia.mobile.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.snackbar.Serializer
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import kz.lanvotia.data.session.SessionManagerImpl
import network.ResultCallAdapterFactory
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refresh.RefreshApi
import result.ApiResult
import result.HostUtils
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import superapp.InMemorySuperAppManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenAuthenticatorImplTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE)
    private val superApp = InMemorySuperAppManager()
    private val session = SessionManagerImpl(prefs, superApp)
    private val moshi = Moshi.Builder().build()
    private var server: Process? = null

    @After
    fun stop() {
        server?.destroy()
        System.clearProperty(HostUtils.LOCAL_SERVER)
    }

    /** The store-API stand-in on a free port, with the app's hosts pointed at it. */
    private fun startServer() {
        val dir = System.getProperty("stub.server.dir") ?: "stubs/server"
        val process = ProcessBuilder("python3", File(dir, "server.py").path, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        server = process
        val port = process.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
        System.setProperty(HostUtils.LOCAL_SERVER, "http://127.0.0.1:$port/")
    }

    private fun refreshApi(): RefreshApi {
        val serializer = object : Serializer {
            override fun <T> encode(type: Class<T>, value: T?): String? = value?.let { moshi.adapter(type).toJson(it) }
            override fun <T> decode(type: Class<T>, value: String?): T? = value?.let { moshi.adapter(type).fromJson(it) }
        }
        return Retrofit.Builder()
            .baseUrl(HostUtils.getRefreshUrl(session.getEnvironment()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ResultCallAdapterFactory(serializer))
            .build().create(RefreshApi::class.java)
    }

    private fun unauthorized() = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/cart/api/v2/carts").build())
        .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()

    @Test
    fun aRefusedRefreshSignsTheUserOut() = runBlocking {
        startServer()
        session.updateAccessToken("expired-access")
        session.saveSession("refresh-the-server-never-issued")

        val retry = TokenAuthenticatorImpl(refreshApi(), session, superApp).authenticate(null, unauthorized())

        assertNull(retry)
        val refused = refreshApi().refresh(RefreshTokenRequest("lanvotia", "refresh-the-server-never-issued"), null)
        assertEquals(401, (refused as ApiResult.Failure.HttpError).code)
        assertEquals("refresh token is invalid or expired", refused.message)
        assertEquals("", session.fetchAccessToken())
        assertEquals("", session.loadCachedToken())
        assertFalse(session.isSignedIn())
    }

    @Test
    fun aSignedOutUsers401GoesToTheCallerWithoutARetry() {
        assertNull(TokenAuthenticatorImpl(refreshApi(), session, superApp).authenticate(null, unauthorized()))
    }

    @Test
    fun aTokenRefreshedUnderAMinuteAgoIsSentAgainWithoutAskingTheServer() = runBlocking {
        session.updateAccessToken("fresh-access")
        session.logout() // records the refresh time
        val unreachable = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(RefreshApi::class.java)

        val retry = TokenAuthenticatorImpl(unreachable, session, superApp).authenticate(null, unauthorized())

        assertEquals("Bearer fresh-access", retry?.header("Authorization"))
    }
}
