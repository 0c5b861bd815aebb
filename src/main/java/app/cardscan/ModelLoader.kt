/*
 * Memory-maps a raw resource read-only, covering only its byte range through the descriptor's
 * start offset and declared length; instance is a shared nullable field that callers create
 * themselves.
 */
package app.cardscan

import android.content.Context
import android.content.res.AssetFileDescriptor
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ModelLoader {

    companion object {

        var instance: ModelLoader? = null

        fun mapAsset(context: Context, rawRes: Int): MappedByteBuffer {
            val fileDescriptor: AssetFileDescriptor = context.resources.openRawResourceFd(rawRes)

            val inputStream = SentryFileInputStream.Factory.create(
                FileInputStream(fileDescriptor.fileDescriptor),
                fileDescriptor.fileDescriptor
            )

            val fileChannel = inputStream.channel
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength

            val buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            // A mapping stays valid after its channel is closed, so the stream and the descriptor
            // can be released before the buffer is returned.
            inputStream.close()
            fileDescriptor.close()

            return buffer
        }
    }
}
