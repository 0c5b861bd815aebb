package result

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import clients.ApiUrls
import environment.getServerBaseUrl
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.data.session.SessionManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import superapp.InMemorySuperAppManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HostUtilsTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE)
    private val session = SessionManagerImpl(prefs, InMemorySuperAppManager())

    @After
    fun clearSetting() {
        System.clearProperty(HostUtils.LOCAL_SERVER)
    }

    @Test
    fun theStoredEnvironmentPicksEachClientsHost() {
        assertEquals("https://api.store.example/", ApiUrls.baseUrlFor(Any(), "h", session, "s"))
        assertEquals("https://sso.store.example/", HostUtils.getAuthHost(session.getEnvironment()))

        session.setEnvironment(EnvironmentType.STAGE)
        assertEquals("STAGE", prefs.getString("ENVIRONMENT", null))
        assertEquals("https://stapi.store.example/", ApiUrls.baseUrlFor(Any(), "h", session, "s"))
        assertEquals("https://stapi.store.example/sso/", HostUtils.getRefreshUrl(session.getEnvironment()))
        assertEquals("https://broker-stage.store.example/", HostUtils.brokerHost(session.getEnvironment()))
    }

    @Test
    fun theLocalServerSettingPointsEveryApiHostThereKeepingThePath() {
        System.setProperty(HostUtils.LOCAL_SERVER, "http://127.0.0.1:8089/")
        session.setEnvironment(EnvironmentType.DEVELOPMENT)
        assertEquals("http://127.0.0.1:8089/", session.getEnvironment().getServerBaseUrl())
        assertEquals("http://127.0.0.1:8089/sso/", HostUtils.authHost(session.getEnvironment()))
        assertEquals("http://127.0.0.1:8089/", HostUtils.resolveBankUrl(session.getEnvironment()))
        // Web pages and the hosts links are matched against keep their names.
        assertEquals("https://next-dev.store.example/", HostUtils.baseUrl(session.getEnvironment()))
        assertEquals("web-dev.grocery.example", HostUtils.freshHost(session.getEnvironment()))
    }
}
