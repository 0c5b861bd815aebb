/*
 * Wraps a single object id and type in one-element lists, alongside an optional title and
 * subtitle.
 */
package app.weldevio

class ObjectReference(
    objectId: String,
    objectType: Int,
    val title: String?,
    val subtitle: String?
) {
    val objectIds: List<String> = listOf(objectId)
    val objectTypes: List<Int> = listOf(objectType)
}
