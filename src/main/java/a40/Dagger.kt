package a40

import dagger.internal.Preconditions

// dagger.internal.Preconditions under obfuscated names (p = checkNotNullFromComponent,
// q = checkNotNullFromProvides), callable from the generated Java factories too.
object c_2 {
    @JvmStatic fun <T> p(reference: T): T = Preconditions.checkNotNullFromComponent(reference)
    @JvmStatic fun <T> q(reference: T): T = Preconditions.checkNotNullFromProvides(reference)
}
