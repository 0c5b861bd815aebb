/*
 * Chooses which Storage implementation StorageFactory builds; Serialized carries its serializer.
 */
package app.storage

sealed class StorageType {
    object Basic : StorageType()
    class Serialized(val serializer: Serializer) : StorageType()
}
