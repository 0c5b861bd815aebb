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

    /** A data source over its own DataStore on [at]; cancelling the scope ends it, as a process exit would. */
    private fun open(scope: CoroutineScope, at: File = file) =
        CityDataStore(PreferenceDataStoreFactory.create(scope = scope) { at })

    @Test
    fun selectedCitySurvivesARestart() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = open(firstScope)
        assertNull(first.fetchUserCity())
        assertEquals(CityData.None, first.getUserCity().first())
        assertTrue(first.saveUserCity("almaty-id", "Almaty") is ApiResult.Success)
        firstScope.coroutineContext[Job]!!.cancelAndJoin()

        // The next process reads what was written, from a copy: DataStore may not yet have let go of the
        // file itself ("multiple DataStores active for the same file").
        val copy = File(file.parentFile, "user_city_restart.preferences_pb")
        val second = open(CoroutineScope(Dispatchers.IO + SupervisorJob()), file.copyTo(copy, overwrite = true))
        assertEquals("almaty-id", second.getCityId())
        val city = second.getUserCity().first() as CityData.SelectedCity
        assertEquals("almaty-id" to "Almaty", city.cityId to city.name)
        assertEquals("almaty-id", second.observeUserCity().first())
    }
}
