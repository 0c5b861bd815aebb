/*
 * Models the bonus and promo-code entries a cart can show as variants of one sealed interface, so
 * a `when` over CartBonusUI must cover every variant. The variants are plain classes rather than
 * data classes, so two instances holding the same values are not equal.
 */
package kz.lanvotia.domain.models.cartui

sealed interface CartBonusUI {
    class CashbackBonus(
        val title: String,
        val promotionId: String,
    ) : CartBonusUI {

        companion object {
            val SAMPLE = CashbackBonus(
                "Cashback",
                "Cashback"
            )
        }
    }

    class TechnoBonus(
        val title: String,
        val promotionId: String,
    ) : CartBonusUI {

        companion object {
            val SAMPLE = TechnoBonus(
                "TechnoBonusUse",
                "TechnoBonusUse"
            )
        }
    }

    class CascadeBonus(
        val title: String,
        val promotionId: String,
        val amount: Int,
        val isEnabled: Boolean,
        val notAvailableText: String,
    ) : CartBonusUI {

        companion object {
            val SAMPLE_WORK = CascadeBonus(
                "Cascade",
                "someId",
                5000,
                true,
                "notAvailableText"
            )
        }
    }

    class PromoCode(
        val promotionId: String,
        val promoCode: String,
        val promoCodeChanged: (String) -> Unit
    ) : CartBonusUI {

        /**
         * Sets promotionId to "save_bonus"; Dummy and EmptyPromoCode below both resolve to this
         * constructor, so both get that id.
         */
        constructor(
            promoCode: String,
            isEnabled: Boolean,
            promoCodeChanged: (String) -> Unit
        ) : this("save_bonus", promoCode, promoCodeChanged)

        companion object {
            val Dummy = PromoCode("PromoCode", true) { _ -> }
            val EmptyPromoCode = PromoCode("", false) { _ -> }
        }
    }

    /**
     * Singleton variant that carries no data.
     */
    object EmptyBonus : CartBonusUI
}
