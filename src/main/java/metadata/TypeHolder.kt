/*
 * Marker contract that extends ClassContainer and adds no members of its own.
 */
package metadata

interface TypeHolder : ClassContainer
