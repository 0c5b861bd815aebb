/*
 * A class container scope that lists declared members, names its owner and filters members by a
 * predicate.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.FqName

interface MemberScope2 : ClassContainer, MetadataElement {
    val declaredScope: List<*>
    val ownerClassId: FqName
    fun filterMembers(predicate: (Any) -> Boolean): List<Any>
}
