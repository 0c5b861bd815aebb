/*
 * Orders banks by ascending sortOrder, not by name; compareValues puts any null sortOrder first.
 */
package kz.lanvotia.broker.ui.bankStatements.chooseBankStatement

import app.cache.BankInfo

class BankNameComparator : Comparator<BankInfo> {
    override fun compare(firstElement: BankInfo, secondElement: BankInfo): Int {
        return compareValues(firstElement.sortOrder, secondElement.sortOrder)
    }
}
