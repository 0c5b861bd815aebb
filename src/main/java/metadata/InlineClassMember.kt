/*
 * A type holder with an optional inline Kotlin type and an inline flag.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface InlineClassMember : TypeHolder {
    val inlineType: KotlinType?
    val isInline: Boolean
}
