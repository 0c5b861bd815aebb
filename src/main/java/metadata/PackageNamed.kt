/*
 * A named element with an optional package class id and simple name.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface PackageNamed : Named {
    val packageId: ClassId?
    val simpleName: Name?
}
