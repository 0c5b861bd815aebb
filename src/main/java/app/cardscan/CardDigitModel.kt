/*
 * Configures a digit model for an 80x36 RGB input whose single run fills a 1x1x17x11 score array,
 * which CardNumberReader reads as 17 slots of 11 class scores; the model bytes are memory-mapped
 * from a raw resource through ModelLoader.
 */
package app.cardscan

import android.content.Context
import res.RawResources
import java.nio.MappedByteBuffer

class CardDigitModel(context: Context) : AbstractModel(context) {
    val classCount = 11
    val outputs: Array<Array<Array<FloatArray>>> = arrayOf(arrayOf(Array(17) { FloatArray(classCount) }))

    override fun writePixel(bitmap: Int) {
        // Red, green and blue are taken from the packed ARGB int and alpha is dropped; each is
        // scaled to 0..1, so 255 gives 1.0f and 0 gives 0f.
        inputBuffer!!.putFloat((bitmap shr 16 and 0xFF) / 255f)
        inputBuffer!!.putFloat((bitmap shr 8 and 0xFF) / 255f)
        inputBuffer!!.putFloat((bitmap and 0xFF) / 255f)
    }

    override fun getInputWidth(): Int {
        return 80
    }

    override fun getInputHeight(): Int {
        return 36
    }

    override fun clearBuffers() {
    }

    override fun loadModelFile(context: Context): MappedByteBuffer? {
        if (ModelLoader.Companion.instance == null) ModelLoader.Companion.instance = ModelLoader()
        return if (ModelLoader.Companion.instance != null) {
            ModelLoader.Companion.mapAsset(
                context,
                RawResources.fourrecognize
            )

        } else null
    }

    override fun runInference() {
        interpreter!!.run(inputBuffer, outputs)
    }
}
