package facedetector

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import kz.lanvotia.verification.mlvisionutils.DetectorProcessor
import kz.lanvotia.verification.mlvisionutils.GraphicOverlay
import kz.lanvotia.verification.mlvisionutils.PhotoStepListener.Steps
import timber.log.Timber
import vision.PhotoStepState
import vision.StepChangeListener

/** Finds the face in the front camera's frames: one face while the face is asked for is that step's subject. */
class FaceDetectorProcessor(
    context: Context,
    private val listener: StepChangeListener,
) : DetectorProcessor {
    private val detector = FaceDetection.getClient()

    override fun processImageProxy(imageProxy: ImageProxy, graphicOverlay: GraphicOverlay?) {
        val image = InputImage.fromBitmap(imageProxy.toBitmap(), imageProxy.imageInfo.rotationDegrees)
        detector.process(image)
            .addOnSuccessListener { faces ->
                if (faces.size == 1 && PhotoStepState.currentStep.value == Steps.FACE_IN_OVAL) listener.onStepDetected(Steps.FACE_IN_OVAL)
            }
            .addOnFailureListener { Timber.e(it) }
            .addOnCompleteListener { imageProxy.close() }
    }

    override fun stop() = detector.close()
}
