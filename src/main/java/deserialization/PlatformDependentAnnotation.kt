/*
 * Holds the fully qualified annotation name that ExcludePlatformDependent filters on.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.name.FqName

internal object PlatformDependentAnnotation {
    @JvmField
    val PlatformDependent = FqName("kotlin.internal.PlatformDependent")
}
