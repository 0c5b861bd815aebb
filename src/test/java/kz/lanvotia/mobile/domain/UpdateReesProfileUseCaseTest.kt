package kz.lanvotia.mobile.domain

import analytics.AppAnalytics
import analytics.event.AnalyticsProvider
import analytics.event.EventData
import app.core.AppPreferences
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateReesProfileUseCaseTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()
    private val sent = mutableListOf<EventData>()
    private val useCase = UpdateReesProfileUseCase(
        AppPreferences(graph.context),
        graph.get(GetProfileUseCase::class.java),
        AppAnalytics(listOf(object : AnalyticsProvider {
            override val provider = ProviderEnum.LANVOTIA
            override fun track(data: EventData) { sent += data }
        })),
    )

    @Test
    fun theProfileGoesOutOnceWithTheCityThenAgainOnlyWhenForced() = runBlocking {
        useCase.updateProfile(false)
        assertEquals(0, sent.size)

        StandInUser(server, graph).signIn("7015550101")
        AppPreferences(graph.context).preferences.edit().putString("USER_CITY_MAGENTO", "17").apply()
        useCase.updateProfile(false)
        useCase.updateProfile(false)
        assertEquals(1, sent.size)
        assertEquals("identify", sent[0].key)
        assertEquals("17", sent[0].params["location"])
        assertEquals(true, sent[0].params["phone"].toString().endsWith("7015550101"))

        useCase.updateProfile(true)
        assertEquals(2, sent.size)
    }
}
