/*
 * Marks a metadata element that exposes its annotation items as an untyped list.
 */
package metadata

interface Annotatable : MetadataElement {
    val annotationItems: ArrayList<*>
}
