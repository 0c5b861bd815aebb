/*
 * Looks up class descriptors: the supertypes for a name, the descriptor for a ClassId or null, and
 * whether a function name exists under a class.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface  ClassMapper{
    fun getSupertypeIds(classId: FqName): Collection<ClassDescriptor>
    fun mapClassId(classId : ClassId): ClassDescriptor?
    fun containsName(classId:FqName,functionName:Name):Boolean
}
