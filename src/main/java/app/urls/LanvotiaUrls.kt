package app.urls

import kz.lanvotia.base.models.ImageSize

/**
 * The store's addresses: the base of its site and the address of a product picture in a size.
 */
interface LanvotiaUrls {
    suspend fun getBaseUrl(): String

    fun buildImageUrl(image: String, imageSize: ImageSize): String
}
