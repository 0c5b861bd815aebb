/*
 * Toggle option of a filter, holding the option id, option title and enabled flag on top of the id
 * and title it shares with FilterItem.
 */
package kz.lanvotia.domain.models.filters

data class ToggleFilterItem(
    override val id: String,
    override val title: String,
    val optionId: String,
    val isEnabled: Boolean,
    val optionTitle: String
) : FilterItem(id, title) {

    // hashCode and toString take optionTitle before isEnabled
    override fun hashCode(): Int {
        // Equals stays generated from all five constructor properties, and this hash mixes the
        // same five with factor 31, so equal items always hash equally.
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + optionId.hashCode()
        result = result * 31 + optionTitle.hashCode()
        result = result * 31 + isEnabled.hashCode()
        return result
    }

    override fun toString(): String =
        "ToggleFilterItem(id=$id, title=$title, optionId=$optionId, optionTitle=$optionTitle, isEnabled=$isEnabled)"
}
