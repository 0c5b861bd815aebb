/*
 * Wraps a non-null list of Category2 and compares, hashes and prints by that list; Category2 keeps
 * reference equality, so two lists match only when they hold the same instances in the same order.
 */
package app.checkout3

class AllowedPaymentMethods (val allowedPaymentMethods: List<Category2>){


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllowedPaymentMethods) return false

        if (allowedPaymentMethods != other.allowedPaymentMethods) return false

        return true
    }

    override fun hashCode(): Int {
        return allowedPaymentMethods.hashCode()
    }

    override fun toString(): String {
        return "AllowedPaymentMethods(allowedPaymentMethods=$allowedPaymentMethods)"
    }

}
