/*
 * Models bonus data as five nested read-only classes: Bonus2 holds totals, dates and status plus a
 * BonusTable, and each row of that table may link a MarketingEvent that carries
 * PartialPaymentBonuses settings. Each of the five classes overrides equals, hashCode and toString
 * by hand over all of its properties, so comparison follows the nesting from Bonus2 down to
 * PartialPaymentBonuses. No state is shared and no call order is needed, because every property is
 * a val fixed at construction.
 */
package app.bonus

/**
 * Every property is nullable, so an instance can be built from partial data, and all three
 * overrides handle null fields.
 */
class Bonus2(
    val accumulatedPurchases: Int?,
    val activityDate: String?,
    val bonusAccessible: Int?,
    val bonusNotAccessible: Int?,
    val bonusTable: BonusTable?,
    val leftToAccumulate: Int?,
    val returnX: String?,
    val nearestEndDate: String?,
    val nearestSum: String?,
    val status: String?
) {

    /**
     * Compares the ten properties in declaration order and returns false at the first difference;
     * == treats two nulls as equal, and bonusTable delegates to BonusTable.equals, which recurses
     * into the rows.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bonus2) return false
        if (accumulatedPurchases != other.accumulatedPurchases) return false
        if (activityDate != other.activityDate) return false
        if (bonusAccessible != other.bonusAccessible) return false
        if (bonusNotAccessible != other.bonusNotAccessible) return false
        if (bonusTable != other.bonusTable) return false
        if (leftToAccumulate != other.leftToAccumulate) return false
        if (returnX != other.returnX) return false
        if (nearestEndDate != other.nearestEndDate) return false
        if (nearestSum != other.nearestSum) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same ten properties as equals with the multiplier 31, so equal objects hash
        // alike. A null property adds 0 through Kotlin's nullable hashCode extension, and the sums
        // wrap silently on Int overflow; an instance with all ten properties null hashes to 0.
        var result = accumulatedPurchases.hashCode()
        result = 31 * result + activityDate.hashCode()
        result = 31 * result + bonusAccessible.hashCode()
        result = 31 * result + bonusNotAccessible.hashCode()
        result = 31 * result + bonusTable.hashCode()
        result = 31 * result + leftToAccumulate.hashCode()
        result = 31 * result + returnX.hashCode()
        result = 31 * result + nearestEndDate.hashCode()
        result = 31 * result + nearestSum.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String =
        buildString {
            // The printed prefix is Bonus, not Bonus2; fields follow in declaration order,
            // separated by commas, and a null field prints as null.
            append("Bonus(")
            append("accumulatedPurchases=$accumulatedPurchases, ")
            append("activityDate=$activityDate, ")
            append("bonusAccessible=$bonusAccessible, ")
            append("bonusNotAccessible=$bonusNotAccessible, ")
            append("bonusTable=$bonusTable, ")
            append("leftToAccumulate=$leftToAccumulate, ")
            append("returnX=$returnX, ")
            append("nearestEndDate=$nearestEndDate, ")
            append("nearestSum=$nearestSum, ")
            append("status=$status")
            append(")")
        }

    /**
     * The list of rows may be null, and a null list differs from an empty one for both equals and
     * hashCode: null hashes to 0, an empty list to 1.
     */
    class BonusTable(val bonusTableRows: List<BonusTableRow>?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BonusTable) return false

            // List equality is ordered and element by element, so the same rows in a different
            // order make two tables unequal.
            if (bonusTableRows != other.bonusTableRows) return false

            return true
        }

        override fun hashCode(): Int {
            return bonusTableRows.hashCode()
        }

        override fun toString(): String {
            return "BonusTable(bonusTableRows=$bonusTableRows)"
        }

        /**
         * One dated entry of the table, with an amount and an optional marketing event; the dates
         * stay in raw String form and are not parsed here.
         */
        class BonusTableRow(
            val accessible: Boolean?,
            val endDate: String?,
            val marketingEvent: MarketingEvent?,
            val startDate: String?,
            val sum: Int?
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BonusTableRow) return false
                if (accessible != other.accessible) return false
                if (endDate != other.endDate) return false
                if (marketingEvent != other.marketingEvent) return false
                if (startDate != other.startDate) return false
                if (sum != other.sum) return false
                return true
            }

            override fun hashCode(): Int {
                // Uses the same 31-multiplier fold as Bonus2.hashCode over five fields; accessible
                // starts the result at 1231 when true, 1237 when false and 0 when null.
                var result = accessible.hashCode()
                result = 31 * result + endDate.hashCode()
                result = 31 * result + marketingEvent.hashCode()
                result = 31 * result + startDate.hashCode()
                result = 31 * result + sum.hashCode()
                return result
            }

            override fun toString(): String {
                return "BonusTableRow(" +
                        "accessible=$accessible, " +
                        "endDate=$endDate, " +
                        "marketingEvent=$marketingEvent, " +
                        "startDate=$startDate, " +
                        "sum=$sum" +
                        ")"
            }

            /**
             * Equality and hashing also cover the partial-payment settings, so two events with the
             * same id and name but different settings are unequal.
             */
            class MarketingEvent(
                val marketingEventId: String?,
                val marketingEventName: String?,
                val partialPaymentBonuses: PartialPaymentBonuses?
            ){

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is MarketingEvent) return false
                    if (marketingEventId != other.marketingEventId) return false
                    if (marketingEventName != other.marketingEventName) return false
                    if (partialPaymentBonuses != other.partialPaymentBonuses) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = marketingEventId.hashCode()
                    result = 31 * result + marketingEventName.hashCode()
                    result = 31 * result + partialPaymentBonuses.hashCode()
                    return result
                }

                override fun toString(): String {
                    // Prints the id under the key marketingEventID, spelled differently from the
                    // property name.
                    return "MarketingEvent(" +
                            "marketingEventID=$marketingEventId, " +
                            "marketingEventName=$marketingEventName, " +
                            "partialPaymentBonuses=$partialPaymentBonuses" +
                            ")"
                }

                /**
                 * Four of the seven nullable properties are Boolean?, so each of those flags has
                 * three states, null, false and true, and equals tells all three apart.
                 */
                class PartialPaymentBonuses(
                    val declaredType: String?,
                    val globalScope: Boolean?,
                    val name: String?,
                    val nil: Boolean?,
                    val scope: String?,
                    val typeSubstituted: Boolean?,
                    val value: Boolean?
                ) {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is PartialPaymentBonuses) return false

                        if (declaredType != other.declaredType) return false
                        if (globalScope != other.globalScope) return false
                        if (name != other.name) return false
                        if (nil != other.nil) return false
                        if (scope != other.scope) return false
                        if (typeSubstituted != other.typeSubstituted) return false
                        if (value != other.value) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        // Worked case: with every field null except value = true, each earlier
                        // step keeps the result at 0, and the last step gives 31*0 + 1231 = 1231.
                        var result = declaredType.hashCode()
                        result = 31 * result + globalScope.hashCode()
                        result = 31 * result + name.hashCode()
                        result = 31 * result + nil.hashCode()
                        result = 31 * result + scope.hashCode()
                        result = 31 * result + typeSubstituted.hashCode()
                        result = 31 * result + value.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "PartialPaymentBonuses(" +
                                "declaredType=$declaredType, " +
                                "globalScope=$globalScope, " +
                                "name=$name, " +
                                "nil=$nil, " +
                                "scope=$scope, " +
                                "typeSubstituted=$typeSubstituted, " +
                                "value=$value" +
                                ")"
                    }
                }
            }
        }
    }
}
