/*
 * Views a key-to-list map as a flat string map, one entry per listed value, rebuilt on every
 * access.
 */
package result

import kotlin.collections.AbstractMap

class ProductFilterRequest(
    val original: Map<String, List<String>>

) : AbstractMap<String, String>() {

    override val entries: Set<Map.Entry<String, String>>
        get() {
            // color=[red, blue] becomes two entries keyed color; a key with an empty list adds
            // none.
            return original.entries.flatMap { (key, value) ->
                value.map { java.util.AbstractMap.SimpleEntry(key, it) }
            }.toSet()
        }

}
