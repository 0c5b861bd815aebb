/*
 * Integer range filter that holds its available bounds, fromValue and toValue, and passes the id,
 * title and nullable chosen limits to RangeValue.
 */
package kz.lanvotia.domain.models.filters

data class RangeValueInt(
    val fromValue: Int,
    val toValue: Int,
    override val id: String,
    override val title: String,
    override val chosenMinValue: Int?,
    override val chosenMaxValue: Int?
) : RangeValue<Int>(id, title, chosenMinValue, chosenMaxValue)
