/*
 * An annotated member with a type holder and a flag for nullability.
 */
package metadata

interface NullableTyped : AnnotatedMember {
    val type: TypeHolder
    val isNullable: Boolean
}
