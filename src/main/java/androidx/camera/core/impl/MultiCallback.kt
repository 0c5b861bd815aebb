/*
 * Routes many unrelated callback interfaces through one class. Each instance carries a captured
 * target and an id, and each overridden method casts target to the type it needs and, where one
 * method serves several uses, branches on id. The caller must pair id and target correctly,
 * because a mismatched pair is only caught as a ClassCastException when the callback fires, not at
 * construction. The fields are fixed at construction and no method changes them, so an instance
 * can be registered with several sources without interference.
 */
package androidx.camera.core.impl

import android.os.Bundle
import android.widget.Toast

import androidx.camera.core.ImageAnalysis
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import callbacks.Callback
import cameraexecutors.CameraXExecutors
import camerafutures.Futures
import colorspace.TransferFunction
import colorspace.TransferParameters
import components.ComponentContainer
import components.ComponentFactory
import components.Qualified
import components.RestrictedComponentContainer
import errorreport.ErrorReport
import exoplayer.PlaybackInfo
import imaging.ImageFrame
import instrument.InstrumentUtility
import listenablefuture.ListenableFuture
import mediautil.ListenerSet
import memo.Memoizer
import values.ValueHolder

import com.facebook.internal.FeatureManager
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingAnalytics
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.mlkit.common.MlKitException

import io.sentry.SentryLevel
import io.sentry.hints.DiskFlushNotification
import io.sentry.transport.AsyncHttpTransport
import io.sentry.util.HintUtils

import kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment

/**
 * Callback implementing several listener interfaces; [id] selects the behaviour and
 * [target] holds the captured object.
 */
