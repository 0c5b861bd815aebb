package deserialization

import descriptors.ClassDescriptor
import names.ClassId
import names.FqName
import names.Name

/**
 * A null from mapClassId means the id has no mapped descriptor.
 */
interface  ClassMapper{
    fun getSupertypeIds(classId: FqName): Collection<ClassDescriptor>
    fun mapClassId(classId : ClassId): ClassDescriptor?
    fun containsName(classId:FqName,functionName:Name):Boolean
}
