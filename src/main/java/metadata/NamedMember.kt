/*
 * A metadata element whose name, unlike in Named, is declared non-null.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedMember : MetadataElement {
    val name: Name
}
