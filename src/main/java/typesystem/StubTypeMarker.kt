/*
 * Extends TypeMarker directly rather than KotlinTypeMarker, and adds no members.
 */
package typesystem

interface StubTypeMarker : TypeMarker
