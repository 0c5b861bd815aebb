/*
 * Declares one check of whether two KotlinTypeMarker values are equal; TypeSystemContext extends
 * it.
 */
package typesystem

interface TypeEqualityChecker {
    fun equalTypes(a: KotlinTypeMarker, b: KotlinTypeMarker): Boolean
}
