/*
 * Turns each emitted map of the user's chosen filter items into one ApiResult carrying the
 * refreshed filter list and a product count, and passes it to a downstream collector. For every
 * upstream map, the chosen items are regrouped by filter id and converted to request values, then
 * sent to two repository calls. The two responses are merged into either a success holding
 * per-filter results or a single failure. The filter set id comes from a StateFlow read at each
 * emission; the repository, dispatcher and city store come from the shared dependencies object.
 */
package kz.lanvotia.filter.domain.usecases

import filterresults.CheckListFilterResult
import filterresults.ColorFilterResult
import filterresults.MultiSelectFilterResult
import filterresults.RangeFilterResult
import filterresults.ToggleFilterResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kz.lanvotia.domain.models.filters.CheckListFilterItem
import kz.lanvotia.domain.models.filters.ColorFilterItem
import kz.lanvotia.domain.models.filters.MultiSelectFilterItem
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.domain.models.filters.ToggleFilterItem
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.FilterResult
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import mappers.toChosenValues
import result.ApiResult
import wiring.FilterDependencies

/**
 * Acts as the upstream collector inside a flow chain. Each emit runs both requests to completion
 * before returning, so the producer is suspended meanwhile and maps are handled one at a time in
 * arrival order. No state is kept between emissions.
 */
internal class FilterAvailabilityCollector(
    private val collector: FlowCollector<ApiResult<FilterResult>>,
    private val valueProvider: StateFlow<String>,
    private val dependencies: FilterDependencies
) : FlowCollector<Map<String, List<ChosenFilterItem>>> {

    override suspend fun emit(value: Map<String, List<ChosenFilterItem>>) {
        // Read once, before switching dispatcher, so both requests use the same filter set id even
        // if the StateFlow changes while they run.
        val filterSetId = valueProvider.value
        // The work inside runs on the injected dispatcher, and the block's last value becomes
        // result.
        val result = withContext(dependencies.dispatcher) {
            // Multi-select and check-list items accumulate per filter id; range and toggle keep the last one
            val chosenItems = hashMapOf<String, ArrayList<ChosenFilterItem>>().apply {
                // Outer map keys are ignored, and items are grouped only by their own id. For
                // example, multi-select items with id brand under two different keys end up in one
                // list. With two range items of the same id, only the one met last in iteration
                // survives.
                value.entries.forEach { set ->
                    set.value.forEach { item ->
                        when (item) {
                            is MultiSelectChosenFilterItem -> {
                                if (containsKey(item.id)) {
                                    get(item.id)?.add(item)
                                } else {
                                    put(item.id, arrayListOf(item))
                                }
                            }

                            is CheckListChosenFilterItem -> {
                                if (containsKey(item.id)) {
                                    get(item.id)?.add(item)
                                } else {
                                    put(item.id, arrayListOf(item))
                                }
                            }

                            is RangeChosenFilterItem -> {
                                put(item.id, arrayListOf(item))
                            }

                            is ToggleChosenFilterItem -> {
                                put(item.id, arrayListOf(item))
                            }
                        }
                    }
                }
            }
            // Each filter id maps to the concatenation of its items' toChosenValues output, the
            // form both repository calls take.
            val chosenValues = chosenItems.mapValues { entry ->
                entry.value.flatMap { it.toChosenValues() }
            }

            // When no city id is stored, an empty string is sent instead of null.
            val cityId = dependencies.cityDataStoreHolder.dataStore.getCityId() ?: ""
            // The two requests run one after the other with identical arguments. A failure in the
            // first does not stop the second.
            val apiCallResult1 = dependencies.repository.getFilter(
                filterSetId,
                cityId,
                chosenValues
            )
            val apiCallResult2 = dependencies.repository.getProductCount(
                filterSetId,
                cityId,
                chosenValues
            )

            // HTTP errors win over cancellation, cancellation over unknown errors
            when {
                // Data is built only when both calls succeed: the count comes from the second
                // response, the filters and the status code from the first.
                apiCallResult1 is ApiResult.Success && apiCallResult2 is ApiResult.Success -> {
                    // If the count value is null, the labelled return makes the whole emission
                    // UnknownError(null) and discards the filter list.
                    ApiResult.Success(
                        data = FilterResult(
                            apiCallResult2.value?.toInt() ?: return@withContext ApiResult.Failure.UnknownError(
                                null
                            ),
                            apiCallResult1.value.filters.filters.mapNotNull { item ->
                                when (item) {
                                    is RangeFilterItem -> {
                                        // Range and toggle results record only whether any chosen
                                        // entry exists under the filter id, not which values were
                                        // picked.
                                        RangeFilterResult(
                                            filter = item,
                                            pickedAny = chosenItems[item.id] != null
                                        )
                                    }

                                    is MultiSelectFilterItem -> {
                                        MultiSelectFilterResult(
                                            item,
                                            chosenItems[item.id]
                                                ?.filterIsInstance<MultiSelectChosenFilterItem>()
                                                ?.toSet()
                                                ?: setOf()
                                        )
                                    }

                                    is ColorFilterItem -> {
                                        // Color filters take their chosen set from
                                        // MultiSelectChosenFilterItem entries stored under the
                                        // same id.
                                        ColorFilterResult(
                                            item,
                                            chosenItems[item.id]
                                                ?.filterIsInstance<MultiSelectChosenFilterItem>()
                                                ?.toSet()
                                                ?: setOf()
                                        )
                                    }

                                    is CheckListFilterItem -> {
                                        CheckListFilterResult(
                                            item,
                                            chosenItems[item.id]
                                                ?.filterIsInstance<CheckListChosenFilterItem>()
                                                ?.toSet()
                                                ?: setOf()
                                        )
                                    }

                                    is ToggleFilterItem -> {
                                        // Any filter type other than the five handled here yields
                                        // null and is left out of the list by mapNotNull.
                                        ToggleFilterResult(
                                            item,
                                            chosenItems[item.id] != null
                                        )
                                    }

                                    else -> null
                                }
                            }
                        ),
                        code = apiCallResult1.code
                    )
                }

                // Example of the ordering: if the first call was Canceled and the second an
                // HttpError, this branch is skipped and the next one reports the second call's
                // HttpError. A success paired with any failure likewise yields that failure.
                apiCallResult1 is ApiResult.Failure.HttpError -> {
                    ApiResult.Failure.HttpError(
                        message = apiCallResult1.message,
                        errorInfo = apiCallResult1.errorInfo
                    )
                }

                apiCallResult2 is ApiResult.Failure.HttpError -> {
                    ApiResult.Failure.HttpError(
                        message = apiCallResult2.message,
                        errorInfo = apiCallResult2.errorInfo
                    )
                }

                apiCallResult1 is ApiResult.Failure.Canceled || apiCallResult2 is ApiResult.Failure.Canceled -> {
                    ApiResult.Failure.Canceled
                }

                // An UnknownError from the first call is reported before one from the second, with
                // its message passed through.
                apiCallResult1 is ApiResult.Failure.UnknownError -> {
                    ApiResult.Failure.UnknownError(
                        apiCallResult1.message
                    )
                }

                apiCallResult2 is ApiResult.Failure.UnknownError -> {
                    ApiResult.Failure.UnknownError(
                        apiCallResult2.message
                    )
                }

                else -> throw IllegalStateException("Unknown outcome type")
            }
        }
        // Emitting after withContext returns keeps the downstream emission in the collector's own
        // context, which Flow requires.
        collector.emit(result)
    }
}
