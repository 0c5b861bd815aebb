/*
 * Holds the list of BankCard entries returned by a card lookup, and Gson can fill it directly from
 * a JSON array.
 */
package kz.syraren.apay_android.data.model

/**
 * Each override forwards to ArrayList, so this behaves exactly like a plain ArrayList of BankCard.
 */
class CardsGetResponse : ArrayList<BankCard>() {
    override val size: Int
        get() = super.size

    override fun contains(element: BankCard): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: BankCard): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: BankCard): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: BankCard): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): BankCard {
        return super.removeAt(index)
    }
}
