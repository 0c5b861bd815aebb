package kz.lanvotia.mobile.start

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import java.lang.reflect.Modifier
import kotlinx.coroutines.flow.Flow
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before every Robolectric test (registered in META-INF/services), state that an earlier test left
 * in the JVM's statics is set back, so that the app starts afresh in every test; the app itself is
 * unchanged.
 * - Compose's main-thread dispatcher (AndroidUiDispatcher.Main) and the main thread's Choreographer
 *   live for the whole JVM. A test that ends while a frame or a dispatch is scheduled (an endless
 *   animation, a running coroutine) leaves them marked "scheduled" while Robolectric drops the
 *   scheduled message with the looper's queue: no later test gets a frame or a Main dispatch again
 *   (LaunchedEffects never start, e.g. the splash's). The marks are cleared with what the earlier
 *   test left queued, and the global snapshot observer is started again on the next composition.
 * - The app's `by preferencesDataStore(...)` delegates in static fields (top level, objects,
 *   companions) keep the DataStore of the first context that read them, i.e. the files of the
 *   first test; each delegate's DataStore is replaced, so that this test's reads open this test's
 *   files, while an earlier test's threads that still read keep the earlier store (NextTestStore).
 * - WorkManager's instance, made by an earlier test's app on its context and files, is dropped so
 *   that this test's app (or the test) makes its own.
 * - Firebase's apps (FirebaseApp's instances), started by an earlier test's FirebaseInitProvider, are
 *   dropped so that this test's provider starts Firebase again on this test's app. Crashlytics wraps
 *   the default uncaught-exception handler and, where there is none (the JVM's), ends the JVM
 *   (System.exit) on a background thread's exception: a handler that prints, as the JVM does, is set
 *   before every test, so that such an exception neither ends all tests nor piles earlier tests'
 *   handlers up.
 * - The session recorder (app/monitor's UserXSdk), which an earlier test's app started, is marked not
 *   started and its current stream dropped, so that this test's app starts it on its own files; a
 *   recorder no test started yet is left alone (loading it here would run its set-up with no app).
 * - ML Kit's context (MlKitContext's instance), made by an earlier test's MlKitInitProvider, is
 *   dropped so that this test's provider makes it again on this test's app.
 */
class SharedStateReset : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        runCatching { resetComposeMainThread() }.onFailure { System.err.println("SharedStateReset: Compose's main thread not reset: $it") }
        resetDataStores()
        resetWorkManager()
        resetFirebase()
        resetSessionRecorder()
        resetMlKit()
    }

    private fun resetMlKit() {
        val type = runCatching { Class.forName("com.google.mlkit.common.sdkinternal.MlKitContext") }.getOrNull() ?: return
        for (field in type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == type }) field.apply { isAccessible = true }.set(null, null)
    }

    private fun resetSessionRecorder() {
        val loader = javaClass.classLoader
        val sdk = runCatching { Class.forName("app.monitor.UserXSdk", false, loader) }.getOrNull() ?: return
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        if (unsafe.javaClass.getMethod("shouldBeInitialized", Class::class.java).invoke(unsafe, sdk) as Boolean) return
        (sdk.getField("initialized").get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        Class.forName("app.monitor.EventBus", false, loader).getField("currentStreamName").set(null, null)
    }

    private fun resetFirebase() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
        runCatching { Class.forName("com.google.firebase.FirebaseApp") }.getOrNull()?.getMethod("clearInstancesForTest")?.invoke(null)
    }

    private fun resetWorkManager() {
        val type = runCatching { Class.forName("androidx.work.impl.WorkManagerImpl") }.getOrNull() ?: return
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    fun resetComposeMainThread() {
        val type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[kotlin.coroutines.ContinuationInterceptor]!!
        // The earlier test's frame callbacks and dispatches (its compositions, endless animations)
        // are dropped, not run in this test.
        val choreographer = dispatcher.javaClass.getMethod("getChoreographer").invoke(dispatcher)
        set(choreographer, "mFrameScheduled", false)
        for (queue in get(choreographer, "mCallbackQueues") as Array<*>) set(queue!!, "mHead", null)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        (get(dispatcher, "toRunTrampolined") as MutableCollection<*>).clear()
        (get(dispatcher, "toRunOnFrame") as MutableList<*>).clear()
        (get(dispatcher, "spareToRunOnFrame") as MutableList<*>).clear()
        // Its snapshot observer ran on a dropped dispatch: started again by the next composition.
        // The earlier one's global write observer is taken off too: left registered, it marks a
        // write "sent" to a consumer that no longer runs, and the new observer never sends again
        // (a state written outside a frame, e.g. the hub's city, is then never recomposed).
        val snapshot = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
        val observers = snapshot.getDeclaredField("globalWriteObservers").apply { isAccessible = true }
        synchronized(snapshot.getMethod("getLock").invoke(null)) {
            val kept = (observers.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith("androidx.compose.ui.platform.GlobalSnapshotManager") }
            observers.set(null, kept)
        }
        val snapshots = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        for (flag in listOf("started", "sent")) {
            (snapshots.getDeclaredField(flag).apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        }
    }

    private fun get(target: Any, field: String): Any? = field(target.javaClass, field).get(target)

    private fun set(target: Any, field: String, value: Any?) = field(target.javaClass, field).set(target, value)

    private fun field(type: Class<*>, name: String): java.lang.reflect.Field =
        generateSequence(type) { it.superclass }.firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }
            .apply { isAccessible = true }

    private fun resetDataStores() {
        val loader = javaClass.classLoader
        for (name in holders(loader)) {
            val type = runCatching { Class.forName(name, false, loader) }.getOrNull() ?: continue
            for (field in type.declaredFields) {
                if (!Modifier.isStatic(field.modifiers)) continue
                if (field.type.name != "kotlin.properties.ReadOnlyProperty" && field.type.name != DELEGATE) continue
                field.isAccessible = true
                val delegate = runCatching { field.get(null) }.getOrNull() ?: continue
                if (delegate.javaClass.name != DELEGATE) continue
                val instance = delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }
                instance.set(delegate, NextTestStore(delegate, instance.get(delegate) as DataStore<Preferences>?))
            }
        }
    }

    /**
     * Stands in a delegate's DataStore from one test to the next. It is made before Robolectric
     * drops the earlier test's app, so until this test's own app exists (neither none nor that
     * earlier app), an earlier test's threads still reading through it get the earlier test's store
     * (a second store on that file would fail as a duplicate); from then on it is this test's store
     * on this test's files, made as the delegate makes it.
     */
    @Suppress("UNCHECKED_CAST")
    private class NextTestStore(delegate: Any, earlier: DataStore<Preferences>?) : DataStore<Preferences> {
        private val earlier = if (earlier is NextTestStore) earlier.inUse() else earlier
        private val earlierApp = RuntimeEnvironment.application
        private val own = lazy {
            val app = RuntimeEnvironment.application
            fun <T> field(name: String) = delegate.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(delegate) as T
            PreferenceDataStoreFactory.create(
                field("corruptionHandler"), field<(Context) -> List<DataMigration<Preferences>>>("produceMigrations")(app),
                field("scope")
            ) { app.preferencesDataStoreFile(field("name")) }
        }

        fun inUse(): DataStore<Preferences>? = if (own.isInitialized()) own.value else earlier

        private fun store() = RuntimeEnvironment.application.let { app -> if ((app == null || app === earlierApp) && earlier != null) earlier else own.value }

        override val data: Flow<Preferences> get() = store().data

        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) = store().updateData(transform)
    }

    companion object {
        private const val DELEGATE = "androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate"
        private var found: List<String>? = null

        /** The app's classes that call preferencesDataStore (found once, in the compiled classes). */
        @Synchronized
        private fun holders(loader: ClassLoader): List<String> = found ?: run {
            val url = loader.getResource("kz/lanvotia/mobile/App.class")
            val root = url?.takeIf { it.protocol == "file" }?.let { File(it.toURI()).parentFile.parentFile.parentFile.parentFile }
            val marker = "preferencesDataStore".toByteArray()
            val names = root?.walkTopDown().orEmpty()
                .filter { it.isFile && it.name.endsWith(".class") && contains(it.readBytes(), marker) }
                .map { it.relativeTo(root!!).path.removeSuffix(".class").replace(File.separatorChar, '.') }
                .toList()
            names.also { found = it }
        }

        private fun contains(bytes: ByteArray, part: ByteArray): Boolean {
            outer@ for (i in 0..bytes.size - part.size) {
                for (j in part.indices) if (bytes[i + j] != part[j]) continue@outer
                return true
            }
            return false
        }
    }
}
