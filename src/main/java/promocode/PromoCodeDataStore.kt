package promocode

/** The promo codes kept on the device, one per city. */
interface PromoCodeDataStore {

    /** Reads what the store holds (before the first use of a stored code). */
    suspend fun load()

    /** Keeps [promoCode], given on registration, for the city [useCityId]. */
    suspend fun setRegisterPromoCode(useCityId: String, promoCode: String)

    /** Forgets the promo code kept for the city [useCityId]. */
    suspend fun removePromoCode(useCityId: String)
}
