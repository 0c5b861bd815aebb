package kz.lanvotia.mobile.domain

import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import app.city.repository.CityRepository
import app.core.AppPreferences
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.datastore.CityVersionDataStore
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetSelectedCityTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()
    private val cities = CityDataStore(graph.context)
    private val versions = CityVersionDataStore(graph.context)
    private val prefs = AppPreferences(graph.context)

    private fun useCase() = GetSelectedCity(versions, prefs, graph.get(CityRepository::class.java), CityDataStoreHolder(cities))

    @Test
    fun aNewCityListKeepsAServedCityAndAsksAgainForOneNoLongerServed() = runBlocking {
        // A newer city list than the one this device has seen: the stored city is checked against it.
        cities.saveUserCity(ASTANA, "Астана")
        versions.setCitiesMigrationVersion(-1)
        assertFalse(useCase()().value)
        assertEquals("2", prefs.preferences.getString("USER_CITY_MAGENTO", null))
        assertEquals(0L, versions.getCitiesMigrationVersion())

        cities.saveUserCity("5f5f1e3b4c8a49e692fe0000", "Байконур")
        assertFalse(useCase()().value)
        versions.setCitiesMigrationVersion(-1)
        assertTrue(useCase()().value)
    }

    private companion object {
        const val ASTANA = "5f5f1e3b4c8a49e692fe1a02"
    }
}
