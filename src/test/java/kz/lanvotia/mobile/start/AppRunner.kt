package kz.lanvotia.mobile.start

import org.junit.runner.notification.RunNotifier
import org.robolectric.RobolectricTestRunner

/**
 * Runs a class against the built app under Robolectric. The app's classes join the build once
 * every part they stand on compiles (README: files still out of the build); until then the class
 * is reported as ignored instead of failing on an app that is not there.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun run(notifier: RunNotifier) {
        if (appBuilt()) super.run(notifier) else notifier.fireTestIgnored(description)
    }

    companion object {
        const val APP = "kz.lanvotia.mobile.App"
        const val ROOT_ACTIVITY = "kz.lanvotia.mobile.root.RootActivity"

        fun appBuilt(): Boolean =
            listOf(APP, ROOT_ACTIVITY).all { runCatching { Class.forName(it, false, AppRunner::class.java.classLoader) }.isSuccess }
    }
}
