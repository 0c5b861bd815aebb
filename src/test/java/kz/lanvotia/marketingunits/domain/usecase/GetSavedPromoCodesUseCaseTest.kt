package kz.lanvotia.marketingunits.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.AppInfoDataSourceImpl
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import promocode.PromoCode2
import promocode.PromoCodeDataStore
import java.util.Date

/** The promo code kept on the device (saved_promo_code_prefs_name) for the cart: given while it lasts, dropped once it has run out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetSavedPromoCodesUseCaseTest {
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
    private val store = graph.get(PromoCodeDataStore::class.java)
    private val session = graph.get(SessionManager::class.java)
    private val useCase = GetSavedPromoCodesUseCase(store, session)
    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun aCodeKeptUntilTomorrowIsGivenAndOneThatRanOutYesterdayIsDropped() = runBlocking {
        store.setPromoCode(session.getCityId(), PromoCode2("WELCOME10", Date(System.currentTimeMillis() + day)))
        assertEquals("WELCOME10", useCase()?.code)

        store.setPromoCode(session.getCityId(), PromoCode2("WELCOME10", Date(System.currentTimeMillis() - day)))
        assertNull(useCase())
        assertNull(store.getPromoCodeOrNull(session.getCityId()))
    }

    @Test
    fun aCodeKeptOnRegistrationIsGivenOnItsFirstRead() = runBlocking {
        store.setRegisterPromoCode(session.getCityId(), "WELCOME10")
        assertEquals("WELCOME10", useCase()?.code)
    }
}
