package metadata

/**
 * Root of the metadata element interfaces; it declares nothing of its own.
 */
interface MetadataElement
