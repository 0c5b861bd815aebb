/*
 * Wraps an okio Sink so that an IOException from write, flush or close goes to the onError
 * callback instead of being thrown. After the first failure, later writes drop their bytes, while
 * flush and close are still passed to the delegate.
 */
package filesystem.sink

import java.io.IOException

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ErrorCatchingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    /**
     * This flag becomes true on the first caught failure from any of the three operations and is
     * never reset.
     */
    private var hasErrored = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrored) {
            // Skipping consumes the bytes from the caller's buffer, just as a successful write
            // would.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                hasErrored = true
                onError(e)
            }
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrored = true
            onError(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrored = true
            onError(e)
        }
    }
}
