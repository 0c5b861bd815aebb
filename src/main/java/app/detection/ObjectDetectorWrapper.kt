/*
 * Runs the object detector on frames passed in by VisionProcessorBase and adds a
 * DocumentOverlayGraphic to the overlay for every result, each tagged with the photo step current
 * at that moment. Failures are logged through SentryLogcatAdapter.
 */
package app.detection

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import com.google.mlkit.vision.common.InputImage
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import kz.lanvotia.verification.mlvisionutils.GraphicOverlay
import kz.lanvotia.verification.mlvisionutils.VisionProcessorBase
import objects.DetectedObject
import objects.ObjectDetection
import objects.ObjectDetector
import steps.PhotoStepCallback
import steps.PhotoStepState

class ObjectDetectorWrapper(
    context: Context,
    options: ObjectDetectorOptions,
    val photoStepListener: PhotoStepCallback,
) : VisionProcessorBase<List<DetectedObject>>(context) {

    private val objectDetector: ObjectDetector

    /**
     * The client is built once and serves every detect call until stop closes it.
     */
    init {
        // Builds the detector client for these options.
        objectDetector = ObjectDetection.getClient(options)
    }

    override fun detect(inputImage: InputImage): Task<List<DetectedObject>> {
        return objectDetector.process(inputImage)
    }

    override fun onFailure(e: Exception) {
        SentryLogcatAdapter.e(TAG, "Object detection failed!", e)
    }

    override fun onSuccess(results: List<DetectedObject>, graphicOverlay: GraphicOverlay) {
        // Empty results add nothing; the step is read per object, so each graphic keeps the value
        // seen when it was created.
        for (detectedObject in results) {
            val step = PhotoStepState.currentStep.value
            graphicOverlay.add(DocumentOverlayGraphic(graphicOverlay, detectedObject, photoStepListener, step))
        }
    }

    override fun stop() {
        super.stop()
        // The base class is stopped before the detector is closed, and only an IOException from
        // close is caught and logged.
        try {
            objectDetector.close()
        } catch (e: IOException) {
            SentryLogcatAdapter.e(
                TAG,
                "Exception thrown while trying to close object detector!", e
            )
        }
    }

    companion object {
        private const val TAG = "ObjectDetectorProcessor"
    }
}
