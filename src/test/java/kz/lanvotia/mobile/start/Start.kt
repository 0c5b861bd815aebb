package kz.lanvotia.mobile.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import network.AppSettingsStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as its launcher starts it: RootActivity (from the manifest, App created by Robolectric),
 * run until a condition holds while the app talks to the stand-in server.
 */
object Start {

    /** The app started, a first start (no entry counted yet, no link) passed its welcome page as [passWelcome] does. */
    fun launch(intent: Intent? = null): ActivityController<Activity> {
        val graph = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph
        val first = intent?.data == null && runBlocking { graph.get<AppSettingsStore>().getEntryCount() } == 0
        return start(intent).also { if (first) passWelcome(it.get()) }
    }

    /** The app started, a first start's welcome page left on the screen. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent? = null): ActivityController<Activity> {
        val type = Class.forName(AppRunner.ROOT_ACTIVITY) as Class<Activity>
        return (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup()
    }

    /**
     * A first start's welcome page passed as a user passes it: the language of its button [language]
     * (Russian, the app's own) chosen, and the notification sheet that then rises over the hub declined.
     */
    fun passWelcome(activity: Activity, language: Int = R.id.languageRussian) {
        runUntil(what = "the welcome page") { navController(activity).currentDestination?.id == R.id.welcome && activity.findViewById<View>(language)?.isShown == true }
        activity.findViewById<View>(language)!!.performClick()
        val decline = activity.getString(R.string.no_thanks)
        Shop.runUntil("the notification sheet risen over the hub") {
            navController(activity).currentDestination?.id == R.id.root && Screen.nodes(activity).any { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == decline } == true && node.boundsInRoot.bottom <= activity.window.decorView.height
            }
        }
        var frames = 0
        Shop.runUntil("a second") { ++frames == 10 }
        Screen.tap(Screen.nodes(activity), decline)
        Shop.runUntil("the notification sheet down") { decline !in Screen.texts(activity) }
    }

    fun navController(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_super_app) as NavHostFragment).navController

    /**
     * Lets the main thread and the app's network calls run until [done] holds, or fails after
     * [seconds].
     */
    fun runUntil(seconds: Long = 30, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        val looper = shadowOf(Looper.getMainLooper())
        var waited = 0
        while (System.currentTimeMillis() < end) {
            // As Compose's own test rule does while it waits: state written outside a frame is
            // handed to the recomposers, not left to the global snapshot manager's dispatch alone.
            Snapshot.sendApplyNotifications()
            looper.idle()
            if (done()) return
            Thread.sleep(50)
            // The clock stands still here, as on a device it does not: after 3 s with nothing left
            // to run, the main thread's next delayed task is let come due.
            if (++waited % 60 == 0 && looper.isIdle) {
                val next = looper.nextScheduledTaskTime.toMillis() - android.os.SystemClock.uptimeMillis()
                if (next > 0) looper.idleFor(java.time.Duration.ofMillis(next))
            }
        }
        System.err.println("runUntil stalled: $what; main looper idle=${looper.isIdle}, next task at ${looper.nextScheduledTaskTime}, clock ${android.os.SystemClock.uptimeMillis()} ms")
        Thread.getAllStackTraces().forEach { (t, s) -> System.err.println("\"${t.name}\" ${t.state}\n" + s.joinToString("\n") { "\tat $it" }) }
        throw AssertionError("not reached in $seconds s: $what")
    }
}

/** Runs [block] (a call to the stand-in, through the app's own code) off the main thread while the main thread runs, until it ends. */
/** [Start.runUntil] for the tests that wait on a view model's answer from the stand-in. */
fun until(what: String = "the condition", done: () -> Boolean) = Start.runUntil(what = what, done = done)

fun <T> await(what: String, block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { block() }
    Start.runUntil(what = what) { job.isCompleted }
    return runBlocking { job.await() }
}
