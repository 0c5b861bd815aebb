/*
 * Root contract for anything that may carry a nullable Kotlin name.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.name.Name

interface Named {
    val name: Name?
}
