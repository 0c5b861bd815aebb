// Stands in for ML Kit's face detection (com.google.mlkit:face-detection, refused here): no
// recognition model runs; a frame that is not all one colour holds one face over the whole frame.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class Face

interface FaceDetector {
    fun process(image: InputImage): Task<List<Face>>

    fun close()
}

object FaceDetection {
    @JvmStatic
    fun getClient(): FaceDetector = object : FaceDetector {
        override fun process(image: InputImage): Task<List<Face>> {
            val bitmap = image.bitmapInternal ?: return Tasks.forResult(emptyList())
            val first = bitmap.getPixel(0, 0)
            val plain = (0 until bitmap.width step 8).all { x -> (0 until bitmap.height step 8).all { y -> bitmap.getPixel(x, y) == first } }
            return Tasks.forResult(if (plain) emptyList() else listOf(Face()))
        }

        override fun close() = Unit
    }
}
