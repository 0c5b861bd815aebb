package app.cardscan

import android.content.Context
import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import org.tensorflow.lite.Interpreter

/**
 * An image model: setting [bitmap] scales it to the model's input size, writes its pixels into the
 * input buffer and runs the model, which fills the subclass's outputs.
 */
abstract class AbstractModel(context: Context) {
    protected var interpreter: Interpreter? = loadModelFile(context)?.let { Interpreter(it) }
    protected var inputBuffer: ByteBuffer? =
        ByteBuffer.allocateDirect(getInputWidth() * getInputHeight() * 3 * 4).order(ByteOrder.nativeOrder())

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            val input = inputBuffer ?: return
            val scaled = Bitmap.createScaledBitmap(value ?: return, getInputWidth(), getInputHeight(), false)
            input.rewind()
            clearBuffers()
            for (y in 0 until getInputHeight()) for (x in 0 until getInputWidth()) writePixel(scaled.getPixel(x, y))
            runInference()
        }

    abstract fun writePixel(bitmap: Int)
    abstract fun getInputWidth(): Int
    abstract fun getInputHeight(): Int
    abstract fun clearBuffers()
    abstract fun loadModelFile(context: Context): MappedByteBuffer?
    abstract fun runInference()
}
