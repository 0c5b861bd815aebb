package kz.lanvotia.mobile.start

import java.io.File
import kz.lanvotia.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The app's start command (README): `build/test.sh -Dtest=StartRun`. Starts stubs/server on a free
 * port, points the app's hosts at it, starts the app as its launcher does and lets it run to the
 * super-app hub; then writes a picture of the screen to target/start.png and prints the texts on
 * it.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartRun {
    @Test
    fun run() {
        StubServer().use { server ->
            println("store API stand-in at ${server.url}")
            val activity = Start.launch().get()
            Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
            // The hub fills in the city once the app has it.
            runCatching { Start.runUntil(seconds = 10, what = "the city") { Screen.texts(activity).isNotEmpty() } }
            val png = Screen.png(activity, File("target/start.png"))
            println("screen: ${png.absolutePath}")
            Screen.texts(activity).forEach { println("  $it") }
        }
    }
}
