/*
 * Models a media outcome: empty, or a Uri that was either picked or captured.
 */
package media.result

import android.net.Uri

sealed class MediaResult {
    object MediaResultEmpty : MediaResult()

    class MediaPicked(
            val uri: Uri
    ) : MediaResult()

    class MediaCaptured(
            val uri: Uri
    ) : MediaResult()
}
