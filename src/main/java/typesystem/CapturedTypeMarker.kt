/*
 * Marks captured types as a KotlinTypeMarker subtype with no members of its own.
 */
package typesystem

interface CapturedTypeMarker : KotlinTypeMarker
