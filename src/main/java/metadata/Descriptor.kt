package metadata

/**
 * The value type keyed by deprecation's descriptorKey.
 */
interface Descriptor
