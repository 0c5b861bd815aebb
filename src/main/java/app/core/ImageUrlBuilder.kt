/*
 * Builds image URLs from the current environment's host plus a size-specific path, and exposes the
 * base URL through GetBaseUrlUseCase.
 */
package app.core

import app.urls.LanvotiaUrls
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import result.HostUtils

class ImageUrlBuilder(
    private val sessionManager: SessionManager,
    private val getBaseUrlUseCase: GetBaseUrlUseCase
) : LanvotiaUrls {
    override suspend fun getBaseUrl(): String = getBaseUrlUseCase(true)

    override fun buildImageUrl(image: String, imageSize: ImageSize): String {
        // An empty image name gives an empty string instead of a URL.
        if (image.isEmpty()) return ""
        val environment = sessionManager.getEnvironment()
        val origin = HostUtils.baseHost(environment)
        val path = imageSize.getPath()
        // Parts are joined with no separators: image "abc" gives origin + "f3/api/v1/images/" +
        // size path + "abc.jpg". The origin and the path must therefore carry their own trailing
        // slashes.
        return "${origin}f3/api/v1/images/${path}$image.jpg"
    }

}
