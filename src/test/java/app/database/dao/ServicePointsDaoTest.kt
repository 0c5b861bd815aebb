package app.database.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.inventory.WeeklyWorkHours
import kz.lanvotia.domain.models.location.GeoPosition
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Sticker
import kz.lanvotia.mobile.model.data.SearchQuery
import kz.lanvotia.mobile.model.database.LanvotiaDatabase
import kz.lanvotia.mobile.model.database.SearchQueryDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicePointsDaoTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun point(id: String, name: String, promo: Promo? = null) = ServicePoints(
        service_point_id = id, city_id = "almaty", name = name, is_pickup_point = true,
        geo_position = GeoPosition(43.25, 76.95), promo = promo,
        weeklyWorkHours = WeeklyWorkHours("10-20", "10-21", null, null, null, null, "11-18"),
    )

    @Test
    fun storesQueriesAndReplacesServicePoints() {
        val db = Room.inMemoryDatabaseBuilder(context, LanvotiaDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.servicePointDao()

        dao.saveServicePoints(listOf(point("sp1", "Mega"), point("sp2", "Dostyk", Promo(Sticker("new", "New"), "Opened", 1))))
        dao.saveServicePoints(listOf(point("sp1", "Mega Park")))

        val byId = dao.getServicePoints().associateBy { it.service_point_id }
        assertEquals(2, byId.size)
        assertEquals("Mega Park", byId.getValue("sp1").name)
        assertNull(byId.getValue("sp1").promo)
        assertEquals(76.95, byId.getValue("sp1").geo_position!!.longitude, 0.0)
        assertEquals("11-18", byId.getValue("sp1").weeklyWorkHours!!.saturday)
        assertNull(byId.getValue("sp1").weeklyWorkHours!!.sunday)
        assertEquals("New", byId.getValue("sp2").promo!!.sticker.title)

        dao.clearServicePoints()
        assertTrue(dao.getServicePoints().isEmpty())
        db.close()
    }

    @Test
    fun searchHistoryKeepsTheFiveNewestQueries() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, SearchQueryDatabase::class.java).build()
        val dao = db.searchQueryDao()
        (1..7).forEach { dao.insert(SearchQuery("query $it")) }
        dao.deleteByQuery("query 5")

        val cursor = db.query("SELECT `query` FROM search_query_table ORDER BY id", null)
        val left = generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        cursor.close()
        assertEquals(listOf("query 3", "query 4", "query 6", "query 7"), left)
        db.close()
    }
}
