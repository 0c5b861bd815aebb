/*
 * A type reference with an optional classifier, fully qualified name, signature, untyped arguments
 * and a flexibility flag.
 */
package metadata

interface TypeReference : TypeHolder {
    val classifier: ClassifierLike?
    val fqName: String
    val signature: String
    val arguments: ArrayList<*>
    val isFlexible: Boolean
}
