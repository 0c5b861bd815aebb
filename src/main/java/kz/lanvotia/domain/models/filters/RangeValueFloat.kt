/*
 * A Float range that adds fromValue and toValue to the inherited chosen bounds. Data equality
 * compares all six properties.
 */
package kz.lanvotia.domain.models.filters

data class RangeValueFloat(
    val fromValue: Float,
    val toValue: Float,
    override val id: String,
    override val title: String,
    override val chosenMinValue: Float?,
    override val chosenMaxValue: Float?
) : RangeValue<Float>(id, title, chosenMinValue, chosenMaxValue)
