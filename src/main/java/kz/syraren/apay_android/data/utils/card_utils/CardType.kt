/*
 * Enumerates card types, each tied to an optional integer icon from AppIcons.
 */
package kz.syraren.apay_android.data.utils.card_utils

import app.product.AppIcons

enum class CardType(val icon: Int?) {
    MIR(AppIcons.mir),
    MASTER_CARD(AppIcons.master_card),
    MAESTRO(AppIcons.maestro_card),
    VISA(AppIcons.visa),
    AMERICAN_EXPRESS(AppIcons.american_express),
    CHINA_UNION_PAY(AppIcons.union_pay),
    /**
     * INVALID carries no icon, so readers of icon must handle null.
     */
    INVALID(null),
}
