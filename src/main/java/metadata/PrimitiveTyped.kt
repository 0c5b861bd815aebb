/*
 * A type holder that may name one built-in primitive type, or null.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface PrimitiveTyped : TypeHolder {
    val type: PrimitiveType?
}
