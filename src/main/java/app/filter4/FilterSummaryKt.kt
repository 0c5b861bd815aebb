/*
 * Builds a map from filter id to a one-line summary of the selected options and chosen ranges, and
 * groups selected option ids by filter id. An option filter shows its first option title plus a
 * count of the rest. A range filter shows its formatted min-max values. Ranges are written after
 * options under their own id, so a range whose id equals an option's filter id overwrites that
 * entry.
 */
package app.filter4

import java.text.NumberFormat
import java.util.Locale
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue

private val numberFormat = NumberFormat.getInstance(Locale("ru", "RU"))

/**
 * Empty text or the text "0.0" formats as 0. Fractions are cut, so 12345.9 gives 12 345
 * with the ru-RU grouping. Unparsable text makes format throw and yields "0".
 */
private fun formatPrice(price: String): String = try {
    numberFormat.format(
        (price
            .takeIf { it.isNotEmpty() && it != "0.0" } ?: "0")
        .toDoubleOrNull()
        ?.toInt())
} catch (e: Exception) {
    "0"
}

fun buildSummary(
    paramsByFilterTitle: List<FilterParams>?,
    rangeParams: List<RangeValue<*>>?,
): HashMap<String, String> {
    val resultGrouped: Map<String?, List<FilterParams>>? = paramsByFilterTitle?.groupBy { it.filterTitle }
    val additionalCount: Map<String?, Int>? =
        paramsByFilterTitle?.groupingBy { it.filterTitle }?.eachCount()
    val resultHashMap = HashMap<String, String>()

    resultGrouped?.forEach { (title, options) ->
        val additionalOption =
            additionalCount?.get(title)?.takeIf { it > 1 }?.let { ", +${it - 1}" } ?: ""
        // The key is the first option's filterId, so options under one title but with other filter
        // ids get no entry of their own.
        resultHashMap[options.first().filterId] =
            "$title: ${options.first().optionTitle}$additionalOption"
    }
    rangeParams?.groupBy { it.title }?.forEach { (title, range) ->
        val minValue = formatPrice(
            range.first().chosenMinValue.toString()
        )
        val maxValue = formatPrice(range.first().chosenMaxValue.toString())
        // Only the range with id "price" gets the currency suffix.
        val priceTag = if (range.first().id == "price") ", тг" else ""
        val summaryKey =
            "$title$priceTag: $minValue-$maxValue"
        resultHashMap[range.first().id] = summaryKey
    }
    return resultHashMap
}

internal fun groupParamsByKey(selectedFilters: List<FilterParams>): HashMap<String, MutableList<String>>? {
    // Returns null, not an empty map, when nothing is selected.
    if (selectedFilters.isEmpty()) return null

    val stringStringMap = HashMap<String, MutableList<String>>()
    selectedFilters.forEach {
        val optionId = it.optionId
        val filterTitle = it.filterId
        if (stringStringMap.containsKey(filterTitle)) {
            stringStringMap[filterTitle]?.apply { add(optionId) }
        } else {
            stringStringMap[filterTitle] = mutableListOf(optionId)
        }
    }
    return stringStringMap
}
