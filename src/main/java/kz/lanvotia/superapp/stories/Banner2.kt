/*
 * Models story banner content as a closed set of three cases: an image-only banner, a photo card
 * with logo and three text blocks, and a video named by a path string.
 */
package kz.lanvotia.superapp.stories

sealed interface Banner {
    // Text representations use the short names Banner, Photo and Video.
    data class EmptyBanner(
        val imageId: Int = 0
    ) : Banner {
        override fun toString(): String = "Banner(imageId=$imageId)"
    }

    data class PhotoBanner(
        val imageId: Int,
        val logoId: Int,
        val text: String,
        val header: String,
        val description: String
    ) : Banner {
        override fun toString(): String =
            "Photo(imageId=$imageId, logoId=$logoId, text=$text, header=$header, description=$description)"
    }

    /**
     * The path defaults to a fixed file name, so VideoBanner() needs no arguments.
     */
    data class VideoBanner(
        val path: String = "airba_3_in_1.mp4"
    ) : Banner {
        override fun toString(): String = "Video(path=$path)"
    }
}
