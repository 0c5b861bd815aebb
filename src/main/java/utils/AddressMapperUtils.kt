package utils

import dagger.internal.Preconditions

// dagger.internal.Preconditions' null check of a module's result, under the merged name the SDK's
// module factories call it by.
object AddressMapperUtils {
    @JvmStatic
    fun <T> checkNotNull(reference: T): T = Preconditions.checkNotNull(reference)
}
