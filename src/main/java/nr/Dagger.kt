package nr

import dagger.internal.DoubleCheck
import dagger.internal.Provider

// dagger.internal under the obfuscated package that the generated code imports: b_2 = Factory,
// d_2 = Provider, a_2.b = DoubleCheck.provider. b_2 is an interface, not an alias, so that the
// generated Java factories can implement it.
interface b_2<T> : dagger.internal.Factory<T>
typealias d_2<T> = Provider<T>

object a_2 {
    fun <T> b(delegate: Provider<T>): Provider<T> = DoubleCheck.provider(delegate)
}
