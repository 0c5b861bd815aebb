package kz.lanvotia.verification.mlvisionutils

import androidx.camera.core.ImageProxy

/** Runs a detector on the camera's frames, drawing what it finds on the overlay. */
interface DetectorProcessor {
    fun processImageProxy(imageProxy: ImageProxy, graphicOverlay: GraphicOverlay?)

    fun stop()
}
