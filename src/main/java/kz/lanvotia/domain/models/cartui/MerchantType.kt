package kz.lanvotia.domain.models.cartui

enum class MerchantType(val code: String) {
    LANVOTIA("lanvotia"),
    AIRBA_FRESH("airba_fresh");

    companion object {
        /**
         * Any code other than exactly "airba_fresh", including an empty or unknown one, maps to
         * LANVOTIA.
         */
        fun fromCode(merchantCode: String): MerchantType {
            return if (merchantCode == AIRBA_FRESH.code) AIRBA_FRESH else LANVOTIA
        }
    }
}
