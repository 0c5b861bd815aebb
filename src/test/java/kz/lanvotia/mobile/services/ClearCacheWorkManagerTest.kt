package kz.lanvotia.mobile.services

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClearCacheWorkManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theWorkerEmptiesTheCacheFolder() {
        File(context.cacheDir, "images/a/b").mkdirs()
        File(context.cacheDir, "images/a/b/photo.jpg").writeText("x")
        File(context.cacheDir, "http.json").writeText("{}")
        val kept = File(context.filesDir, "settings.json").apply { writeText("{}") }

        val workManager = try {
            WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
            WorkManager.getInstance(context)
        } catch (alreadyStarted: IllegalStateException) {
            WorkManager.getInstance(context)
        }
        val request = OneTimeWorkRequestBuilder<ClearCacheWorkManager>().build()
        workManager.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 10_000
        var state = workManager.getWorkInfoById(request.id).get()?.state
        while (state?.isFinished != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            state = workManager.getWorkInfoById(request.id).get()?.state
        }

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertTrue(context.cacheDir.listFiles().isNullOrEmpty())
        assertTrue(kept.exists())
    }
}
