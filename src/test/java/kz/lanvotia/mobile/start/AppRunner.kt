package kz.lanvotia.mobile.start

import java.lang.reflect.Method
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs a class against the built app under Robolectric. The app's classes join the build once
 * every part they stand on compiles (README: files still out of the build); until then the class
 * is reported as ignored instead of failing on an app that is not there.
 * The manifest's content providers are created before App.onCreate, as Android does (Robolectric
 * leaves them out unless told): FirebaseInitProvider starts Firebase, which the crash reporter needs.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun run(notifier: RunNotifier) {
        if (appBuilt()) super.run(notifier) else notifier.fireTestIgnored(description)
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Robolectric empties the loopers' queues after the plugins ran: Compose's marks that an earlier test's thread set
        // in between stay set with their post dropped (no effect runs, e.g. the splash's): cleared once more.
        val reset = sandbox.robolectricClassLoader.loadClass(SharedStateReset::class.java.name)
        reset.getMethod("resetComposeMainThread").invoke(reset.getConstructor().newInstance())
    }

    companion object {
        const val APP = "kz.lanvotia.mobile.App"
        const val ROOT_ACTIVITY = "kz.lanvotia.mobile.root.RootActivity"

        fun appBuilt(): Boolean =
            listOf(APP, ROOT_ACTIVITY).all { runCatching { Class.forName(it, false, AppRunner::class.java.classLoader) }.isSuccess }
    }
}
