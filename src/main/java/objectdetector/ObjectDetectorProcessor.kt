package objectdetector

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import kz.lanvotia.verification.mlvisionutils.DetectorProcessor
import kz.lanvotia.verification.mlvisionutils.GraphicOverlay
import vision.StepChangeListener

/**
 * The document's detector. ML Kit's object detector (object-detection 16.2.3) stands on
 * vision-common's internal Detector, which the served vision-common 17.3.0 no longer has, so it
 * can't be made here: making this fails, and the identification screen takes the document's
 * photos by its shot button.
 */
class ObjectDetectorProcessor(
    context: Context,
    options: ObjectDetectorOptions,
    listener: StepChangeListener,
) : DetectorProcessor {
    init {
        throw UnsupportedOperationException("ML Kit's object detector needs vision-common's internal Detector (not in vision-common 17.3.0)")
    }

    override fun processImageProxy(imageProxy: ImageProxy, graphicOverlay: GraphicOverlay?) = Unit

    override fun stop() = Unit
}
