/*
 * Sits under TypeBaseMarker with no members; the captured and intersection markers extend it.
 */
package typesystem

interface KotlinTypeMarker : TypeBaseMarker
