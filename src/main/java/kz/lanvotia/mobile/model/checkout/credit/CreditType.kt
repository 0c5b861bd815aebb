/*
 * Wraps a credit type code with a name property set at construction, and defines equality, hashing
 * and text output over both.
 */
package kz.lanvotia.mobile.model.checkout.credit

import java.io.Serializable

class CreditType(val code: String) : Serializable {
    val name: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditType) return false

        if (code != other.code) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, using the usual 31 multiplier, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditType(code=$code, name=$name)"
    }

}
