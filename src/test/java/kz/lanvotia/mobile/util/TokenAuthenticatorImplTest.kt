package kz.lanvotia.mobile.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.session.SessionManagerImpl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refresh.RefreshApi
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

    /** A refresh API that no server answers. */
    private fun unreachable(): RefreshApi = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(RefreshApi::class.java)

    private fun unauthorized() = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/cart/api/v2/carts").build())
        .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()

    @Test
    fun aSignedOutUsers401GoesToTheCallerWithoutARetry() {
        assertNull(TokenAuthenticatorImpl(unreachable(), session, superApp).authenticate(null, unauthorized()))
    }

    @Test
    fun aTokenRefreshedUnderAMinuteAgoIsSentAgainWithoutAskingTheServer() = runBlocking {
        session.updateAccessToken("fresh-access")
        session.logout() // records the refresh time

        val retry = TokenAuthenticatorImpl(unreachable(), session, superApp).authenticate(null, unauthorized())

        assertEquals("Bearer fresh-access", retry?.header("Authorization"))
    }
}
