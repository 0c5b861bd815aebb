package kz.lanvotia.mobile.root.lang

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import network.Languages
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LanguageChoiceTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun choosingKazakhOnTheLanguageScreenSetsTheAppsLanguage() {
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        Start.navController(activity).navigate(R.id.langFragment)
        Start.runUntil(what = "the language choice") { "Қазақша" in Screen.texts(activity) }
        Screen.click(activity, "Қазақша")
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val settings = (app.componentHolder.generatedComponent() as Graph).get(AppSettingsStore::class.java)
        // DataStore 1.1.1 may fail a read that races the file's first write (FileNotFoundException);
        // the next read sees the file, so a failed poll is tried again.
        Start.runUntil(what = "the app's language set to Kazakh") {
            runCatching { runBlocking { settings.getLanguage() } }.getOrNull() == Languages.KK
        }
    }

    @Test
    fun choosingRussianOnTheLanguageScreenSetsTheAppsLanguageAndRestartsTheActivity() {
        val activity = Start.start().get()
        Start.passWelcome(activity, R.id.languageKazakh)
        Start.navController(activity).navigate(R.id.langFragment)
        Start.runUntil(what = "the language choice") { "Русский" in Screen.texts(activity) }
        Screen.click(activity, "Русский")
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val settings = (app.componentHolder.generatedComponent() as Graph).get(AppSettingsStore::class.java)
        Start.runUntil(what = "the app's language set to Russian") {
            runCatching { runBlocking { settings.getLanguage() } }.getOrNull() == Languages.RU
        }
        // The activity is recreated in the new language; Robolectric's recreate may fail after the old one is destroyed (windowFocusChanged).
        runCatching { Start.runUntil(seconds = 5, what = "the activity recreated") { activity.isDestroyed } }
        assertTrue(activity.isDestroyed)
    }
}
