/*
 * Lists the outcomes an image error can lead to: retry after a delay, apply a default image, or
 * both; delays default to 0.
 */
package push.image

import android.graphics.Bitmap

public sealed class ImageErrorResult {
    data class ApplyDefaultAndRetry(
        val delay: Long = 0,
        val defaultImage: Bitmap? = null,
    ) : ImageErrorResult()

    data class Retry(
        val delay: Long = 0,
    ) : ImageErrorResult()

    data class ApplyDefault(
        val defaultImage: Bitmap? = null,
    ) : ImageErrorResult()
}
