/*
 * One filter option, identified by filter id and option id and carrying its selection state and
 * value. Every constructor field has a default, so value starts as "empty" and selected starts as
 * true.
 */
package kz.lanvotia.domain.models.filters

import java.io.Serializable

data class FilterParams(
    val filterId: String = "",
    val optionId: String = "",
    val optionTitle: String = "",
    val selected: Boolean = true,
    val filterTitle: String = "",
    val value: String = "empty"
) : Serializable {

    /**
     * Declared outside the constructor, so it is left out of equals, toString and copy. A copy
     * starts with it null.
     */
    var filterType: ParamFilterType? = null

    /**
     * Titles and filterType are ignored here. Two options that differ only in optionTitle or
     * filterTitle are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FilterParams) return false
        return other.optionId == optionId && filterId == other.filterId
                && other.value == value && other.selected == selected
    }

    // Only the fields compared in equals take part, so equal params hash alike.
    override fun hashCode(): Int {
        var result = filterId.hashCode()
        result = 31 * result + optionId.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
