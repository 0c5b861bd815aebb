package metadata

import names.Name

/**
 * Metadata element whose name, unlike Named.name, is never null.
 */
interface NamedMember : MetadataElement {
    val name: Name
}
