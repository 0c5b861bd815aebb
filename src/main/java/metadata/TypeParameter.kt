/*
 * A classifier that lists the type references of its upper bounds.
 */
package metadata

interface TypeParameter : ClassifierLike {
    val upperBounds: Collection<TypeReference>
}
