package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName
import kz.syraren.apay_android.data.utils.card_utils.CardType

/**
 * A saved card of the payer's account (GET api/v1/cards/{accountId}): its id for paying with it,
 * its masked number and its network.
 */
data class BankCard(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("masked_pan")
    val maskedPan: String? = null,
    @field:SerializedName("type")
    val type: String? = null,
) {
    /** The masked number as card lists show it: a bullet and its last four digits, e.g. "•4242". */
    val maskedPanClearedWithPoint: String
        get() = "•" + maskedPan.orEmpty().filter { it.isDigit() }.takeLast(4)

    /** The network's icon (CardType by the card's type, e.g. "VISA", "MASTER_CARD"); null when unknown. */
    val typeIcon: Int?
        get() = CardType.entries.firstOrNull { it.name.equals(type?.trim()?.replace(' ', '_'), ignoreCase = true) }?.icon
}
