package app.city.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import selection.CityData

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CityDataStoreTest {
    private val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "user_city_test.preferences_pb")

    /** A data source over its own DataStore on the same file; cancelling the scope ends it, as a process exit would. */
    private fun open(scope: CoroutineScope) =
        CityDataStore(PreferenceDataStoreFactory.create(scope = scope) { file })

    @Test
    fun selectedCitySurvivesARestart() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = open(firstScope)
        assertNull(first.fetchUserCity())
        assertEquals(CityData.None, first.getUserCity().first())
        assertTrue(first.saveUserCity("almaty-id", "Almaty") is ApiResult.Success)
        firstScope.coroutineContext[Job]!!.cancelAndJoin()

        val second = open(CoroutineScope(Dispatchers.IO + SupervisorJob()))
        assertEquals("almaty-id", second.getCityId())
        val city = second.getUserCity().first() as CityData.SelectedCity
        assertEquals("almaty-id" to "Almaty", city.cityId to city.name)
        assertEquals("almaty-id", second.observeUserCity().first())
    }
}
