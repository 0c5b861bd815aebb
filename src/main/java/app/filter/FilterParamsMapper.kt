/*
 * Converts filter parameters both ways between the domain FilterParams and the FilterParamsParcel
 * model, copying the same five fields and the filter type.
 */
package app.filter

import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.mobile.model.filter.FilterParamsParcel

fun FilterParamsParcel.toFilterParams() =
    FilterParams(
        filterId = this.filterId,
        optionId = this.optionId,
        optionTitle = this.optionTitle,
        filterTitle = this.filterTitle,
        value = this.value
    ).apply {
        // The filter type is set in apply, after the object is built, so it travels with the five
        // constructor fields.
        filterType = this@toFilterParams.paramFilterType
    }

fun FilterParams.toFilterParamsParcel() =
    FilterParamsParcel(
        filterId = this.filterId,
        optionId = this.optionId,
        optionTitle = this.optionTitle,
        filterTitle = this.filterTitle,
        value = this.value
    ).apply {
        // The filter type is copied back after construction, matching the other direction.
        paramFilterType = this@toFilterParamsParcel.filterType
    }
