/*
 * Runs one deferred call chosen by an integer type, with its receiver and up to three arguments
 * held as untyped fields that run casts back. Type 0 marks a camera use case active and is the
 * counterpart of type 0 in MultiTaskRunnable. Types 1 to 3 forward capture or media load events to
 * a listener, and type 4 hands a request to the network repository. Any other type starts a window
 * pixel copy into a bitmap. Whoever builds the object must give field contents that match the
 * casts of the chosen type, or run fails at the first cast.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.util.Pair
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.camera.camera2.internal.Camera2CameraImpl

import com.belritix.api.OnApiCallbackListener
import com.belritix.sdk.data.repositories.network.NetworkRepositoryImpl
import com.belritix.sdk.domain.models.NetworkMethod

import io.sentry.SentryLevel
import io.sentry.android.replay.ScreenshotRecorder

import org.json.JSONObject

import cameracompat.SessionCallbacks
import media.RealOrientedMediaSource
import mediaload.LoadData
import mediaload.LoadInfo

class DeferredActionRunnable(target: Any?, extra: Any?, extra2: Any?, result: Any?, type: Int) : Runnable {
    /**
     * Fourth argument: only the default branch accepts null here, and types 0 to 4 each cast it to
     * a non-null type.
     */
    @JvmField
    val result: Any?
    @JvmField
    val target: Any?
    @JvmField
    val type: Int
    /**
     * Second argument: for type 0 it is the use case ID that keys the attach map, and for type 2
     * it is a Pair whose first must be a non-null Int.
     */
    @JvmField
    val extra: Any?
    @JvmField
    val extra2: Any?

    init {
        this.type = type
        this.target = target
        this.extra = extra
        this.extra2 = extra2
        this.result = result
    }

    override fun run() {
        when (this.type) {
            0 -> {
                val camera = this.target as Camera2CameraImpl
                val useCaseId = this.extra as String
                val sessionConfig = this.extra2 as androidx.camera.core.impl.k1_2
                val useCaseConfig = this.result as androidx.camera.core.impl.u1_2
                camera.r("Use case " + useCaseId + " ACTIVE", null)
                val attachState = camera.a
                val attachInfo = attachState.b
                // The entry is built only on first activation, from the configs given here. A
                // later activation reuses the stored entry and only sets d, while e still receives
                // the new configs.
                var useCaseInfo = attachInfo.get(useCaseId) as androidx.camera.core.impl.s1_2.a_2?
                if (useCaseInfo == null) {
                    useCaseInfo = androidx.camera.core.impl.s1_2.a_2(sessionConfig, useCaseConfig)
                    attachInfo.put(useCaseId, useCaseInfo)
                }
                useCaseInfo.d = true
                attachState.e(useCaseId, sessionConfig, useCaseConfig)
                // J is called last, after both the map entry and e are updated, just as the
                // inactive path in MultiTaskRunnable also ends with J.
                camera.J()
            }
            1 -> {
                val captureWrapper = this.target as SessionCallbacks.CaptureCallbackWrapper
                val session = this.extra as CameraCaptureSession
                val request = this.extra2 as CaptureRequest
                val captureResult = this.result as CaptureResult
                captureWrapper.callback.onCaptureProgressed(session, request, captureResult)
            }
            2 -> {
                val forwardingListener = this.target as RealOrientedMediaSource.ForwardingListener
                val pair = this.extra as Pair<*, *>
                val loadInfo = this.extra2 as LoadInfo
                val loadData = this.result as LoadData
                // pair.first is unboxed to Int, so a null or non-Int first fails the cast before v
                // is called.
                forwardingListener.`this$0`.eventDispatcher.v(
                    pair.first as Int,
                    pair.second as androidx.media3.exoplayer.source.i_2.b_2,
                    loadInfo,
                    loadData
                )
            }
            3 -> {
                val dispatcher = this.target as androidx.media3.exoplayer.source.j_2.a_2
                val eventListener = this.extra as androidx.media3.exoplayer.source.j_2
                val mediaPeriodId = this.extra2 as androidx.media3.exoplayer.source.i_2.b_2
                val loadData = this.result as LoadData
                eventListener.H(dispatcher.a, mediaPeriodId, loadData)
            }
            4 -> {
                val repository = this.target as NetworkRepositoryImpl
                val method = this.extra as NetworkMethod
                val jSONObject = this.extra2 as JSONObject
                val listener = this.result as OnApiCallbackListener
                NetworkRepositoryImpl.d(repository, method, jSONObject, listener)
            }
            else -> {
                val screenshotRecorder = this.target as ScreenshotRecorder
                val window = this.extra as Window
                val bitmap = this.extra2 as Bitmap
                val view = this.result as View?
                try {
                    // l is set to false before the request is made, whether or not the request
                    // then succeeds.
                    screenshotRecorder.l.set(false)
                    // PixelCopy delivers its result to the j_2 listener built from the recorder,
                    // bitmap and view, on the Handler c.a. On success the bitmap belongs to that
                    // listener from here on.
                    PixelCopy.request(
                        window,
                        bitmap,
                        io.sentry.android.replay.j_2(screenshotRecorder, bitmap, view),
                        screenshotRecorder.c.a
                    )
                } catch (th: Throwable) {
                    // If the request throws, no listener will run for this bitmap, so it is
                    // recycled here and must not be used again.
                    screenshotRecorder.b.getLogger().c(SentryLevel.WARNING, "Failed to capture replay recording", th)
                    bitmap.recycle()
                }
            }
        }
    }
}
