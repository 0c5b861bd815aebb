/*
 * A parameter with a type holder, an optional name and a flag for a default value.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.Name

interface ValueParameter : ClassContainer {
    val type: TypeHolder
    val name: Name?
    val hasDefault: Boolean
}
