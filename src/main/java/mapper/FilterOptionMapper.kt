package mapper

import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.filter.data.models.FilterResponse
import kz.lanvotia.filter.data.models.OptionResponse

/**
 * The options of a filter as the app's filter params; an option without a code is left out. An
 * option is selected unless the server says it is not enabled.
 */
fun List<OptionResponse>?.mapToApiFilterItem(filter: FilterResponse): List<FilterParams> =
    this.orEmpty().mapNotNull { option ->
        val code = option.code ?: return@mapNotNull null
        FilterParams(
            filterId = filter.id.orEmpty(),
            optionId = code,
            optionTitle = option.title.orEmpty(),
            selected = option.isEnabled ?: true,
            filterTitle = filter.title.orEmpty(),
            value = option.value ?: "empty",
        )
    }
