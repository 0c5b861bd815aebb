/*
 * Runnable that routes small UI and library callbacks through one class: type selects a branch,
 * and arg1 to arg3 are cast to that branch's types. Branches forward media and config events to
 * listeners, run a task with Sentry error logging, bind a back-camera preview plus image analysis
 * to a barcode fragment's lifecycle, and refresh a countdown. The countdown shows days, hours,
 * minutes and seconds and reposts itself every second. The branches share no state, but the
 * countdown loop depends on the top-level countdownRunnable staying set.
 */
package app.worker

import android.util.Pair
import android.view.View
import androidx.camera.core.impl.b1_2
import androidx.camera.core.impl.d1_2
import androidx.camera.core.impl.o0_2
import cameracore.CameraSelector
import cameralifecycle.CameraProvider
import config.ConfigListener
import countdown.CountdownViews
import databinding.ScanBarcodeBinding
import futures.ResultFuture
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.qr.screens.checkout.ScanBarcodeFragment
import kz.lanvotia.mobile.screens.utils.countdownRunnable
import kz.lanvotia.mobile.screens.utils.getAppLocale
import media.SearchQueryTask
import params.ParameterHandler
import playback.MediaSourceTracker
import timber.log.Timber

/** Runs one of several small tasks, chosen by [type]. */
class DispatchRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        // Type 0 and any value above 5 reach the countdown branch.
        when (type) {
            1 -> {
                val forwardingListener = arg1 as MediaSourceTracker.ForwardingEventListener
                val pair = arg2 as Pair<*, *>
                val searchQueryTask = arg3 as SearchQueryTask
                val eventListener: androidx.media3.exoplayer.source.j_2 = forwardingListener.owner.eventListener
                // The pair's first element becomes the window index and its second the media
                // period id; both go with the task to the owner's event listener.
                val windowIndex = pair.first as Int
                val mediaPeriodId = pair.second as androidx.media3.exoplayer.source.i_2.b_2
                eventListener.H(windowIndex, mediaPeriodId, searchQueryTask)
            }
            2 -> {
                val dispatcher = arg1 as androidx.media3.exoplayer.drm.b_2.a_2
                val listener = arg2 as androidx.media3.exoplayer.drm.b_2
                val exception = arg3 as Exception
                listener.D(dispatcher.a, dispatcher.b, exception)
            }
            3 -> {
                val listener = arg1 as ConfigListener
                val fullyQualifiedNamespace = arg2 as String
                val firebaseRemoteConfig = arg3 as com.google.firebase.remoteconfig.internal.b_2
                val pattern: Pattern = ParameterHandler.pattern
                // Forwards the namespace and the remote config instance to the listener.
                listener.accept(fullyQualifiedNamespace, firebaseRemoteConfig)
            }
            4 -> {
                val task = arg1 as Runnable
                val options = arg2 as SentryOptions
                val taskName = arg3 as String
                // Any Throwable from the task is logged at ERROR with its name and not rethrown.
                try {
                    task.run()
                } catch (throwable: Throwable) {
                    options.logger.c(SentryLevel.ERROR, "Failed to execute task " + taskName, throwable)
                }
            }
            5 -> {
                val future = arg1 as ResultFuture<*>
                val fragment = arg2 as ScanBarcodeFragment
                val imageAnalysis = arg3 as androidx.camera.core.i_2
                // The provider is read before binding, and exceptions from get fall outside the
                // try below.
                val cameraProvider = future.get() as CameraProvider
                val builder = androidx.camera.core.o_2.a_2()
                val config = d1_2(b1_2.J(builder.a))
                o0_2.e(config)
                val preview = androidx.camera.core.o_2(config)
                preview.o = androidx.camera.core.o_2.u
                val property = ScanBarcodeFragment.delegatedProperties[0]
                // The preview renders into the previewView of the fragment's binding, which is
                // read through its first delegated property.
                preview.E((fragment.bindingDelegate.getValue(fragment, property) as ScanBarcodeBinding).previewView.surfaceProvider)
                try {
                    // Binds the back camera, preview and analysis to the fragment's lifecycle;
                    // IllegalStateException or IllegalArgumentException is only logged at debug
                    // level.
                    cameraProvider.bindToLifecycle(fragment, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
                } catch (e: IllegalStateException) {
                    Timber.d(e.message ?: "")
                } catch (e: IllegalArgumentException) {
                    Timber.d(e.message ?: "")
                }
            }
            else -> {
                val timeSec = arg1 as Ref.LongRef
                val view = arg2 as View
                val binding = arg3 as CountdownViews
                // timeSec holds a target time in milliseconds, so time is whole seconds left:
                // 90061 gives 1 day, 1 hour, 1 minute and 1 second. Past the target, integer
                // division truncates toward zero, so -90 shows 0, 0, -1 and -30.
                val time = (timeSec.element - System.currentTimeMillis()) / 1000
                val daysLocale = getAppLocale(view.context)
                val format = String.format(daysLocale, "%s", (time / 86400).toString() + " " + view.context.getString(R.string.days))
                binding.daysView.text = format
                val hoursLocale = getAppLocale(view.context)
                val format2 = String.format(hoursLocale, "%s", (time % 86400 / 3600).toString() + " " + view.context.getString(R.string.hour_short))
                binding.hoursView.text = format2
                val minutesLocale = getAppLocale(view.context)
                val format3 = String.format(minutesLocale, "%s", (time % 3600 / 60).toString() + " " + view.context.getString(R.string.min_short))
                binding.minutesView.text = format3
                // When secondsView is null, seconds are not shown.
                binding.secondsView?.setText((time % 60).toString() + " " + view.context.getString(R.string.sec_short))
                // Posts whatever countdownRunnable holds after 1000 ms; when it is null, nothing
                // is scheduled and the refresh from this branch ends.
                val countdown = countdownRunnable
                if (countdown != null) {
                    view.postDelayed(countdown, 1000L)
                }
            }
        }
    }
}
