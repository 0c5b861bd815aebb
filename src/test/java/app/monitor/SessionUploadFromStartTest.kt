package app.monitor

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentCallbacks2
import android.os.PersistableBundle
import java.io.File
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobService
import pro.userx.server.job.ApiJobService

/**
 * The session recorder (the app's copy of the UserX SDK), started by the app at its start with the
 * recorder's key (a resource), records the app's session; the app going to the background schedules the
 * session's upload, whose job (ApiJobService, run as JobScheduler would)
 * sends the recorded batch to the recorder's server (the stand-in) and drops the sent session.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionUploadFromStartTest {
    @get:Rule
    val server = StubServer()

    private val key get() = RuntimeEnvironment.getApplication().getString(R.string.userx_api_key)

    /** The job's parameters as JobScheduler hands them to the service: its id and extras. */
    private fun paramsOf(job: JobInfo): JobParameters {
        val ctor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        ctor.isAccessible = true
        val args = ctor.parameterTypes.map {
            when (it) {
                Int::class.javaPrimitiveType -> job.id
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> job.extras
                else -> null
            }
        }
        return ctor.newInstance(*args.toTypedArray()) as JobParameters
    }

    @Test
    fun aRecordedSessionIsSentByItsUploadJobWhenTheAppGoesToTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        val city = JSONObject(server.call("GET", "geoip/api/v1/clientip")).getString("city")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub showing $city") {
            Start.navController(activity).currentDestination?.id == R.id.root && city in Screen.texts(activity)
        }
        val streams = File(EventBus.getStreamsDir())
        val recorded = streams.list().orEmpty().toList()
        assertTrue(recorded.isNotEmpty())

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        Start.runUntil(what = "the session's upload scheduled") { scheduler.getPendingJob(2147483145) != null }
        val job = scheduler.getPendingJob(2147483145)!!
        assertEquals(ApiJobService::class.java.name, job.service.className)

        val service = Robolectric.buildService(ApiJobService::class.java).create().get()
        assertTrue(service.onStartJob(paramsOf(job)))
        Start.runUntil(what = "the upload job finished") { Shadow.extract<ShadowJobService>(service).isJobFinished }

        val batches = JSONObject(server.call("GET", "_stub/userx/sessions")).getJSONArray(key)
        val events = (0 until batches.length()).flatMap { b ->
            val e = batches.getJSONObject(b).getJSONArray("events")
            (0 until e.length()).map { e.getJSONObject(it) }
        }
        assertTrue(events.any { it.optString("text") == "UserX.init end" })
        // The session was closed with the device's info, under the recorder's key.
        assertTrue(events.any { it.optString("apiKey") == key && it.optString("appPackage") == app.packageName })
        assertTrue(batches.getJSONObject(0).getString("appPackage") == app.packageName)
        // The server took the batch, so the sent sessions are dropped from the device.
        assertTrue(recorded.none { File(streams, it).exists() })
    }

    @Test
    fun theRecordersConfigsDownloadStaysScheduledAfterItsStart() {
        val app = RuntimeEnvironment.getApplication()
        val city = JSONObject(server.call("GET", "geoip/api/v1/clientip")).getString("city")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub showing $city") {
            Start.navController(activity).currentDestination?.id == R.id.root && city in Screen.texts(activity)
        }
        val job = app.getSystemService(JobScheduler::class.java)!!.getPendingJob(2147483147)
        assertEquals("REQUEST_CONFIGS", job?.extras?.getString("ACTION"))
    }

    @Test
    fun aSessionRecordedMoreThanAWeekAgoIsDroppedFromTheDeviceByTheUploadJob() {
        val app = RuntimeEnvironment.getApplication()
        val city = JSONObject(server.call("GET", "geoip/api/v1/clientip")).getString("city")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub showing $city") {
            Start.navController(activity).currentDestination?.id == R.id.root && city in Screen.texts(activity)
        }
        // A session recorded eight days ago and never sent (the app was not opened since): the job
        // uploads no stream older than seven days, and removes it from the device.
        val eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
        val old = File(EventBus.getStreamsDir(), eightDaysAgo.toString())
        File(old, "meta.stream").apply { parentFile!!.mkdirs() }.writeText("{}\n")
        assertTrue(old.setLastModified(eightDaysAgo))

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        Start.runUntil(what = "the session's upload scheduled") { scheduler.getPendingJob(2147483145) != null }
        val service = Robolectric.buildService(ApiJobService::class.java).create().get()
        assertTrue(service.onStartJob(paramsOf(scheduler.getPendingJob(2147483145)!!)))
        Start.runUntil(what = "the upload job finished") { Shadow.extract<ShadowJobService>(service).isJobFinished }

        assertFalse(old.exists())
    }
}
