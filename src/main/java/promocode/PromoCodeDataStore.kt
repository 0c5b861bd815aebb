package promocode

import java.util.Calendar

/** The promo codes kept on the device, one per city (the city id is the key). */
interface PromoCodeDataStore {

    suspend fun printAllPromoCodes()

    suspend fun getPromoCodeOrNull(key: String): PromoCode2?

    suspend fun deletePromocode(key: String)

    suspend fun setPromoCode(key: String, promoCode: PromoCode2)

    /** Reads what the store holds (before the first use of a stored code). */
    suspend fun load() = printAllPromoCodes()

    /** Keeps [promoCode], given on registration, for the city [useCityId], until 13 days from now. */
    suspend fun setRegisterPromoCode(useCityId: String, promoCode: String) =
        setPromoCode(useCityId, PromoCode2(code = promoCode, date = Calendar.getInstance().apply { add(Calendar.DATE, 13) }.time))

    /** Forgets the promo code kept for the city [useCityId]. */
    suspend fun removePromoCode(useCityId: String) = deletePromocode(useCityId)
}
