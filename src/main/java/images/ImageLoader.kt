package images

import kz.lanvotia.base.models.ImageSize
import result.HostUtils

/**
 * Image addresses on the store's image service (f3), on the production API host or, with
 * production off, the development one.
 */
object ImageLoader {
    fun buildUrl(image: String, size: ImageSize, production: Boolean): String {
        if (image.isEmpty()) return ""
        val host = HostUtils.local(if (production) "https://api.store.example/" else "https://bapi.store.example/")
        return host + "f3/api/v1/images/" + size.getPath() + image + ".jpg"
    }
}
