package metadata

import names.Name

/**
 * Base for anything with a name that may be absent.
 */
interface Named {
    val name: Name?
}
