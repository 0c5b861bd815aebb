package images

import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import result.HostUtils

/** Links to pictures on the image host of the session's environment, as app.core.ImageUrlBuilder builds them. */
object ImageUrls {
    /** An empty or missing picture name gives an empty link. */
    fun build(image: String?, sessionManager: SessionManager, size: ImageSize): String {
        if (image.isNullOrEmpty()) return ""
        return "${HostUtils.baseHost(sessionManager.getEnvironment())}f3/api/v1/images/${size.getPath()}$image.jpg"
    }
}
