/*
 * Holds named values in insertion order in a publicly mutable map.
 */
package app.analytics10

class AmplitudeStorage {
    private val lock = Any()

    val values: LinkedHashMap<String, Any?> = LinkedHashMap()
}
