package a40

import dagger.hilt.internal.Preconditions

// dagger.hilt.internal.Preconditions under its obfuscated name (i = checkState), callable from the
// Hilt-generated Java fragment bases.
object b_2 {
    @JvmStatic fun i(expression: Boolean, message: String) = Preconditions.checkState(expression, message)
}
