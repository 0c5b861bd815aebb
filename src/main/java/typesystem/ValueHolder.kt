/*
 * Extends TypeMarker with no members; TypeSystemContext turns it into an
 * IntersectionTypeConstructor.
 */
package typesystem

interface ValueHolder : TypeMarker