class MultiCallback(
    val target: Any?,
    val id: Int
) : CallbackToFutureAdapter.Resolver<Any?>, TransferFunction, ListenerSet.Event<Any?>, FeatureManager.Callback,
    Memoizer.Source, Callback, Continuation<Any?, Any?>, HintUtils.SentryConsumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener, ImageAnalysis.Analyzer, FragmentResultListener,
    OnSuccessListener<Any?>, ComponentFactory<Any?> {

    /**
     * Id 0 treats target as a two-argument function and passes it the request key first, then the
     * bundle. Id 1 and every other id hand the result to a static handler on the matching fragment
     * type, so an unexpected id falls through to the last branch.
     */
    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        when (this.id) {
            0 -> (this.target as Function2<String, Bundle, Any?>).invoke(requestKey, bundle)
            1 -> CheckoutResultFragment.handleFragmentResult(this.target as CheckoutResultFragment, requestKey, bundle)
            else -> OrdersDetailsFragment.handleFragmentResult(this.target as OrdersDetailsFragment, requestKey, bundle)
        }
    }

    /**
     * The string returned here becomes the debug tag that CallbackToFutureAdapter shows for the
     * future it creates.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.id) {
            0 -> {
                val surface = this.target as DeferrableSurface
                // The completer is stored on the surface under its own lock, so that code
                // completing the close future while holding the same lock sees it. Until this
                // assignment runs, the surface has no completer to finish.
                synchronized(surface.mLock) {
                    surface.mCloseCompleter = completer as CallbackToFutureAdapter.Completer<Void>
                }
                return "DeferrableSurface-close(" + surface + ")"
            }
            else -> {
                val future = this.target as ListenableFuture<Any?>
                // The first argument is false and the returned tag names a
                // non-cancellation-propagating wrapper. The source future's outcome is copied into
                // the new completer on the direct executor, meaning on whichever thread completes
                // the source.
                Futures.propagateTransform(false, future, completer, CameraXExecutors.directExecutor())
                return "nonCancellationPropagating[" + future + "]"
            }
        }
    }

    override fun onRefresh() {
        val fragment = this.target as ProductDetailsFragment
        val viewModel = fragment.productDetailsViewModel
        viewModel.refresh()
    }

    /**
     * Copies a finished task's outcome into the captured TaskCompletionSource. The try variants
     * return false instead of throwing when the source is already complete, so a second delivery
     * is harmless.
     */
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = this.target as TaskCompletionSource<Any?>
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult())
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException())
        }
        return null
    }

    override fun onEvent() {
    }

    override fun create(container: ComponentContainer): Any? {
        when (this.id) {
            // Id 0 is a fixed-instance factory that returns the captured object for every
            // container without reading it.
            0 -> return this.target
            else -> return FirebasePerfRegistrar.createEarlyComponent(
                this.target as Qualified<*>,
                container as RestrictedComponentContainer
            )
        }
    }

    override fun load(): Any? {
        return (this.target as ValueHolder).compute()
    }

    /**
     * Ids 0, 1 and 2 all forward the result unchanged to a one-argument function target. Any other
     * id treats target as FirebaseMessaging and the result as a possibly null CloudMessage.
     */
    override fun onSuccess(result: Any?) {
        when (this.id) {
            0 -> (this.target as Function1<Any?, Any?>).invoke(result)
            1 -> (this.target as Function1<Any?, Any?>).invoke(result)
            2 -> (this.target as Function1<Any?, Any?>).invoke(result)
            else -> {
                val firebaseMessaging = this.target as FirebaseMessaging
                val message = result as CloudMessage?
                if (message != null) {
                    MessagingAnalytics.logNotificationReceived(message.getIntent())
                    firebaseMessaging.handleProxiedNotificationData()
                }
            }
        }
    }

    /**
     * Evaluates a two-part function from the captured TransferParameters: a power segment above a
     * cutoff and a linear segment below it.
     */
    override fun apply(x: Double): Double {
        val params = this.target as TransferParameters
        val scale = params.scale
        val threshold = params.threshold
        val linearSlope = params.linearSlope
        // The cutoff is threshold times linearSlope. With threshold 0.1 and linearSlope 2 the
        // cutoff is 0.2, so x = 0.1 takes the linear branch and gives (0.1 - linearOffset) / 2,
        // while x = 0.2 takes the power branch.
        if (x >= threshold * linearSlope) {
            return (Math.pow(x - params.powerOffset, 1.0 / params.gamma) - params.offset) / scale
        } else {
            return (x - params.linearOffset) / linearSlope
        }
    }

    /**
     * The notification is the hint taken from the scope. It is marked flushed only when it reports
     * the envelope's event id as flushable, and a debug line is logged in both cases.
     */
    override fun accept(notification: Any?) {
        val sender = this.target as AsyncHttpTransport.EnvelopeSender
        val hintsFromScopeIsInstance = notification as DiskFlushNotification
        val flushable = hintsFromScopeIsInstance.isFlushable(sender.envelope.header.eventId)
        val transport = sender.`this$0`
        if (flushable) {
            hintsFromScopeIsInstance.markFlushed()
            transport.options.getLogger().log(SentryLevel.DEBUG, "Disk flush envelope fired")
            return
        }
        transport.options.getLogger().log(SentryLevel.DEBUG, "Not firing envelope flush as there's an ongoing transaction")
    }

    /**
     * Only an enabled result does anything. A report is built from the captured application id and
     * written to its file only when both its message and its timestamp are present. Any exception
     * during building or writing is swallowed, so this callback never throws.
     */
    override fun onCompleted(enabled: Boolean) {
        val applicationId = this.target as String?
        if (enabled) {
            try {
                val errorReport = ErrorReport(applicationId)
                if (errorReport.errorMessage == null || errorReport.timestamp == null) {
                } else {
                    InstrumentUtility.writeFile(errorReport.filename, errorReport.toString())
                }
            } catch (exception: java.lang.Exception) {
            }
        }
    }

    /**
     * While the fragment's isAnalysisBound flag is set, the overlay is told the source image size
     * once. After that, every frame goes to the detector, but only while an overlay exists.
     */
    override fun analyze(imageProxy: ImageFrame) {
        val identificationFragment = this.target as UserIdentificationFragment
        if (identificationFragment.isAnalysisBound) {
            // A lensFacing of 0 is treated as the flipped case.
            val isImageFlipped = identificationFragment.lensFacing == 0
            val rotationDegrees = imageProxy.imageInfo.getRotationDegrees()
            val width = imageProxy.width
            val height = imageProxy.height
            // At 90 or 270 degrees the stored frame is sideways, so width and height are swapped.
            // For example, a 640x480 frame at 90 degrees is reported to the overlay as 480 wide
            // and 640 high.
            if (rotationDegrees != 0 && rotationDegrees != 180) {
                val overlay = identificationFragment.graphicOverlay
                if (overlay != null) {
                    overlay.setImageSourceInfo(height, width, isImageFlipped)
                }
            } else {
                val overlay = identificationFragment.graphicOverlay
                if (overlay != null) {
                    overlay.setImageSourceInfo(width, height, isImageFlipped)
                }
            }
            // Clearing the flag limits the size setup to the first frame analysed after the flag
            // was set.
            identificationFragment.isAnalysisBound = false
        }
        try {
            val overlay = identificationFragment.graphicOverlay
            if (overlay != null) {
                val processor = identificationFragment.detector
                processor!!.processImageProxy(imageProxy, overlay)
            }
        } catch (mlKitException: MlKitException) {
            // An ML Kit failure is shown to the user as a toast with duration 0, the short length.
            // The frame is not retried.
            Toast.makeText(
                identificationFragment.requireContext(),
                mlKitException.localizedMessage,
                0
            ).show()
        }
    }

    /**
     * Ids 3 and other values serve different player events: id 3 reports the captured playback
     * info's playing state, and every other id delivers the captured metadata to each listener it
     * is invoked for.
     */
    override fun invoke(listener: Any?) {
        when (this.id) {
            3 -> {
                val playbackInfo = this.target as PlaybackInfo
                val playerListener = listener as Player.Listener
                playerListener.onIsPlayingChanged(playbackInfo.isPlaying())
            }
            else -> {
                val metadata = this.target as MediaMetadata
                val playerListener = listener as Player.Listener
                playerListener.onMediaMetadataChanged(metadata)
            }
        }
    }
}
