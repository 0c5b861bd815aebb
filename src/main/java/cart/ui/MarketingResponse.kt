/*
 * An empty marker type: every instance equals every other, and toString always returns the same
 * fixed text.
 */
package cart.ui

class MarketingResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketingResponse) return false
        return true
    }

    // All instances share the same hash code.
    override fun hashCode(): Int = 0

    override fun toString(): String =
        "MarketingResponse(cartResponse=null, isPercentage=false, discount=0)"
}
