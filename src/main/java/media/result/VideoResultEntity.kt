/*
 * Data class pairing a video Uri with an integer id.
 */
package media.result

import android.net.Uri

data class VideoResultEntity(val video: Uri, val id: Int)
