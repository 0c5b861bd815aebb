package metadata

import names.Name

/**
 * Parameter with type, optional name, and default-value presence flag.
 */
interface ValueParameter : ClassContainer {
    val type: TypeHolder
    val name: Name?
    val hasDefault: Boolean
}
