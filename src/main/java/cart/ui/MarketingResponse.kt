package cart.ui

class MarketingResponse {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // All instances are equal because the type holds no state.
        if (other !is MarketingResponse) return false
        return true
    }

    // Hashing is not supported for this type.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "MarketingResponse(cartResponse=null, isPercentage=false, discount=0)"
}
