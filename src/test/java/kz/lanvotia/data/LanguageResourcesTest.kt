package kz.lanvotia.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kz.lanvotia.ui.utils.extensions.toReadableDayString
import network.AppSettingsStore
import network.Languages
import network.StringResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's texts as the graph makes them: a day written with the month names of the resource array;
 * and the settings store that keeps their language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageResourcesTest {
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a delivery day reads with the month name from the app's array`() = runBlocking {
        val day = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5) }.time
        assertEquals("05 March", day.toReadableDayString(graph.get(StringResources::class.java)))
    }

    @Test
    fun `a language set through one settings store reads through another`() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppInfoDataSourceImpl(context).setLanguageCode(Languages.KK.code)
        assertEquals(Languages.KK, AppInfoDataSourceImpl(context).getLanguage())
    }
}
