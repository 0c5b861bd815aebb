// Stands in for ML Kit's object detector (com.google.mlkit:object-detection) under the names the app
// imports: the served 16.2.3 stands on vision-common's internal Detector, which the served
// vision-common 17.3.0 (the one barcode scanning needs) no longer has, and it detects in a native
// Android library. No model runs here: a frame's object is the part of it that differs from the
// colour of its top-left corner, and a frame all of that colour holds none.
package objects

import android.graphics.Color
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.ObjectDetectorOptionsBase
import java.io.Closeable
import kotlin.math.abs

/** An object found in a frame, by its bounds in the frame's pixels. */
class DetectedObject(val boundingBox: Rect)

interface ObjectDetector : Closeable {
    fun process(image: InputImage): Task<List<DetectedObject>>
}

object ObjectDetection {
    /** A pixel differs from the corner's colour when its channels differ by more than this, summed over its channels. */
    private const val TOLERANCE = 48

    @JvmStatic
    fun getClient(options: ObjectDetectorOptionsBase): ObjectDetector = object : ObjectDetector {
        override fun process(image: InputImage): Task<List<DetectedObject>> {
            val bitmap = image.bitmapInternal ?: return Tasks.forResult(emptyList())
            val corner = bitmap.getPixel(0, 0)
            var bounds: Rect? = null
            for (x in 0 until bitmap.width step 4) for (y in 0 until bitmap.height step 4) {
                val pixel = bitmap.getPixel(x, y)
                val differs = abs(Color.red(pixel) - Color.red(corner)) + abs(Color.green(pixel) - Color.green(corner)) +
                    abs(Color.blue(pixel) - Color.blue(corner)) > TOLERANCE
                if (differs) bounds = bounds?.apply { union(x, y) } ?: Rect(x, y, x + 1, y + 1)
            }
            return Tasks.forResult(listOfNotNull(bounds?.let(::DetectedObject)))
        }

        override fun close() = Unit
    }
}
