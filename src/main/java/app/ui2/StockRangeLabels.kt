package app.ui2

import android.content.Context
import kz.lanvotia.mobile.R

/** A store's stock of a product in words, by the ranges the store map's cards are coloured by. */
object StockRangeLabels {

    /** None (0 or less), few (1 to 9) or many (10 and more). */
    fun getStockRangeLabel(context: Context, stock: Int): String = context.getString(
        when {
            stock <= 0 -> R.string.stock_range_none
            stock < 10 -> R.string.stock_range_few
            else -> R.string.stock_range_many
        }
    )
}
