/*
 * Exposes a member's visibility plus open, lateinit and enum-constant flags.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

interface VisibilityHolder : MetadataElement {
    val visibility: Visibility
    val isOpen: Boolean
    val isLateinit: Boolean
    val isEnumConstant: Boolean
}
