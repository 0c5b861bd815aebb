/*
 * Holds first-line and remaining-line text indents as packed Long values, and hands comparison,
 * hashing and printing to UnitConstants rather than working on the raw Longs.
 */
package text.style

import support.CompatUtils
import x3.UnitConstants

class TextIndent(
    val firstLine: Long,
    val restLine: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        // Equality runs through sameUnit while hashCode uses unitHash on the same two fields, so
        // equal indents must also hash alike.
        if (!UnitConstants.sameUnit(firstLine, other.firstLine)) return false
        if (!UnitConstants.sameUnit(restLine, other.restLine)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = UnitConstants.unitHash(firstLine)
        result = 31 * result + UnitConstants.unitHash(restLine)
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=${UnitConstants.unitToString(firstLine)}, restLine=${UnitConstants.unitToString(restLine)})"
    }

    companion object {
        val Default = TextIndent(
            firstLine = CompatUtils.packIntToLong(0),
            restLine = CompatUtils.packIntToLong(0)
        )
    }

}
