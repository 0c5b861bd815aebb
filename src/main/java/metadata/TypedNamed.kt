/*
 * A named element that carries a non-null Kotlin type reference.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedNamed : Named {
    val typeRef: KotlinType
}
