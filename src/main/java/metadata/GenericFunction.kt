/*
 * An annotated member that exposes only its list of value parameters.
 */
package metadata

interface GenericFunction : AnnotatedMember, Annotatable {
    val valueParameters: List<ValueParameter>
}
