/*
 * Marks intersection types as a KotlinTypeMarker subtype with no members of its own.
 */
package typesystem

interface IntersectionTypeMarker : KotlinTypeMarker
