/*
 * Orders instances by deprecationLevel alone; when two levels tie, compareTo runs verify on this
 * and then on other before returning zero, so verify runs only on ties.
 */
package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

internal abstract class DeprecationComparable : Comparable<DeprecationComparable> {

    override fun compareTo(other: DeprecationComparable): Int {
        val cmp = this.deprecationLevel.compareTo(other.deprecationLevel)
        if (cmp == 0) {
            this.verify()
            other.verify()
        }
        return cmp
    }

    abstract val deprecationLevel: DeprecationLevelValue

    abstract fun verify()
}
