/*
 * JSON models for a counted list of fast links. Each link carries display data, a redirect target,
 * per-platform images, a priority and a Link. Every field is nullable and has no default.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.linker.domain.model.Link

@JsonClass(generateAdapter = true)
class FastLinksResponse(
    @Json(name = "fast_links")
    val fastLinks: List<FastLinkResponse>?,
    val count: Int?
) {
    @JsonClass(generateAdapter = true)
    class FastLinkResponse(
        val id: String?,
        val title: String?,
        @Json(name = "redirect_link")
        val redirectLink: String?,
        val image: FastLinkImage?,
        val priority: Int?,
        val linker: Link?
    ) {
        /**
         * Holds one image string per platform key; the m_web key maps to mWeb.
         */
        @JsonClass(generateAdapter = true)
        class FastLinkImage(
            val android: String?,
            val ios: String?,
            val desktop: String?,
            @Json(name = "m_web")
            val mWeb: String?
        )
    }
}
