/*
 * Describes a class as a named classifier with visibility and annotations. It exposes its
 * supertypes, fields, functions, properties, constructors, inner class names and modifier flags.
 * Member setup is split into two declared steps.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwner

interface ClassDescriptor : ClassifierLike, VisibilityHolder, Annotatable {
    val sourceClassId: FqName?
    val sourceClass: ReflectJavaAnnotationOwner?
    val supertypeRefs: Collection<TypeReference>
    val supertypes: Collection<TypeReference>
    val fieldList: ArrayList<*>
    val functions: Collection<FunctionDescriptor>
    val properties: Collection<PropertyDescriptor>
    val constructors: Collection<GenericFunction>
    val innerClassNames: Collection<Name>
    val isInnerClass: Boolean
    val isStatic: Boolean
    val isAbstract: Boolean
    val isSealed: Boolean
    val isDeprecated: Boolean
    /**
     * Declared next to sortMembers; the interface itself sets no call order between the two.
     */
    fun initializeMembers()
    fun sortMembers()
}
