/*
 * Turns a range value into two filter params under its id and title, encoding the chosen ends as
 * "min:<value>" and "max:<value>".
 */
package app.filter4

import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue

fun RangeValue<*>.toFilterParams(): List<FilterParams> = listOf(
    FilterParams(
        filterId = id,
        filterTitle = title,
        optionId = "min:$chosenMinValue"
    ),
    FilterParams(
        filterId = id,
        filterTitle = title,
        optionId = "max:$chosenMaxValue"
    )
)
