/*
 * Lists image sizes, each tied to a fixed path segment that getPath returns unchanged.
 */
package kz.lanvotia.base.models

enum class ImageSize(
    private val path: String
) {
    DEFAULT(""),
    X800("800/800/"),
    X48("48/48/"),
    X256("256/256/"),
    X272("272/272/"),
    ;

    fun getPath(): String {
        return path
    }
}
