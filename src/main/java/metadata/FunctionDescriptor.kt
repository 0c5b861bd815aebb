/*
 * An annotated member with value parameters, a Kotlin return type and a vararg flag.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface FunctionDescriptor : AnnotatedMember, Annotatable {
    val valueParameters: List<ValueParameter>
    val returnType: KotlinType
    val isVararg: Boolean
}
