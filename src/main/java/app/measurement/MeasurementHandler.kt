/*
 * Defines a coroutine interface to attribution measurement calls and a platform implementation
 * over Android's MeasurementManager. PlatformMeasurementHandler looks up the manager once at
 * construction. getMeasurementApiStatus, registerSource and registerTrigger each suspend until the
 * manager reports through an OutcomeReceiver made from the continuation, then resume with the
 * result or throw the reported error. Their executor runs the callback directly on whichever
 * thread the manager invokes it from.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import app.ui.click.ClickSupport
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementHandler {
    abstract suspend fun registerWebSource(webSourcesRequest: WebSourcesRequest)
    abstract suspend fun getMeasurementApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)
    abstract suspend fun registerAppSource(deletionRequest: DeletionRequest)
    abstract suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest)
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementHandler(context: Context) : MeasurementHandler() {
        // Precondition: the device must provide MeasurementManager; a null from getSystemService
        // fails the non-null property type and throws at construction.
        val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        override suspend fun registerWebSource(webSourcesRequest: WebSourcesRequest) {
            suspendCancellableCoroutine<Any> {
                com.appsflyer.internal.h_2.a()
                throw NullPointerException()
            }
        }

        // Resumes with the status integer the platform reports; cancelling the coroutine does not
        // stop the platform request, and a later result is dropped.
        override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine {
                continuation ->
            measurementManager.getMeasurementApiStatus(
                Executor { it.run() },
                continuation.asOutcomeReceiver()
            )
        }

        // The inputEvent is passed through as given; the platform treats a null event as a view
        // rather than a click.
        override suspend fun registerSource(clickUri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> {
                    continuation ->
                measurementManager.registerSource(
                    clickUri,
                    inputEvent,
                    Executor { it.run() },
                    continuation.asOutcomeReceiver()
                )
            }
        }

        // Suspends until the platform accepts or rejects the trigger registration for the given
        // URI.
        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> {
                    continuation ->
                measurementManager.registerTrigger(
                    trigger,
                    Executor { it.run() },
                    continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerAppSource(deletionRequest: DeletionRequest) {
            suspendCancellableCoroutine<Any> {
                ClickSupport.unsupported()
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                MeasurementSupport.unsupported()
                throw NullPointerException()
            }
        }
    }
}
