/*
 * A type holder that also exposes exactly one bound Kotlin type.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface BoundTyped : TypeHolder {
    val boundType: KotlinType
}
