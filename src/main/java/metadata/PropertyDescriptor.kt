/*
 * An annotated property member with a type holder, a const flag and a way to mark it deprecated.
 */
package metadata

interface PropertyDescriptor : AnnotatedMember {
    val type: TypeHolder
    val isConst: Boolean
    fun markDeprecated()
}
