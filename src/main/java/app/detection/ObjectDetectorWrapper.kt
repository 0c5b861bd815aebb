package app.detection

import android.content.Context
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator
import detectoroptions.DetectorOptions
import image.InputImage
import io.CategoryItem
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import kz.lanvotia.verification.mlvisionutils.GraphicOverlay
import kz.lanvotia.verification.mlvisionutils.VisionProcessorBase
import objects.DetectedObject
import objects.ObjectDetector
import steps.PhotoStepCallback
import steps.PhotoStepState

/**
 * Runs the object detector on each frame and adds one overlay graphic per detected object, tagged
 * with the photo step current when that graphic is created.
 */
class ObjectDetectorWrapper(
    context: Context,
    options: DetectorOptions,
    val photoStepListener: PhotoStepCallback,
) : VisionProcessorBase<List<DetectedObject>>(context) {

    private val objectDetector: ObjectDetector

    init {
        // Looks up the registered detector creator for these options and builds the client.
        val creator = synchronized(MultiFlavorDetectorCreator::class.java) {
            CategoryItem.getInstance().get(MultiFlavorDetectorCreator::class.java)
        }
        val provider = creator.creatorProviders[DetectorOptions::class.java]
        // Fails construction at once when no creator is registered for DetectorOptions, rather
        // than on the first frame.
        Preconditions.checkNotNull(provider)
        objectDetector =
            (provider.get() as MultiFlavorDetectorCreator.DetectorCreator<DetectorOptions, ObjectDetector>)
                .create(options)
    }

    override fun detect(inputImage: InputImage): Task<List<DetectedObject>> {
        return objectDetector.process(inputImage)
    }

    override fun onFailure(e: Exception) {
        SentryLogcatAdapter.e(TAG, "Object detection failed!", e)
    }

    override fun onSuccess(results: List<DetectedObject>, graphicOverlay: GraphicOverlay) {
        for (detectedObject in results) {
            // Read inside the loop, so each graphic keeps the step value current at its own
            // creation.
            val step = PhotoStepState.current.value
            graphicOverlay.add(DocumentOverlayGraphic(graphicOverlay, detectedObject, photoStepListener, step))
        }
    }

    override fun stop() {
        super.stop()
        // A failing close is logged, not rethrown, so stop still completes after the base class
        // has stopped.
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
