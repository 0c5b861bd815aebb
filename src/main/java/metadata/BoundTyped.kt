package metadata

import types.KotlinType

/**
 * Type holder whose boundType is never null, unlike some holders.
 */
interface BoundTyped : TypeHolder {
    val boundType: KotlinType
}
