package kz.lanvotia.verification.mlvisionutils

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs a detector on the camera's frames: each frame is closed once its detection ends, and what is
 * found in it replaces the overlay's graphics. Once stopped, frames are closed unread.
 */
abstract class VisionProcessorBase<T>(context: Context) : DetectorProcessor {
    private var isShutdown = false

    protected abstract fun detect(inputImage: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)

    override fun processImageProxy(imageProxy: ImageProxy, graphicOverlay: GraphicOverlay?) {
        if (isShutdown) {
            imageProxy.close()
            return
        }
        val bitmap = imageProxy.toBitmap()
        val rotation = imageProxy.imageInfo.rotationDegrees
        // A frame turned a quarter is shown with its sides swapped.
        if (rotation % 180 == 0) {
            graphicOverlay?.setImageSourceInfo(bitmap.width, bitmap.height)
        } else {
            graphicOverlay?.setImageSourceInfo(bitmap.height, bitmap.width)
        }
        detect(InputImage.fromBitmap(bitmap, rotation))
            .addOnSuccessListener { results ->
                if (!isShutdown && graphicOverlay != null) {
                    graphicOverlay.clear()
                    onSuccess(results, graphicOverlay)
                    graphicOverlay.postInvalidate()
                }
            }
            .addOnFailureListener { onFailure(it) }
            .addOnCompleteListener { imageProxy.close() }
    }

    override fun stop() {
        isShutdown = true
    }
}
