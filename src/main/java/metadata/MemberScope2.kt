package metadata

import names.FqName

/**
 * Scope that filters members by a predicate over untyped entries.
 */
interface MemberScope2 : ClassContainer, MetadataElement {
    val declaredScope: List<*>
    val ownerClassId: FqName
    fun filterMembers(predicate: (Any) -> Boolean): List<Any>
}
