package filesystem.sink

import java.io.IOException

import rg0.f_2
import rg0.h0_2
import rg0.o_2

class ErrorCatchingSink(
    delegate: h0_2,
    private val onError: (IOException) -> Unit,
) : o_2(delegate) {

    private var hasErrored = false

    /**
     * After the first failure, input is still consumed but discarded, so writers never fail.
     */
    override fun z0(source: f_2, byteCount: Long) {
        if (hasErrored) {
            // Skipping drains the source so callers see the bytes as handled.
            source.skip(byteCount)
        } else {
            try {
                super.z0(source, byteCount)
            } catch (e: IOException) {
                hasErrored = true
                // Reports each failure; a failure in flush or close can report again after an
                // earlier error.
                onError(e)
            }
        }
    }

    override fun flush() {
        try {
            // flush and close still call the delegate after an error, unlike write.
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
