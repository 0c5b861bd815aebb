package metadata

import names.ClassId
import names.Name

/**
 * Named element split into an optional package id and simple name.
 */
interface PackageNamed : Named {
    val packageId: ClassId?
    val simpleName: Name?
}
