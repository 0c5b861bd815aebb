package metadata

import types.KotlinType

/**
 * Annotated function with ordered parameters and a non-null return type.
 */
interface FunctionDescriptor : AnnotatedMember, Annotatable {
    val valueParameters: List<ValueParameter>
    val returnType: KotlinType
    val isVararg: Boolean
}
