package kz.lanvotia.welcomepage

import android.app.Application
import android.view.View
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WelcomePageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun choosingKazakhOnTheWelcomePageSetsTheAppsLanguageAndClosesIt() {
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { runCatching { Start.navController(activity).currentDestination?.id == R.id.root }.getOrDefault(false) }
        Start.navController(activity).navigate(R.id.welcome)
        Start.runUntil(what = "the welcome page") { "Выберите язык" in Screen.texts(activity) }
        activity.findViewById<View>(R.id.languageKazakh)!!.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val settings = (app.componentHolder.generatedComponent() as Graph).get(AppSettingsStore::class.java)
        Start.runUntil(what = "the app's language set to Kazakh") { runBlocking { settings.getLanguage() } == Languages.KK }
        Start.runUntil(what = "the welcome page closed") { Start.navController(activity).currentDestination?.id == R.id.root }
    }
}
