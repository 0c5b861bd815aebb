package theme

import kz.lanvotia.mobile.R

/** The payment SDK's icons of its card list: the selection marks and the new-card bar's card. */
object AppIcons {
    val cornerDownLeft = R.drawable.pay_corner_down_left
    val circleDottedOutline = R.drawable.pay_circle_dotted_outline
    val creditCard20 = R.drawable.pay_credit_card_20
}
